/*
 * Holds the declaration data an element shares: identification, optional multiplicity, referenced
 * types, relation nodes and the sufficiency, ordering and uniqueness flags.
 */
package cn.com.norromex.artstudio.parrot.ast.decl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference

/**
 * It is open so AstConnectorDeclaration can add connector ends, and only identification,
 * multiplicity and the two ordering flags can change after construction.
 */
open class AstDeclaration(
  val isSufficient: Boolean = false,
  var identification: AstIdentification = AstIdentification(),
  var multiplicity: AstMultiplicityRange? = null,
  val referenceTypes: List<AstTypeReference> = emptyList(),
  val relationTypes: List<AstNode> = emptyList(),
  var isOrdered: Boolean = false,
  var isNonunique: Boolean = false,
)
