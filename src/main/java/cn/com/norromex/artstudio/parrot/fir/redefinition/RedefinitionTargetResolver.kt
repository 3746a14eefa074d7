/*
 * Resolves the target name of a redefinition for a given feature. Qualified names start from the
 * namespace around the owning type, then the feature's own namespace, then the fallback.
 * Unqualified names start in an OrderedRedefinitionScope built from the provider's scopes, with
 * the enclosing namespace as a last resort. Both cases go through the shared name resolver with
 * the REDEFINITION target.
 */
package cn.com.norromex.artstudio.parrot.fir.redefinition

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.binding.NameResolutionResult
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.scope.ResolvePolicy
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Feature

class RedefinitionTargetResolver(
    private val nameResolver: cn.com.norromex.artstudio.parrot.fir.NameResolver,
    private val globalScope: GlobalScope,
    private val scopeProvider: RedefinitionScopeProvider = KerML10RedefinitionScopeProvider(),
) {
    fun resolve(
        name: AstName,
        redefiningFeature: Feature,
        fallback: Scope,
        range: SourceRange?,
    ): cn.com.norromex.artstudio.parrot.fir.binding.NameResolutionResult {
        // Qualified names resolve from the namespace around the owning type;
        // unqualified names search the provider's starting scopes in order.
        if (name.isQualified) {
            // The start is one level above the owning type, so a name's first segment is looked up
            // beside the owning type rather than inside it.
            val startScope = (redefiningFeature.owningType?.owningNamespace
                ?: redefiningFeature.owningNamespace)?.getScope() ?: fallback
            return nameResolver.resolveQualifiedName(name, startScope, globalScope, NameUsage.ExpressionName, range, ResolveTarget.REDEFINITION)
        }

        val scopes = scopeProvider.startingScopes(redefiningFeature, fallback)
        // This is null when there is no owning type or namespace, and then only the provider's
        // scopes are searched.
        val enclosingScope = redefiningFeature.owningType?.owningNamespace?.getScope()
        val startScope = OrderedRedefinitionScope(scopes, enclosingScope, redefiningFeature)
        // LOCAL is passed here, while widening to the enclosing namespace happens inside
        // OrderedRedefinitionScope.lookup with FULL policy.
        return nameResolver.resolveQualifiedName(name, startScope, globalScope, NameUsage.ExpressionName, range, ResolveTarget.REDEFINITION, policy = ResolvePolicy.LOCAL)
    }
}
