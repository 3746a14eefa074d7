/*
 * Guice module that reports, via belongProfile, the profile it belongs to.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin

import com.google.inject.Module

interface ProfileModule : Module {
    /**
     * 模块所属的profile
     */
    fun belongProfile(): String
}
