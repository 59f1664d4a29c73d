/*
 * Plugin contract for an authentication endpoint, with method names matching Shiro's
 * authenticating web filter hooks. These cover whether the endpoint applies, login request and
 * submission checks, and the access decision and denial handling. They also cover token creation,
 * success and failure reactions, cleanup and logout, all working on the servlet request and
 * response.
 */
package org.apache.shiro.pf4j.authc.point;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.subject.Subject;
import org.pf4j.ExtensionPoint;

/**
 * 认证端点接口
 */
public interface AuthenticatingExtensionPoint extends ExtensionPoint {

	/**
	 * May throw servlet or I/O errors while deciding, unlike most checks here.
	 */
	boolean isEnabled(ServletRequest request, ServletResponse response)
			throws ServletException, IOException;

	boolean isPointSubmission(ServletRequest request, ServletResponse response);

	boolean isAccessAllowed(ServletRequest request, ServletResponse response,
			Object mappedValue);

	boolean isLoginRequest(ServletRequest request, ServletResponse response);

	boolean isLoginSubmission(ServletRequest request, ServletResponse response);

	/**
	 * Declares Exception, so implementations may let any failure escape.
	 */
	boolean onAccessDenied(ServletRequest request, ServletResponse response,
			Object mappedValue) throws Exception;

	/**
	 * Builds the Shiro token from the request data.
	 */
	AuthenticationToken createToken(ServletRequest request,
			ServletResponse response);

	boolean onLoginSuccess(AuthenticationToken token, Subject subject,
			ServletRequest request, ServletResponse response) throws Exception;

	/**
	 * Takes only authentication failures, whereas onAccessFailure accepts any Exception.
	 */
	boolean onLoginFailure(AuthenticationToken token,
			AuthenticationException e, ServletRequest request,
			ServletResponse response);

	boolean onAccessSuccess(AuthenticationToken token, Subject subject,
			ServletRequest request, ServletResponse response);

	boolean onAccessFailure(AuthenticationToken token,
			Exception e, ServletRequest request,
			ServletResponse response);

	/**
	 * Receives the exception raised during handling, possibly null, and may raise servlet or I/O
	 * errors itself.
	 */
	void cleanup(ServletRequest request, ServletResponse response, Exception e)
			throws ServletException, IOException;

	/**
	 * 用户登出
	 */
	boolean logout(ServletRequest request, ServletResponse response,
			Subject subject);
}
