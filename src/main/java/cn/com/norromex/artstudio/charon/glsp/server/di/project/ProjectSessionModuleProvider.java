/*
 * Single-method factory yielding a Guice Module from createModule.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project;

import com.google.inject.Module;

public interface ProjectSessionModuleProvider {

    Module createModule();
}
