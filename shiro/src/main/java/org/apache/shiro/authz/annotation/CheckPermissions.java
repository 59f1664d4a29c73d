/*
 * Marks a class or method, readable at runtime, with role and permission strings that the caller
 * must hold, combined by AND or OR.
 */
package org.apache.shiro.authz.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE, ElementType.METHOD})
@Retention(value= RetentionPolicy.RUNTIME)
public @interface CheckPermissions {

	String [] permissions();
	String [] roles();
	Logical logical() default Logical.OR;
}
