/*
 * Viewpoint definition node: inherits the requirement id and its text from the requirement
 * definition node, but sends visitors to the viewpoint-definition visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstViewpointDefinitionImpl : AstRequirementDefinitionImpl(), AstViewpointDefinition {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstViewpointDefinition(this)
    }
}
