/*
 * Unchecked Shiro authentication exception whose constructors pass the message and cause straight
 * to the superclass.
 */
package org.apache.shiro.pf4j.authc.exception;

import org.apache.shiro.authc.AuthenticationException;

public class AuthcPointNotFoundException extends AuthenticationException {

	/**
	 * Leaves both message and cause unset.
	 */
	public AuthcPointNotFoundException() {

	}

	public AuthcPointNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public AuthcPointNotFoundException(String message) {
		super(message);
	}

	public AuthcPointNotFoundException(Throwable cause) {
		super(cause);
	}
}
