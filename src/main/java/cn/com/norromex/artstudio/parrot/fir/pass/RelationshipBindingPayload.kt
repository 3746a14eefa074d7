/*
 * Holds the declaration node that owns a relationship binding.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode

data class RelationshipBindingPayload(
    val ownerNode: AstDeclNode,
)
