/*
 * Adds to AstDeclaration a connector's optional source end and its list of target ends. The
 * companion builders either copy the fields of a declaration they are given or, when there is
 * none, make an unnamed declaration.
 */
package cn.com.norromex.artstudio.parrot.ast.decl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import java.util.UUID

/**
 * If no identification is given, the connector has no name or short name and gets a random UUID as
 * element ID, so each unnamed connector gets its own ID.
 */
class AstConnectorDeclaration(
  val sourceEnd: AstNode?,
  val targetEnds: List<AstNode>,
  isSufficient: Boolean,
  identification: AstIdentification = AstIdentification(
    null,
    null,
    AstSimpleName(UUID.randomUUID().toString())
  ),
  multiplicity: AstMultiplicityRange? = null,
  referenceTypes: List<AstTypeReference> = emptyList(),
  relationTypes: List<AstNode> = emptyList()
) : AstDeclaration(
  isSufficient = isSufficient,
  identification = identification,
  multiplicity = multiplicity,
  referenceTypes = referenceTypes,
  relationTypes = relationTypes
) {
  companion object {
    /**
     * Copies isSufficient, identification (the same object), multiplicity, referenceTypes and
     * relationTypes, while isOrdered and isNonunique are not passed on and stay false.
     */
    fun from(
      sourceEnd: AstNode?,
      targetEnds: List<AstNode>,
      declaration: AstDeclaration
    ) = AstConnectorDeclaration(
      sourceEnd = sourceEnd,
      targetEnds = targetEnds,
      isSufficient = declaration.isSufficient,
      identification = declaration.identification,
      multiplicity = declaration.multiplicity,
      referenceTypes = declaration.referenceTypes,
      relationTypes = declaration.relationTypes
    )
    
    /**
     * isSufficient is used only when declaration is null, so from(s, t, true, a declaration with
     * isSufficient false) gives false.
     */
    fun from(
      sourceEnd: AstNode?,
      targetEnds: List<AstNode>,
      isSufficient: Boolean,
      declaration: AstDeclaration?
    ) = if (declaration != null) {
      from(sourceEnd, targetEnds, declaration)
    } else {
      AstConnectorDeclaration(
        sourceEnd = sourceEnd,
        targetEnds = targetEnds,
        isSufficient = isSufficient
      )
    }
  }
}
