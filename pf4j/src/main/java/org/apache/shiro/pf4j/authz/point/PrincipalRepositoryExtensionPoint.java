package org.apache.shiro.pf4j.authz.point;

import org.apache.shiro.biz.authz.principal.ShiroPrincipalRepository;
import org.pf4j.ExtensionPoint;

/**
 * Principal 仓库扩展端点
 */
public interface PrincipalRepositoryExtensionPoint<T> extends ExtensionPoint,
		ShiroPrincipalRepository<T> {

}
