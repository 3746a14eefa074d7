/*
 * Bundles a binding connector's parsed declaration, its sufficiency flag and its list of end
 * nodes.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration

data class BindingConnectorDeclarationResult(
    val declaration: AstDeclaration,
    val isSufficient: Boolean,
    val ends: List<AstNode>
)
