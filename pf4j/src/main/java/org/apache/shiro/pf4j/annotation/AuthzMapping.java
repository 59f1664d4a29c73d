/*
 * Runtime-visible, inherited marker for classes, carrying an identifier plus optional title and
 * description that reflection can read.
 */
package org.apache.shiro.pf4j.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 授权端点注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Inherited
public @interface AuthzMapping {
	// Has no default, so every use must supply an id.
	String id();
	String title() default "";
	String desc() default "";
}
