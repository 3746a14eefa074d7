package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureTypingImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureInvertingImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstRedefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSubsettingImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstTypeFeaturingImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

// Builds AST nodes from KerML parse contexts.
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {

  /**
   * 解析 typings
   * ```
   * // grammar
   * typings: typedBy? ownedFeatureTyping*
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitTypings(ctx: KerMLParser.TypingsContext): List<AstTypeReference> {
    // The reference from the leading 'typed by' clause is built first, then one reference for each
    // following ownedFeatureTyping, in source order.
    val expression: AstTypeReference = visitTypedBy(ctx.typedBy())
    return expression + ctx.ownedFeatureTyping()?.map(::visitOwnedFeatureTyping)
  }

  /**
   * 解析 typedBy
   * ```
   * // grammar
   * typedBy: 'typed' 'by' ownedFeatureTyping
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitTypedBy(ctx: KerMLParser.TypedByContext): AstTypeReference {
    // 'typed by X' produces the same AstFeatureTypingReference as a bare owned typing, so callers
    // see no difference between the two spellings.
    return visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
  }

  /**
   * 解析 subsettings
   * ```
   * // grammar
   * subsettings: subsets  ownedSubsetting*
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitSubsettings(ctx: KerMLParser.SubsettingsContext): List<AstTypeReference> {
    // The mandatory 'subsets' reference is built first, then one entry for each extra
    // ownedSubsetting, in source order.
    val expression: AstTypeReference = visitSubsets(ctx.subsets())
    return expression + ctx.ownedSubsetting().map(::visitOwnedSubsetting)
  }

  /**
   * 解析 subsets
   * ```
   * // grammar
   * subsets: 'subsets' ownedSubsetting
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitSubsets(ctx: KerMLParser.SubsetsContext): AstTypeReference {
    return visitOwnedSubsetting(ctx.ownedSubsetting())
  }

  /**
   * 解析 references
   * ```
   * // grammar
   * references: 'references' ownedReferenceSubsetting
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitReferences(ctx: KerMLParser.ReferencesContext): AstTypeReference {
    return visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
  }

  /**
   * 解析 crossings
   * ```
   * // grammar
   * crossings: 'crosses' ownedCrossSubsetting
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitCrossings(ctx: KerMLParser.CrossingsContext): AstTypeReference {
    return visitOwnedCrossSubsetting(ctx.ownedCrossSubsetting())
  }

  /**
   * 解析 redefinitions
   * ```
   * // grammar
   * redefinitions: redefines ownedRedefinition*
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitRedefinitions(ctx: KerMLParser.RedefinitionsContext): List<AstTypeReference> {
    // The 'redefines' reference is built first, then one entry for each extra ownedRedefinition,
    // in source order.
    val expression: AstTypeReference = visitRedefines(ctx.redefines())
    return expression + ctx.ownedRedefinition()?.map(::visitOwnedRedefinition)
  }

  /**
   * 解析 redefines
   * ```
   * // grammar
   * redefines: 'redefines' ownedRedefinition
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitRedefines(ctx: KerMLParser.RedefinesContext): AstTypeReference {
    return visitOwnedRedefinition(ctx.ownedRedefinition())
  }

  // ==================== feature inverting(特性反向) ====================
  /**
   * 解析 featureInverting
   * ```
   * // grammar
   * featureInverting: (identification? 'inverse') ? 'of' source=chainQualifiedName 'by'
   * target=chainQualifiedName relationshipBody
   * ```
   *
   * [AstDeclNode]
   */
  @InProgress
  override fun visitFeatureInverting(ctx: KerMLParser.FeatureInvertingContext): AstDeclNode {
    visitIdentification(ctx.identification())
    visitChainQualifiedName(ctx.source)
    visitChainQualifiedName(ctx.target)
    visitRelationshipBody(ctx.relationshipBody())
    return AstFeatureInvertingImpl().configureAst(ctx)
  }

  /**
   * 解析 ownedFeatureInverting
   * ```
   * // grammar
   * ownedFeatureInverting: chainQualifiedName
   * ```
   *
   * [AstExpression]
   *
   */
  @Done
  override fun visitOwnedFeatureInverting(ctx: KerMLParser.OwnedFeatureInvertingContext): AstExpression {
    // The inverted feature is returned as a bare expression, with no reference wrapper.
    return visitChainQualifiedName(ctx.chainQualifiedName())
  }

  // ==================== type featuring(featuring关系) ====================
  /**
   * 解析 typeFeaturing
   * ```
   * // grammar
   * typeFeaturing: (identification? 'featuring') ? 'of' of=qualifiedName 'by'
   * by=qualifiedName relationshipBody
   * ```
   *
   * [AstTypeFeaturing]
   */
  @InProgress
  override fun visitTypeFeaturing(ctx: KerMLParser.TypeFeaturingContext): AstTypeFeaturing {
    visitIdentification(ctx.identification());
    visitQualifiedName(ctx.of);
    visitQualifiedName(ctx.by);
    visitRelationshipBody(ctx.relationshipBody());
    return AstTypeFeaturingImpl().configureAst(ctx)
  }

  /**
   * 解析 ownedTypeFeaturing
   * ```
   * // grammar
   * ownedTypeFeaturing: qualifiedName
   * ```
   *
   * [AstTypeReference]
   *
   */
  @Done
  override fun visitOwnedTypeFeaturing(ctx: KerMLParser.OwnedTypeFeaturingContext): AstTypeReference {
    // Unlike the chain-based entries, a featuring target is a plain qualifiedName.
    return AstTypeFeaturingEntry(
      expression = visitQualifiedName(ctx.qualifiedName())
    )
  }

  // ==================== feature typing(特性类型声明) ====================
  /**
   * 解析 featureTyping
   * ```
   * // grammar
   * featureTyping:
   * 		(identification? (':' | 'typed' 'by')) source=qualifiedName relationshipBody
   * 		| (identification? 'typing') source=qualifiedName 'typed' 'by'
   * 		target=featureType relationshipBody
   * ```
   *
   * [AstDeclNode]
   */
  @InProgress
  override fun visitFeatureTyping(ctx: KerMLParser.FeatureTypingContext): AstDeclNode {
    visitIdentification(ctx.identification())
    visitQualifiedName(ctx.source)
    visitFeatureType(ctx.target)
    visitRelationshipBody(ctx.relationshipBody())
    return AstFeatureTypingImpl().configureAst(ctx)
  }

  /**
   * 解析 ownedFeatureTyping
   * ```
   * // grammar
   * ownedFeatureTyping: featureType
   * ```
   *
   * [AstTypeReference]
   *
   */
  @Done
  override fun visitOwnedFeatureTyping(ctx: KerMLParser.OwnedFeatureTypingContext): AstTypeReference {
    // The expression is wrapped so that later stages can tell a typing target apart from a
    // subsetting, redefinition or featuring target that has the same name.
    return AstFeatureTypingReference(
      expression = visitFeatureType(ctx.featureType())
    )
  }

  /**
   * 解析 featureType
   * ```
   * // grammar
   * featureType: chainQualifiedName
   * ```
   *
   * [AstExpression]
   */
  @Done
  override fun visitFeatureType(ctx: KerMLParser.FeatureTypeContext): AstExpression {
    // This returns the bare name expression; the typing wrapper is added only by
    // visitOwnedFeatureTyping.
    return visitChainQualifiedName(ctx.chainQualifiedName())
  }

  // ==================== subsetting(子集特性) ====================
  /**
   * 解析 subsetting
   * ```
   * // grammar
   * subsetting: (identification? 'subset') ? source=chainQualifiedName
   * 		'subsets' target=chainQualifiedName relationshipBody
   * ```
   *
   * [AstSubsetting]
   */
  @InProgress
  override fun visitSubsetting(ctx: KerMLParser.SubsettingContext): AstSubsetting {
    visitIdentification(ctx.identification());
    visitChainQualifiedName(ctx.source);
    visitChainQualifiedName(ctx.target);
    visitRelationshipBody(ctx.relationshipBody());
    return AstSubsettingImpl().configureAst(ctx)
  }

  /**
   * Wraps the subsetted feature name in an AstSubsettingEntry, which marks it as a plain 'subsets'
   * target.
   */
  @Done
  override fun visitOwnedSubsetting(ctx: KerMLParser.OwnedSubsettingContext): AstTypeReference {
    return AstSubsettingEntry(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  /**
   * Wraps the name in an AstReferenceSubsettingEntry, which keeps a 'references' target separate
   * from a plain subsetting.
   */
  @Done
  override fun visitOwnedReferenceSubsetting(
    ctx: KerMLParser.OwnedReferenceSubsettingContext
  ): AstTypeReference {
    return AstReferenceSubsettingEntry(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  /**
   * Wraps the name in an AstCrossSubsettingReference, which keeps a 'crosses' target separate from
   * the other subsetting forms.
   */
  @Done
  override fun visitOwnedCrossSubsetting(
    ctx: KerMLParser.OwnedCrossSubsettingContext
  ): AstTypeReference {
    return AstCrossSubsettingReference(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  // ==================== redefinition(再定义特性) ====================
  /**
   * 解析 redefinition
   * ```
   * // grammar
   * redefinition: (identification? 'redefinition')? source=chainQualifiedName
   * 		'redefines' target=chainQualifiedName relationshipBody
   * ```
   *
   * [AstRedefinition]
   */
  @InProgress
  override fun visitRedefinition(ctx: KerMLParser.RedefinitionContext): AstRedefinition {
    visitIdentification(ctx.identification());
    visitChainQualifiedName(ctx.source);
    visitChainQualifiedName(ctx.target);
    visitRelationshipBody(ctx.relationshipBody());
    return AstRedefinitionImpl().configureAst(ctx)
  }

  /**
   * Wraps the redefined feature name in an AstRedefinitionEntry.
   */
  @Done
  override fun visitOwnedRedefinition(ctx: KerMLParser.OwnedRedefinitionContext): AstTypeReference {
    return AstRedefinitionEntry(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  // ==================== conjugation(共轭特性) ====================

  @Done
  override fun visitFeatureConjugationPart(
    ctx: KerMLParser.FeatureConjugationPartContext
  ): AstTypeReference {
    // The part adds nothing of its own and yields the reference built for its featureConjugation.
    return visitFeatureConjugation(ctx.featureConjugation())
  }

  /**
   * The conjugated type is a plain qualifiedName, not a chain, wrapped as an
   * AstFeatureConjugationReference.
   */
  @Done
  override fun visitFeatureConjugation(
    ctx: KerMLParser.FeatureConjugationContext
  ): AstTypeReference {
    return AstFeatureConjugationReference(
      expression = visitQualifiedName(ctx.qualifiedName())
    )
  }

  /**
   * A value part yields the AstFeatureValueImpl node built for its featureValue, with no extra
   * wrapping.
   */
  @Done
  override fun visitValuePart(ctx: KerMLParser.ValuePartContext): AstNode {
    return visitFeatureValue(ctx.featureValue())
  }

  // ==================== feature value(特性取值) ====================
  /**
   * 解析 featureValue
   */
  @Done
  override fun visitFeatureValue(ctx: KerMLParser.FeatureValueContext): AstNode {
    // A value marked by either the isInitial or the isDefaultInitial token counts as initial,
    // while isDefault is read from its own token only, so the two flags are set independently.
    val isInitial = isBoolean(ctx.isInitial) || isBoolean(ctx.isDefaultInitial)
    val isDefault = isBoolean(ctx.isDefault)
    val expression = visitOwnedExpression(ctx.ownedExpression())
    // The expression and both flags are set on the node before configureAst(ctx) runs, and the
    // configured node is what callers receive.
    val value = AstFeatureValueImpl()
    value.expression = expression
    value.isInitial = isInitial
    value.isDefault = isDefault
    return value.configureAst(ctx)
  }

  /**
   * Only one alternative is visited: a multiplicitySubset takes precedence when present, and
   * otherwise the context is treated as a multiplicityRange.
   */
  @Done
  override fun visitMultiplicity(ctx: KerMLParser.MultiplicityContext): AstDeclNode {
    // The choice depends only on whether the subset child is non-null; the range child is not
    // checked before it is visited.
    return if (ctx.multiplicitySubset() != null) {
      visitMultiplicitySubset(ctx.multiplicitySubset())
    } else {
      visitMultiplicityRange(ctx.multiplicityRange())
    }
  }

}
