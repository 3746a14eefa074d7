/*
 * A visitor that also reports, as a string, the profile it belongs to.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.extension

import cn.com.norromex.artstudio.charon.project.gmodel.visitor.GVisitor

interface ExtensionGVisitor : GVisitor {
    fun belongProfile(): String
}
