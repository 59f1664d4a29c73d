/*
 * Connects the combined role-and-permission handler to method interception, optionally with a
 * caller-supplied resolver that locates the annotation.
 */
package org.apache.shiro.authz.aop;

import org.apache.shiro.aop.AnnotationResolver;

public class CheckPermissionAnnotationMethodInterceptor extends AuthorizingAnnotationMethodInterceptor {

	public CheckPermissionAnnotationMethodInterceptor() {
		super(new CheckPermissionAnnotationHandler());
	}

	public CheckPermissionAnnotationMethodInterceptor(AnnotationResolver resolver) {
		super(new CheckPermissionAnnotationHandler(), resolver);
	}
}
