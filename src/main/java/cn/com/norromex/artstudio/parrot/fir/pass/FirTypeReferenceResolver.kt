/*
 * Resolves type references, written either as a qualified name or as a member chain, to model
 * elements. Each resolved name node gets its symbol bound, and the use is recorded in the
 * reference index. Qualified names go through NameResolver against a local scope from
 * ScopeCalculator plus the global scope; afterwards each qualifier prefix is also recorded as a
 * namespace reference. Member chains resolve one segment at a time, each in the scope of the
 * previous feature. The resolved features are attached as FeatureChaining relationships to a chain
 * feature cached on the expression, and the symbols stored on AST nodes are reused on later calls.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.binding.NameResolutionResult
import cn.com.norromex.artstudio.parrot.fir.binding.SingleNameResult
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeCalculator
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.SysmlFactory

class FirTypeReferenceResolver(
    private val globalScope: GlobalScope,
    private val nameResolver: NameResolver,
    private val symbolIndex: FirSymbolIndex,
    private val referenceIndex: ReferenceIndex,
) {
    private val scopeCalculator = ScopeCalculator(globalScope)

    fun resolve(
        reference: AstTypeReference,
        scope: Scope,
        target: ResolveTarget = reference.expression.resolveTarget,
    ): Element? {
        // A name expression that already has a symbol returns it without resolving again or
        // recording a reference. Otherwise the local scope is computed from the expression's own
        // resolveTarget, while the lookup uses the target argument. Qualifiers are bound only when
        // bind succeeds.
        return when (val expression = reference.expression) {
            is AstNameExpression -> expression.symbol ?: scopeCalculator.localScope(scope.owningSymbol, expression.resolveTarget, scope).let { localScope ->
                bind(
                    expression,
                    nameResolver.resolveQualifiedName(
                        name = expression.name,
                        localScope = localScope,
                        globalScope = globalScope,
                        usage = NameUsage.TypeName,
                        range = expression.sourceRange,
                        target = target,
                        style = expression.resolveStyle,
                    ),
                )?.also { bindQualifiers(expression.name.qualifier, localScope) }
            }

            // 已带有 FeatureChaining 的特征链直接复用
            is AstMemberExpression -> (expression.symbol as? Feature)
                ?.takeIf { feature -> feature.ownedRelationship.any { it is FeatureChaining } }
                ?: resolveMemberExpression(expression, scope)

            else -> null
        }
    }

    fun bind(
        node: AstNameExpression,
        result: NameResolutionResult,
    ): Element? {
        // Any non-single result, an unresolved binding, or a binding with no target of the node's
        // result kind yields null and leaves the node untouched.
        val single = result as? SingleNameResult ?: return null
        val binding = single.resolvedBinding ?: return null
        // The result kind comes from node.resolveTarget, not from the lookup target, which is why
        // resolveFeatureChain sets that field to FEATURE before calling here.
        val symbol = binding.target(node.resolveTarget.resultKind) ?: return null
        node.symbol = symbol
        // A reference is recorded only when the symbol is in the symbol index; an unindexed symbol
        // is still written to the node and returned.
        symbolIndex.get(symbol)?.let { descriptor -> referenceIndex.recordRef(descriptor.id, node.sourceRange) }
        return symbol
    }

    /**
     * Each qualifier of a resolved qualified name ("A" and "A::B" of A::B::c) is recorded as a
     * reference to the namespace it names, over its own range, so the LSP finds it there. It
     * resolves as the prefix of the whole name did, so it reports nothing new.
     */
    private fun bindQualifiers(qualifier: AstName?, localScope: Scope) {
        // The recursion walks outward and stops at the innermost qualifier. For A::B::c, the first
        // call gets A::B, the next gets A, and the third gets null and returns.
        val name = qualifier ?: return
        val result = nameResolver.resolveQualifiedName(
            name = name,
            localScope = localScope,
            globalScope = globalScope,
            usage = NameUsage.PackageName,
            range = name.sourceRange,
            target = ResolveTarget.NAMESPACE,
        ) as? SingleNameResult
        // A qualifier that does not resolve, or resolves to an unindexed element, is skipped
        // silently and the walk continues.
        symbolIndex.get(result?.resolvedBinding?.memberElement)?.let { referenceIndex.recordRef(it.id, name.sourceRange) }
        bindQualifiers(name.qualifier, localScope)
    }

    fun flatten(expression: AstExpression): List<AstExpression> {
        // A non-member expression is treated as a chain of one segment.
        return (expression as? AstMemberExpression)?.segments ?: listOf(expression)
    }

    private fun resolveMemberExpression(
        expression: AstMemberExpression,
        scope: Scope,
    ): Feature? {
        // A new feature is created only when the expression holds no Feature. It gets a chain
        // scope and is cached on the expression before resolution, so it stays there even if the
        // chain fails.
        val chainFeature = expression.symbol as? Feature ?: SysmlFactory.eINSTANCE.createFeature().also {
            ScopeFactory.createFeatureChainScope(scope, it)
            expression.symbol = it
        }
        // On failure this returns null, but the cached feature and any symbols bound to earlier
        // segments remain.
        return chainFeature.takeIf { resolveFeatureChain(expression, scope, it) }
    }

    /**
     * The result is all or nothing: FeatureChaining relationships are added only after every
     * segment resolves. Names bound before a failing segment keep their symbols.
     */
    fun resolveFeatureChain(
        expression: AstExpression,
        scope: Scope,
        owner: Feature,
    ): Boolean {
        val segments = flatten(expression)
        if (segments.isEmpty()) return false
        val resolvedPath = mutableListOf<Feature>()
        var previousFeature: Feature? = null
        for ((index, segment) in segments.withIndex()) {
            // Any segment that is not a plain name fails the whole chain.
            val name = segment as? AstNameExpression ?: return false
            // 后续段在前一特征的作用域内解析
            val start = if (index == 0) scope else previousFeature?.getScope() ?: return false
            // For a.b.c, a is looked up in the given scope as a simple name. Then b is looked up
            // in a's scope with CHAINING style and a's declared name as the container, and c in
            // b's scope.
            name.resolveTarget = ResolveTarget.FEATURE
            val symbol = bind(
                name,
                nameResolver.resolveQualifiedName(
                    name = name.name,
                    localScope = start,
                    globalScope = globalScope,
                    usage = NameUsage.ExpressionName,
                    range = name.sourceRange,
                    target = ResolveTarget.FEATURE,
                    style = if (index == 0) ResolveStyle.SIMPLE_NAME else ResolveStyle.CHAINING,
                    container = previousFeature?.declaredName,
                ),
            ) as? Feature ?: return false
            resolvedPath += symbol
            previousFeature = symbol
        }
        // A feature already chained to the owner is not added again, so resolving the same chain
        // twice leaves one FeatureChaining per feature.
        resolvedPath.forEach { feature ->
            if (owner.ownedRelationship.filterIsInstance<FeatureChaining>().none { it.chainingFeature == feature }) {
                owner.ownedRelationship += SysmlFactory.eINSTANCE.createFeatureChaining().apply {
                    chainingFeature = feature
                }
            }
        }
        return true
    }
}
