/*
 * Groups the pieces parsed ahead of a usage: its modifier, an optional declaration, any metadata
 * expressions (empty by default) and an optional cross-feature reference.
 */
package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage

data class UsagePrefixResult(
    val modifier: AstModifier,
    val declaration: AstDeclaration?,
    val metadataExpressions: List<AstNode> = emptyList(),
    val crossFeature: AstReferenceUsage? = null
)
