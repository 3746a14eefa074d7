/*
 * Guice scope annotation for types or provider methods; ProjectScopeModule binds it to its
 * ProjectScope, and ProjectModule scopes most project services with it.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.scope;

import com.google.inject.ScopeAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@ScopeAnnotation
public @interface ProjectSingleton {
}
