package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstQualifiedName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDifferencingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDisjoiningReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstIntersectingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstImportStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory

open class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory,
    private val index: FirSymbolIndex,
    private val typeHierarchyBindingCollector: BindingCollector<AstSpecificationEntry, RelationshipBindingPayload>,
    private val redefinitionBindingCollector: BindingCollector<AstRedefinitionEntry, RelationshipBindingPayload>,
    private val featureRelationshipBindingCollector: BindingCollector<AstTypeReference, RelationshipBindingPayload>,
) : AbstractAstVisitor<Unit>() {
    /** 处理视图渲染成员关系 */
    override fun visitAstViewRenderingMembership(node: AstViewRenderingMembership) {
        // The symbol is created against the scope on top of the stack before anything is pushed.
        // If it has no scope, the whole membership is skipped, including its metadata, targets,
        // declaration and body.
        val symbol = factory.createViewRenderingMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return
        // Metadata, targets, declaration and body are all visited inside the membership's own
        // scope. This makes the declaration's relationship records use that scope for lookup and
        // its owning symbol as owner.
        withScope(scope) {
            node.metadata.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
    }

    /** 处理声明节点的基类入口 */
    override fun visitAstDeclNode(node: AstDeclNode) {
        // Unlike the view rendering membership, no scope is pushed here. The declaration is
        // recorded against whatever scope is already on top.
        visitAstDeclaration(node.declaration)
        node.body?.accept(this)
    }

    /** 收集类型层级、重定义、多重性等声明级关系 */
    override fun visitAstDeclaration(node: AstDeclaration) {
        // The owner comes from the top scope's owning symbol, mapped back to its AST node through
        // the index.
        val declarationScope = scopeStack.peek()
        val ownerSymbol = declarationScope.owningSymbol
        val ownerNode = ownerSymbol?.let { index[it]?.astNode as? AstDeclNode }
        // Without an owning symbol, or when the indexed node is not an AstDeclNode, no
        // relationships are recorded. The multiplicity is still visited below.
        if (ownerSymbol != null && ownerNode != null) {
            // Reference types are recorded before relation types, so collectors receive them in
            // that order.
            recordDeclarationRelationships(node.referenceTypes, ownerSymbol, ownerNode, declarationScope)
            recordDeclarationRelationships(node.relationTypes, ownerSymbol, ownerNode, declarationScope)
        }
        node.multiplicity?.accept(this)
    }

    /** 记录声明可见的跨类型关系输入数据 */
    private fun recordDeclarationRelationships(
        references: Iterable<AstNode>,
        ownerSymbol: Element,
        ownerNode: AstDeclNode,
        declarationScope: Scope,
    ) {
        // Branches are tried in order, so a node matching more than one type goes only to the
        // first collector. Nodes matching none are ignored.
        references.asSequence()
            .forEach { reference ->
                when (reference) {
                    is AstSpecificationEntry -> {
                        // The scope recorded here is the one on top when the declaration was
                        // visited. Any later lookup uses it, not whatever scope is current then.
                        typeHierarchyBindingCollector.record(
                            BindingRecord(
                                payload = reference,
                                lookupScope = declarationScope,
                                sourceRange = reference.sourceRange ?: reference.expression.sourceRange ?: ownerNode.sourceRange,
                                projectionInput = RelationshipBindingPayload(ownerNode),
                            ),
                        )
                    }

                    is AstRedefinitionEntry -> {
                        redefinitionBindingCollector.record(
                            BindingRecord(
                                payload = reference,
                                lookupScope = declarationScope,
                                sourceRange = reference.sourceRange ?: reference.expression.sourceRange ?: ownerNode.sourceRange,
                                projectionInput = RelationshipBindingPayload(ownerNode),
                            ),
                        )
                    }

                    is AstTypeReference -> {
                        featureRelationshipBindingCollector.record(
                            BindingRecord(
                                payload = reference,
                                lookupScope = declarationScope,
                                sourceRange = reference.sourceRange ?: reference.expression.sourceRange ?: ownerNode.sourceRange,
                                projectionInput = RelationshipBindingPayload(ownerNode),
                            ),
                        )
                    }
                }
            }
    }

    /** 连接符声明在此阶段不做处理 */
    override fun visitAstConnectorDeclaration(node: AstConnectorDeclaration) {
    }

    /**
     * This pass does nothing for identifications, expressions, names and references, so it never
     * walks into them.
     */
    override fun visitAstIdentification(node: AstIdentification) = Unit

    override fun visitAstPrimaryExpression(node: AstPrimaryExpression) = Unit

    override fun visitAstNameExpression(node: AstNameExpression) = Unit

    override fun visitAstTernaryExpression(node: AstTernaryExpression) = Unit

    override fun visitAstBinaryExpression(node: AstBinaryExpression) = Unit

    override fun visitAstCastExpression(node: AstCastExpression) = Unit

    override fun visitAstEqualityExpression(node: AstEqualityExpression) = Unit

    override fun visitAstImpliesExpression(node: AstImpliesExpression) = Unit

    override fun visitAstMetaExpression(node: AstMetaExpression) = Unit

    override fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression) = Unit

    override fun visitAstRangeExpression(node: AstRangeExpression) = Unit

    override fun visitAstTypedExpression(node: AstTypedExpression) = Unit

    override fun visitAstBracketExpression(node: AstBracketExpression) = Unit

    override fun visitAstMemberExpression(node: AstMemberExpression) = Unit

    override fun visitAstSequenceExpression(node: AstSequenceExpression) {
    }

    override fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression) {
    }

    // 空序列返回 Unit，否则返回 FeatureValue
    private fun buildSequenceOperatorExpression(seq: List<AstExpression>): Any {
        if (seq.isEmpty()) {
            return Unit
        }
        // Sequences are split into head and tail and nested to the right. For example, [a, b, c]
        // becomes op(param(a), param(op(param(b), param(c)))).
        if (seq.size > 1) {
            // The head is always exactly one element and the tail at least one. Neither recursive
            // call therefore sees an empty list, and the Membership cast in the parameter builder
            // never meets Unit.
            val seq1 = seq.subList(0, 1)
            val seq2 = seq.subList(1, seq.size)
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            val operatorExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
            // The operator expression is owned by the FeatureValue, which is what the caller
            // receives and attaches.
            featureValue.ownedRelatedElement.add(operatorExpression)
            // seq1
            val seq1Parameter = buildSequenceOperatorExpressionParameter(seq1)
            operatorExpression.ownedRelationship.add(seq1Parameter)
            // seq2
            val seq2Parameter = buildSequenceOperatorExpressionParameter(seq2)
            operatorExpression.ownedRelationship.add(seq2Parameter)
            // The return parameter is added after both operands, so ownedRelationship holds
            // operand one, operand two, then the return, in that order.
            val returnMembership = SysmlFactory.eINSTANCE.createReturnParameterMembership()
            val returnFeature = SysmlFactory.eINSTANCE.createFeature()
            returnMembership.ownedRelatedElement.add(returnFeature)
            operatorExpression.ownedRelationship.add(returnMembership)
            return featureValue
        } else {
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            return featureValue
        }
    }

    /**
     * Wraps one sub-sequence as a Feature owned by a ParameterMembership, with the sub-sequence's
     * FeatureValue as that Feature's relationship.
     */
    private fun buildSequenceOperatorExpressionParameter(seq: List<AstExpression>): ParameterMembership {
        val seqParameter = SysmlFactory.eINSTANCE.createParameterMembership()
        val seqFeature = SysmlFactory.eINSTANCE.createFeature()
        seqParameter.ownedRelatedElement.add(seqFeature)
        // This cast relies on the list being non-empty. An empty list yields Unit and the cast
        // throws ClassCastException.
        val seqValue = buildSequenceOperatorExpression(seq) as Membership
        seqFeature.ownedRelationship.add(seqValue)
        return seqParameter
    }

    override fun visitAstStatementExpression(node: AstStatementExpression) = Unit

    override fun visitAstUnaryExpression(node: AstUnaryExpression) = Unit

    override fun visitAstName(node: AstName) = Unit

    override fun visitAstQualifiedName(node: AstQualifiedName) = Unit

    override fun visitAstSimpleName(node: AstSimpleName) = Unit

    override fun visitAstStatement(node: AstStatement) = Unit

    /**
     * Member statements are the only statements traversed, so nested declarations are reached.
     * Imports and other statements are not visited.
     */
    override fun visitAstMemberStatement(node: AstMemberStatement) {
        node.members.forEach { it.accept(this) }
    }

    override fun visitAstImportStatement(node: AstImportStatement) = Unit

    override fun visitAstConjugatedPortTypingReference(node: AstConjugatedPortTypingReference) = Unit

    override fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference) = Unit

    override fun visitAstDifferencingReference(node: AstDifferencingReference) = Unit

    override fun visitAstDisjoiningReference(node: AstDisjoiningReference) = Unit

    override fun visitAstFeatureChainingReference(node: AstFeatureChainingReference) = Unit

    override fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference) = Unit

    override fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference) = Unit

    override fun visitAstFeatureTypingReference(node: AstFeatureTypingReference) = Unit

    override fun visitAstIntersectingReference(node: AstIntersectingReference) = Unit

    override fun visitAstRedefinitionEntry(node: AstRedefinitionEntry) = Unit

    override fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry) = Unit

    override fun visitAstSpecificationEntry(node: AstSpecificationEntry) = Unit

    override fun visitAstSubclassificationEntry(node: AstSubclassificationEntry) = Unit

    override fun visitAstSubsettingEntry(node: AstSubsettingEntry) = Unit

    override fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry) = Unit

    override fun visitAstTypeReference(node: AstTypeReference) = Unit

    override fun visitAstUnioningReference(node: AstUnioningReference) = Unit
}
