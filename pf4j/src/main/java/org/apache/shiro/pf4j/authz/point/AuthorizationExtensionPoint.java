/*
 * Plugin contract for an authorization endpoint: whether it applies, whether a request is a
 * submission or login request, and how to decide and deny access.
 */
package org.apache.shiro.pf4j.authz.point;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.pf4j.ExtensionPoint;

/**
 * 授权端点接口
 */
public interface AuthorizationExtensionPoint extends ExtensionPoint {

	boolean isEnabled(ServletRequest request, ServletResponse response)
			throws ServletException, IOException;

	boolean isPointSubmission(ServletRequest request, ServletResponse response);

	/**
	 * Unlike the authentication point, this access check may throw any Exception.
	 */
	boolean isAccessAllowed(ServletRequest request, ServletResponse response,
			Object mappedValue) throws Exception;

	boolean isLoginRequest(ServletRequest request, ServletResponse response);

	boolean onAccessDenied(ServletRequest request, ServletResponse response,
			Object mappedValue) throws Exception;

}
