/*
 * Keeps the import bindings declared by one owner in three groups (explicit, wildcard and
 * recursive) and resolves names through them. define sorts each ImportBinding into its group by
 * origin. lookup and lookupImported collect explicit matches by name first, then search each
 * wildcard target scope, then each recursive target scope together with the member scopes nested
 * under it. Every search drops bindings from another LookupSource and, unless private imports are
 * included, PRIVATE imports. The ResolveContext visited set stops a scope from being searched
 * twice on one path, and branched contexts give each target its own path.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.binding.BindingOrigin
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.binding.NotBindingTarget
import cn.com.norromex.artstudio.parrot.fir.binding.ScopeTarget
import org.eclipse.syson.sysml.Element
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Owns imports declared by [owningSymbol] and searches the inner scopes they target.
 */
class ImportScope(
    override val parent: Scope?,
    override val owningSymbol: Element?,
) : Scope {
    /**
     * Keyed by visibleName; one name can hold several bindings, kept in define order.
     */
    private val explicitImports = ConcurrentHashMap<String, MutableList<ImportBinding>>()
    private val wildcardImports = CopyOnWriteArrayList<ImportBinding>()
    private val recursiveImports = CopyOnWriteArrayList<ImportBinding>()

    /**
     * Copies import bindings into [target], replacing its own.
     */
    internal fun copyTo(target: ImportScope) {
        target.explicitImports.clear()
        // Each list is copied, so a later define on either scope does not add to the other's list,
        // though the bindings themselves are shared.
        target.explicitImports.putAll(explicitImports.mapValues { (_, value) -> value.toMutableList() })
        target.wildcardImports.clear()
        target.wildcardImports.addAll(wildcardImports)
        target.recursiveImports.clear()
        target.recursiveImports.addAll(recursiveImports)
    }

    /**
     * Returns whether this scope owns any imported binding.
     */
    fun hasImport(): Boolean = explicitImports.isNotEmpty() || recursiveImports.isNotEmpty() ||
        wildcardImports.isNotEmpty()

    override fun lookup(
        name: String,
        context: ResolveContext,
    ): List<Binding> {
        // enter fails when this scope is already in the visited set, which ends import cycles with
        // an empty result.
        if (!context.enter(this)) {
            return emptyList()
        }
        // Any policy except VISIBLE, such as FULL or LOCAL, lets private imports take part;
        // enterSelf is false because this scope was just entered.
        return lookupImported(name, context.policy != ResolvePolicy.VISIBLE, context, enterSelf = false)
    }

    // Explicit imports come first, followed by imports that expose an inner scope.
    fun lookupImported(
        name: String,
        includePrivateImports: Boolean,
        context: ResolveContext,
        enterSelf: Boolean = true,
    ): List<Binding> {
        if (enterSelf && !context.enter(this)) {
            return emptyList()
        }
        val result = ArrayList<Binding>()
        // Explicit matches are kept only if they have a real target, pass the private filter and
        // come from the context's source.
        explicitImports[name]
            ?.filter { it.target != NotBindingTarget }
            ?.filterVisible(includePrivateImports)
            ?.filter { it.isFrom(context.source) }
            ?.let(result::addAll)
        for (binding in wildcardImports) {
            if (!binding.isFrom(context.source) || !binding.isVisibleFromImport(includePrivateImports)) continue
            val target = binding.target as? ScopeTarget ?: continue
            val targetScope = target.scope ?: continue
            // An import-all binding searches its target with LOCAL, otherwise VISIBLE; each target
            // gets a branched context, so sibling imports do not block each other's scopes.
            val targetPolicy = if (binding.isImportAll) ResolvePolicy.LOCAL else ResolvePolicy.VISIBLE
            result.addAll(targetScope.lookup(name, context.branch(targetPolicy)))
        }
        for (binding in recursiveImports) {
            if (!binding.isFrom(context.source) || !binding.isVisibleFromImport(includePrivateImports)) continue
            val target = binding.target as? ScopeTarget ?: continue
            val targetScope = target.scope ?: continue
            // isImportAll is passed as the flag that picks LOCAL or VISIBLE for every nested
            // scope.
            result.addAll(lookupRecursiveNamespace(targetScope, name, binding.isImportAll, context.branch()))
        }
        return result
    }

    override fun define(binding: Binding) {
        require(binding is ImportBinding) {
            "ImportScope can only define ImportBinding"
        }
        when (binding.origin) {
            BindingOrigin.ExplicitImport -> {
                val bindings = explicitImports.computeIfAbsent(binding.visibleName) { ArrayList() }
                bindings.add(binding)
            }
            BindingOrigin.WildcardImport -> {
                wildcardImports.add(binding)
            }
            BindingOrigin.RecursiveImport -> {
                recursiveImports.add(binding)
            }
            else -> error("DeclarationBinding cannot be defined in ImportScope")
        }
    }

    /**
     * Returns 0 for every name.
     */
    override fun disambiguator(name: String): Int = 0

    private fun lookupRecursiveNamespace(
        namespaceScope: Scope,
        name: String,
        includePrivateImports: Boolean,
        context: ResolveContext,
    ): List<Binding> {
        val result = ArrayList<Binding>()
        val namespacePolicy = if (includePrivateImports) ResolvePolicy.LOCAL else ResolvePolicy.VISIBLE
        val namespaceContext = context.branch(namespacePolicy)
        result.addAll(namespaceScope.lookup(name, namespaceContext))

        // Only MemberScope namespaces are descended; each child is searched with a branch of
        // namespaceContext, so scopes entered by this namespace's lookup stay marked as visited
        // below it.
        if (namespaceScope is MemberScope) {
            val childScopes = namespaceScope.collectMemberScopes()
            for (childScope in childScopes) {
                result.addAll(lookupRecursiveNamespace(childScope, name, includePrivateImports, namespaceContext.branch()))
            }
        }
        return result
    }

    private fun List<ImportBinding>.filterVisible(includePrivateImports: Boolean): List<ImportBinding> =
        filter { binding -> binding.isVisibleFromImport(includePrivateImports) }

    private fun ImportBinding.isVisibleFromImport(includePrivateImports: Boolean): Boolean =
        includePrivateImports || visibilityKind != AstVisibilityKind.PRIVATE

    /**
     * Returns import bindings owned by this scope.
     */
    fun ownedImports(): List<ImportBinding> {
        // The order is explicit, then wildcard, then recursive; explicit bindings follow the map's
        // iteration order, not name order.
        val result = ArrayList<ImportBinding>()
        result.addAll(explicitImports.values.flatten())
        result.addAll(wildcardImports)
        result.addAll(recursiveImports)
        return result
    }
}
