package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstTernaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.getExplicitStartScope
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addMembership
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.toTriggerKind
import cn.com.norromex.artstudio.parrot.fir.binding.NameResolutionResult
import cn.com.norromex.artstudio.parrot.fir.binding.SingleNameResult
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeCalculator
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.Type

class FirAstBindingPass(
    private val referenceIndex: ReferenceIndex,
    private val scopeManager: ScopeManager,
    private val nameResolver: NameResolver,
    private val index: FirSymbolIndex,
    private val includeExplicitRelationships: Boolean,
    private val scopeCalculator: ScopeCalculator,
) : AbstractAstVisitor<Any>() {

    /**
     * A node that already carries a trigger expression returns it, so repeated visits do not build
     * a second one.
     */
    override fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression): Any {
        (node.symbol as? TriggerInvocationExpression)?.let {
            return it
        }
        val triggreInvocationExpression = SysmlFactory.eINSTANCE.createTriggerInvocationExpression()
        val scope =
            this.index.get(node)?.symbol?.let {
                getScope(it)
            }
        try {
            scope?.let {
                // Entering the node's own scope lets names in the argument resolve relative to its
                // symbol.
                this.scopeManager.enterScope(it)
            }
            triggreInvocationExpression.kind = node.kind.toTriggerKind()
            // arg
            val arg = node.args.first().accept(this)
            when (arg) {
                is Relationship -> {
                    triggreInvocationExpression.ownedRelationship.add(arg)
                }
                is Element -> {
                    val pm = SysmlFactory.eINSTANCE.createParameterMembership()
                    val pf = SysmlFactory.eINSTANCE.createFeature()
                    pf.direction = FeatureDirectionKind.IN
                    val pfv = SysmlFactory.eINSTANCE.createFeatureValue()
                    pf.ownedRelationship.add(pfv)
                    pm.ownedRelatedElement.add(pf)

                    val el = toExpressionElement(arg)
                    pfv.ownedRelatedElement.add(handelFeatureReferenceExpression(el))

                    triggreInvocationExpression.ownedRelationship.add(pm)
                }
                else -> {
                    this.refError("visitAstTriggerExpression", node.sourceRange)
                }
            }
            // resultParameterMembership
            triggreInvocationExpression.ownedRelationship.add(handelResultParameter())

            // The symbol is cached only after a complete build, so a failed attempt is rebuilt on
            // the next visit.
            node.symbol = triggreInvocationExpression
        } catch (e: Exception) {
        } finally {
            // The scope is exited only when one was entered, so enter and exit stay balanced even
            // when building throws.
            if (scope != null) {
                this.scopeManager.exitScope()
            }
        }
        return triggreInvocationExpression
    }

    override fun visitAstViewRenderingMembership(node: AstViewRenderingMembership): Any {
        val scope =
            index.get(node)?.symbol?.let {
                getScope(it)
            }
        try {
            scope?.let {
                scopeManager.enterScope(it)
            }
            node.targets.forEach {
                it.accept(this)
            }
            // The declaration is visited inside the rendering's scope, so its relationships attach
            // to that scope's owning symbol.
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
        } finally {
            if (scope != null) {
                this.scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstDeclaration(node: AstDeclaration): Any {
        // Every declaration needs an owning symbol in the current scope.
        val parentSymbol = scopeManager.currentScope.owningSymbol ?: refError("visitAstDeclaration", null)
        // Explicit relationships are attached only when the flag is set, but the multiplicity is
        // visited either way.
        if (includeExplicitRelationships) {
            node.referenceTypes.forEach {
                (it.accept(this) as? Relationship)?.let {
                    parentSymbol.ownedRelationship.add(it)
                }
            }
            node.relationTypes.forEach {
                when {
                    // A feature chain written as a member expression is expanded onto the parent
                    // instead of being added as one relationship, so the parent must be a Feature.
                    it is AstFeatureChainingReference && it.expression is AstMemberExpression -> {
                        val parent =
                            parentSymbol as? Feature
                                ?: refError("FeatureChaining Must attach to Feature", it.expression.sourceRange)
                        handleMemberExpression((it.expression as AstMemberExpression), parent)
                    }
                    else -> {
                        (it.accept(this) as? Relationship)?.let {
                            parentSymbol.ownedRelationship.add(it)
                        }
                    }
                }
            }
        }
        // handle Multiplicity？
        node.multiplicity?.accept(this)

        return Unit
    }

    override fun visitAstConnectorDeclaration(node: AstConnectorDeclaration): Any = Unit

    override fun visitAstConstructorExpression(node: AstConstructorExpression): Any {
        val constructorExpression = SysmlFactory.eINSTANCE.createConstructorExpression()
        // If the callee does not resolve to a Type, the constructor expression is returned with no
        // result parameter and no bound arguments.
        val type =
            node.callee
                .accept(this) as? Type
                ?: return constructorExpression
        constructorExpression.addMembership(type)
        val resultParameterMembership = SysmlFactory.eINSTANCE.createReturnParameterMembership()
        val resultFeature = SysmlFactory.eINSTANCE.createFeature()
        resultFeature.direction = FeatureDirectionKind.OUT
        resultParameterMembership.ownedRelatedElement.add(resultFeature)
        constructorExpression.ownedRelationship.add(resultParameterMembership)

        // Arguments are bound only against the type's public features.
        val featuresToBind = type.feature.filter { isPublicFeature(it) }
        val parameterMemberships = bindArguments(node.args, featuresToBind, false)
        resultFeature.ownedRelationship.addAll(parameterMemberships)
        return constructorExpression
    }

    override fun visitAstNameExpression(node: AstNameExpression): Any {
        val startScope = getExplicitStartScope(node)
        return resolveAstNameExpression(node, startScope) ?: Unit
    }

    private fun resolveAstNameExpression(
        node: AstNameExpression,
        explicitStartScope: Scope? = null,
        explicitStyle: ResolveStyle? = null,
        container: String? = null,
    ): Element? {
        // An already bound name is returned without resolving again.
        node.symbol?.let { return it }
        val currentScope = scopeManager.currentScope
        val startScope =
            explicitStartScope
                ?: scopeCalculator.localScope(
                    owningSymbol = currentScope.owningSymbol,
                    resolveTarget = node.resolveTarget,
                    current = currentScope,
                )

        val result =
            nameResolver.resolveQualifiedName(
                name = node.name,
                start = startScope,
                global = scopeManager.globalScope,
                usage = NameUsage.ExpressionName,
                sourceRange = node.sourceRange,
                resolveTarget = node.resolveTarget,
                resolveStyle = explicitStyle ?: node.resolveStyle,
                container = container,
            )
        return bindResolvedName(node, result)
    }

    private fun bindResolvedName(
        node: AstNameExpression,
        result: NameResolutionResult,
    ): Element? {
        // Only a single resolution binds. Any other result returns null, leaves node.symbol unset,
        // and makes the visitor return Unit.
        val binding = (result as? SingleNameResult)?.resolvedBinding ?: return null
        val symbol = binding.target(node.resolveTarget.resultKind) ?: return null
        node.symbol = symbol
        // A reference is recorded only when the resolved symbol has an index entry.
        index.get(symbol)?.id?.let { referenceIndex.recordRef(it, node.sourceRange) }
        return symbol
    }

    override fun visitAstNullExpression(node: AstNullExpression): Any {
        node.symbol?.let { return it }
        val ne = SysmlFactory.eINSTANCE.createNullExpression()
        node.symbol = ne
        return ne
    }

    /**
     * No element is built here, so a ternary used as an operand reaches handleParameter's else
     * branch and gets a diagnostic.
     */
    override fun visitAstTernaryExpression(node: AstTernaryExpression): Any {
        node.conditionExpression.accept(this)
        node.firstExpression.accept(this)
        node.thenExpression.accept(this)
        return Unit
    }

    /**
     * The right side of "@" names a type, so it types the parameter feature rather than supplying
     * a value.
     */
    fun handleFeatureTypingParameter(node: AstExpression): ParameterMembership {
        val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
        val parameterFeature = SysmlFactory.eINSTANCE.createFeature()
        parameterFeature.direction = FeatureDirectionKind.IN
        parameterMembership.ownedRelatedElement.add(parameterFeature)

        val value = node.accept(this)
        if (value is Type) {
            parameterFeature.addFeatureTyping(value)
        } else {
            // On a non-Type value, the membership is still returned with an untyped parameter.
            reportDiagnostic("handleParameter value is not Element", node.sourceRange)
        }
        return parameterMembership
    }

    fun handleParameter(node: AstExpression): ParameterMembership {
        val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
        val parameterFeature = SysmlFactory.eINSTANCE.createFeature()
        parameterFeature.direction = FeatureDirectionKind.IN
        parameterMembership.ownedRelatedElement.add(parameterFeature)

        val parameterFeatureValue = createFeatureValue(node)
        parameterFeature.ownedRelationship.add(parameterFeatureValue)

        val value = node.accept(this)
        when (value) {
            is Element -> {
                parameterFeatureValue.ownedRelatedElement.add(
                    toExpressionElement(value),
                )
            }
            is AstEmptyExpression -> {
                // An empty operand gets a null-target reference expression without a diagnostic.
                parameterFeatureValue.ownedRelatedElement.add(handelFeatureReferenceExpression(null))
            }
            else -> {
                // Other non-element values also get a null-target reference, plus a diagnostic.
                parameterFeatureValue.ownedRelatedElement.add(handelFeatureReferenceExpression(null))
                reportDiagnostic("handleParameter value is not Element", node.sourceRange)
            }
        }
        return parameterMembership
    }

    override fun visitAstBinaryExpression(node: AstBinaryExpression): Any {
        // Relationships are added in the order left operand, right operand, result, so each
        // parameter's position matches its operand.
        val binaryExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
        binaryExpression.operator = node.op.symbol
        // create parameter for left side
        var parameterMembership = handleParameter(node.left)
        binaryExpression.ownedRelationship.add(parameterMembership)

        // For example, in "x @ T" the left side is an ordinary value parameter and T becomes a
        // typing parameter.
        if (binaryExpression.operator == "@") {
            parameterMembership = handleFeatureTypingParameter(node.right)
            binaryExpression.ownedRelationship.add(parameterMembership)
        } else {
            parameterMembership = handleParameter(node.right)
            binaryExpression.ownedRelationship.add(parameterMembership)
        }
        // create resultparameter
        val rpm = handelResultParameter()
        binaryExpression.ownedRelationship.add(rpm)
        node.symbol = binaryExpression
        return binaryExpression
    }
}
