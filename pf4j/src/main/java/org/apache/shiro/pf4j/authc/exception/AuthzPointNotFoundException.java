/*
 * Unchecked Shiro authentication exception whose constructors pass the message and cause straight
 * to the superclass.
 */
package org.apache.shiro.pf4j.authc.exception;

import org.apache.shiro.authc.AuthenticationException;

public class AuthzPointNotFoundException extends AuthenticationException {

	/**
	 * Leaves both message and cause unset.
	 */
	public AuthzPointNotFoundException() {

	}

	public AuthzPointNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public AuthzPointNotFoundException(String message) {
		super(message);
	}

	public AuthzPointNotFoundException(Throwable cause) {
		super(cause);
	}
}
