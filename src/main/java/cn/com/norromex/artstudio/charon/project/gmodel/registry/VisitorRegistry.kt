/*
 * Declares lookup of GVisitor instances by string key or by a notation element, plus the visitor
 * used for the diagram itself.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.registry

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.GVisitor

interface VisitorRegistry : Registry<String, GVisitor> {
    operator fun get(uTypeElement: UTypeElement): GVisitor
    val diagramVisitor: GVisitor?
}
