/*
 * Kinds of PackageDefine; PROFILE is the value that makes isProfile true.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages

enum class PackageEnum {
    PACKAGE,
    PROFILE
}
