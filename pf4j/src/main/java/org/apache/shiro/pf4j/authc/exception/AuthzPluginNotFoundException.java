/*
 * Unchecked Shiro authentication exception whose constructors pass the message and cause straight
 * to the superclass.
 */
package org.apache.shiro.pf4j.authc.exception;

import org.apache.shiro.authc.AuthenticationException;

public class AuthzPluginNotFoundException extends AuthenticationException {

	/**
	 * Leaves both message and cause unset.
	 */
	public AuthzPluginNotFoundException() {

	}

	public AuthzPluginNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public AuthzPluginNotFoundException(String message) {
		super(message);
	}

	public AuthzPluginNotFoundException(Throwable cause) {
		super(cause);
	}
}
