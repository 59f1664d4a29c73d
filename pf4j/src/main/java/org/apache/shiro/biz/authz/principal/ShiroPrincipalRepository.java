package org.apache.shiro.biz.authz.principal;

/**
 * Principal 仓库接口
 */
public interface ShiroPrincipalRepository<T> {

}
