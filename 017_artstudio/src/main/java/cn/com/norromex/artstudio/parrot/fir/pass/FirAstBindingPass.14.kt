package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstCastExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstEqualityExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstImpliesExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstMetaExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstNullCoalescingExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstRangeExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstTypedExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstBracketExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstIndexExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.getExplicitStartScope
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addMembership
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

/*
 * Binds the AST expression nodes (cast, equality, implication, meta, null-coalescing,
 * typed, bracket, index, invocation and member expressions) to SysML elements.
 */
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any?>() {

    override fun visitAstCastExpression(node: AstCastExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val result = handelResultParameter()
        when (val right = node.right.accept(this)) {
            is Type -> {
                // The result is typed with the cast target only when the right side resolves to a
                // Type. Otherwise the result stays untyped.
                val resultFeature = result.ownedRelatedElement[0] as Feature
                addFeatureTyping(resultFeature, right)
            }
        }

        // Operands are added first and the result last, so their order in ownedRelationship
        // matches the operator's parameter order.
        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstEqualityExpression(node: AstEqualityExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstImpliesExpression(node: AstImpliesExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstMetaExpression(node: AstMetaExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        // left
        val left = SysmlFactory.eINSTANCE.createParameterMembership()
        val leftFeature = SysmlFactory.eINSTANCE.createFeature()
        leftFeature.direction = FeatureDirectionKind.IN
        left.ownedRelatedElement.add(leftFeature)

        val leftFeatureValue = createFeatureValue(node)
        leftFeature.ownedRelationship.add(leftFeatureValue)

        // The left operand must resolve to an Element. It is wrapped in a MetadataAccessExpression
        // and becomes the value of the IN parameter.
        val leftElement: Element = node.left?.accept(this) as? Element
            ?: refError("visitAstMetaExpression value is not Element", node.sourceRange)
        val metadataAccessExpr = addMetadataAccessExpression(leftElement)
        leftFeatureValue.ownedRelatedElement.add(metadataAccessExpr)

        // right
        val right = SysmlFactory.eINSTANCE.createReturnParameterMembership()
        val rightFeature = SysmlFactory.eINSTANCE.createFeature()
        rightFeature.direction = FeatureDirectionKind.OUT
        right.ownedRelatedElement.add(rightFeature)

        // The right operand must resolve to a Type, which becomes the type of the OUT return
        // parameter.
        val rightElement: Type = node.right?.accept(this) as? Type
            ?: refError("visitAstMetaExpression result is not Element", node.sourceRange)
        addFeatureTyping(rightFeature, rightElement)

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        return opExpr
    }

    private fun addMetadataAccessExpression(metaDataElement: Element): MetadataAccessExpression {
        val instance = SysmlFactory.eINSTANCE.createMetadataAccessExpression()
        addMembership(instance, metaDataElement)
        return instance
    }

    override fun visitAstNullCoalescingExpression(node: AstNullCoalescingExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        val right = handleParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstRangeExpression(node: AstRangeExpression): Any {
        refError("FirAstBindingPass.visitAstRangeExpression Not yet implemented", node.sourceRange)
    }

    override fun visitAstTypedExpression(node: AstTypedExpression): Any {
        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = node.op.symbol

        val left = handleParameter(node.left)
        // The right operand is bound as a feature-typing parameter, not as a value parameter.
        val right = handleFeatureTypingParameter(node.right)
        val result = handelResultParameter()

        opExpr.ownedRelationship.add(left)
        opExpr.ownedRelationship.add(right)
        opExpr.ownedRelationship.add(result)
        return opExpr
    }

    override fun visitAstBracketExpression(node: AstBracketExpression): Any {
        // A bracket expression that was already bound returns its existing OperatorExpression.
        val symbol = node.symbol
        if (symbol is OperatorExpression) {
            return symbol
        }

        val opExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
        opExpr.operator = "["

        val x = handleParameter(node.receiver)
        val y = handleParameter(node.target)
        val result = handelResultParameter()

        opExpr.ownedRelationship.addAll(listOf(x, y, result))
        node.symbol = opExpr
        return opExpr
    }

    override fun visitAstCollectExpression(node: AstCollectExpression): Any {
        refError("FirAstBindingPass.visitAstCollectExpression Not yet implemented", node.sourceRange)
    }

    override fun visitAstIndexExpression(node: AstIndexExpression): Any {
        // Index expressions only visit their children for their binding side effects. They produce
        // no element of their own.
        node.receiver.accept(this)
        node.target.accept(this)
        return Unit
    }

    override fun visitAstInvocationExpression(node: AstInvocationExpression): Any {
        val instance = SysmlFactory.eINSTANCE.createInvocationExpression()
        // If the callee does not resolve to a Type, the invocation stays bare, with no membership,
        // arguments or result parameter.
        val type = node.callee.accept(this) as? Type
            ?: return instance
        addMembership(instance, type)
        // A Classifier that is not a Behavior is being instantiated, so its public features act as
        // parameters. Otherwise it is a call, and any input named "self" is left out because it is
        // never bound to an argument.
        val isClassifierInvocation = type is Classifier && type !is Behavior
        val parameters = if (isClassifierInvocation) {
            // 构造、实例化
            type.feature.filter { isPublicFeature(it) }
        } else {
            // 方法调用
            type.input.filterNot { p -> parameterNames(p).contains("self") }
        }
        if (node.args.isNotEmpty()) {
            instance.ownedRelationship.addAll(bindArguments(node.args, parameters, requireAllParameters = false))
        }
        // The result parameter is always added last, whether or not there were arguments.
        instance.ownedRelationship.add(handelResultParameter())
        return instance
    }

    override fun visitAstMemberExpression(node: AstMemberExpression): Any {
        // 已经解析过，直接返回符号
        node.symbol?.also { return it }

        val chainFeatureSymbol = SysmlFactory.eINSTANCE.createFeature()
        val scope = scopeManager.currentScope
        ScopeFactory.createFeatureChainScope(scope, chainFeatureSymbol)
        // The symbol is bound before the segments are resolved, so a nested visit of this node
        // returns this same feature.
        node.symbol = chainFeatureSymbol

        val explicitStartScope = node.getExplicitStartScope()
        handleMemberExpression(node, chainFeatureSymbol, explicitStartScope)

        return chainFeatureSymbol
    }

    fun handleMemberExpression(
        expression: AstMemberExpression,
        parentSymbol: Feature,
        explicitStartScope: Scope? = null
    ) {
        // A MEMBER target on the expression is turned into FEATURE for the first segment. Every
        // later segment always resolves as FEATURE.
        val firstResolveTarget = expression.resolveTarget?.takeIf { it != ResolveTarget.MEMBER } ?: ResolveTarget.FEATURE
        var prevFeature: Feature? = null
        expression.segments.forEachIndexed { idx, it ->
            it.resolveTarget = if (idx == 0) firstResolveTarget else ResolveTarget.FEATURE
            // Name segments after the first resolve in the scope of the previous segment's
            // feature, using CHAINING style. If there is no previous feature, or it has no scope,
            // the segment resolves to null.
            val resolveSymbol = if (it is AstNameExpression && idx > 0) {
                // 处理 FeatureChain 特性链成员
                prevFeature?.let { cnt -> getScope(cnt) }
                    ?.let { prevScope -> resolveAstNameExpression(it, prevScope, ResolveStyle.CHAINING, prevFeature?.declaredName) }
            } else if (it is AstNameExpression) {
                resolveAstNameExpression(it, explicitStartScope, ResolveStyle.SIMPLE_NAME)
            } else {
                it.accept(this) as? Element
            }

            // A symbol already bound on the segment takes priority over the one just resolved.
            val itemSymbol = it.symbol ?: resolveSymbol
            // A segment that resolves to nothing or to a non-Feature stops the whole chain.
            // forEachIndexed is inline, so this return leaves handleMemberExpression, and later
            // segments get no resolve target and no chaining.
            val feature = itemSymbol as? Feature ?: return
            // A FeatureChaining is added only once per distinct feature, so visiting the same
            // chain again adds no duplicate relationship.
            val exists = parentSymbol.ownedRelationship.filterIsInstance<FeatureChaining>()
                .any { rel -> rel.chainingFeature == feature }
            if (!exists) {
                val fc = SysmlFactory.eINSTANCE.createFeatureChaining()
                fc.chainingFeature = feature
                parentSymbol.ownedRelationship.add(fc)
            }

            prevFeature = feature
        }
    }

}
