/*
 * Action usage contract that combines occurrence usage and step, with a default helper that picks
 * out its input parameters.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep

interface AstActionUsage : AstOccurrenceUsage, AstStep {
    fun inputParameters(): List<AstNode> {
        // Keeps only declaration nodes whose modifier direction is IN, in their original order;
        // the is-check also smart-casts so modifier can be read, and an empty result means none
        // qualified.
        return this.parameters.filter { it is AstDeclNode && it.modifier.direction == AstFeatureDirectionKind.IN }.toList()
    }
}
