/*
 * Picks the namespace whose scope should resolve a name on a source element, by element kind and
 * resolve target, and returns that namespace's attached scope or the fallback. Membership owners
 * that are invocation expressions are skipped outward.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.getScope
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.InstantiationExpression
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Type

/**
 * 核心作用域推导引擎：按解析目标计算源元素所在的局部作用域。
 */
class ScopeCalculator(private val globalScope: GlobalScope) {

    fun localScope(source: Element?, target: ResolveTarget, fallback: Scope): Scope {
        if (source == null) return fallback

        // Branch order matters: an Import always uses its importing namespace, whatever the
        // target.
        val localOwner: Namespace? = when {
            source is Import -> source.importOwningNamespace
            // An end feature owned by a connector resolves in the connector's own scope rather
            // than in the connector's owner.
            target == ResolveTarget.REFERENCE_SUBSETTING && source is Feature && source.isIsEnd && source.owningType is Connector ->
                source.owningType as Namespace

            target == ResolveTarget.REFERENCE_SUBSETTING && source is Type -> source.owningNamespace

            target == ResolveTarget.CONJUGATION && source is Feature -> {
                val owningType = source.owningType
                // For conjugation, the owning type's owning namespace is used; if either is
                // missing, the feature's own owning namespace is used.
                if (owningType != null) owningType.owningNamespace ?: source.owningNamespace else source.owningNamespace
            }

            source is Membership -> membershipLocalNamespace(source)
            // A non-feature namespace searches its own members, while a feature source falls
            // through to its owning namespace.
            target == ResolveTarget.FEATURE && source is Namespace && source !is Feature -> source
            target == ResolveTarget.TYPE || target == ResolveTarget.CLASSIFIER || target == ResolveTarget.FEATURE -> source.owningNamespace
            else -> null
        }

        // A null owner, or an owner with no scope attached yet, yields the fallback.
        return if (localOwner != null) localOwner.getScope() ?: fallback else fallback
    }

    private fun membershipLocalNamespace(membership: Membership): Namespace? {
        // Reference expressions, and instantiation expressions under non-feature memberships, are
        // skipped outward; a feature chain resolves in the result of its first argument, or null
        // when it has none.
        return when (val raw = membership.membershipOwningNamespace) {
            is FeatureReferenceExpression -> nonInvocationNamespace(raw)
            is InstantiationExpression if membership !is FeatureMembership -> nonInvocationNamespace(raw)
            is FeatureChainExpression -> (raw.argument.firstOrNull()?.result as? Namespace)
            else -> raw
        }
    }

    private fun nonInvocationNamespace(start: Namespace): Namespace? {
        var current: Namespace? = start
        while (current != null && isInvocationNamespace(current)) current = current.owningNamespace
        // If every enclosing namespace is an invocation, the global scope's owning symbol is used,
        // or null when it is not a Namespace.
        return current ?: globalScope.owningSymbol as? Namespace
    }

    private fun isInvocationNamespace(namespace: Namespace): Boolean = when {
        namespace is FeatureReferenceExpression || namespace is InstantiationExpression -> true
        namespace is Feature -> {
            val owner = namespace.owningNamespace
            owner is InstantiationExpression || owner is ConstructorExpression ||
                    (owner?.owningNamespace is ConstructorExpression && owner is Feature)
        }

        else -> false
    }
}
