/*
 * Walks SysML element trees through SysmlSwitch dispatch and keeps a stack of scopes with the
 * global scope at the bottom. An element is handled only when it has an elementId that the symbol
 * ID cache knows. Such an element is indexed in the symbol index, gets a child scope that is
 * pushed while its owned relationships are visited, and has its bindings defined in the enclosing
 * scope. Elements without a known ID add nothing and let their children declare into the current
 * scope. Imports define an import binding and are also logged to the collector. Start each run
 * with buildScopes, which resets the stack before dispatching.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.binding.BindingKind
import cn.com.norromex.artstudio.parrot.fir.binding.DeclarationBinding
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.pass.BindingRecord
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import cn.com.norromex.artstudio.parrot.fir.createSymbolAliasId
import cn.com.norromex.artstudio.parrot.fir.getScope
import org.eclipse.syson.sysml.Class
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Package
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.util.SysmlSwitch

/**
 * 作用域构建器
 * 负责构建Scope树，定义Binding
 *
 */
class ScopeBuilder(
    /**
     * 全局作用域
     */
    private val globalScope: GlobalScope,
    /**
     * 符号索引
     */
    private val firSymbolIndex: FirSymbolIndex,
    /**
     * 统一符号 ID 注册表
     */
    private val symbolIdCache: SymbolIdCache,
    /**
     * import绑定日志采集器
     */
    val importBindingCollector: BindingCollector<ImportBinding, Unit>
) : SysmlSwitch<Unit>() {

    /**
     * Holds the scope path from the global scope to the element being visited. currentScope uses
     * last(), which throws on an empty deque, so dispatching before buildScopes fails.
     */
    private val scopeStack = ArrayDeque<Scope>()

    /**
     * 当前作用域
     */
    private val currentScope
        get() = scopeStack.last()

    /**
     * Clears the stack so leftovers from an earlier run cannot leak in. The global scope itself is
     * not cleared, so bindings from earlier runs remain in it.
     */
    fun buildScopes(namespaces: List<Namespace>) {
        scopeStack.clear()
        scopeStack.addLast(globalScope)
        namespaces.forEach { doSwitch(it) }
    }

    /**
     * Without an elementId or a cached SymbolId the namespace gets no scope, index entry or
     * binding, and its members are declared straight into the enclosing scope.
     */
    override fun caseNamespace(obj: Namespace) {
        val elementId = obj.elementId ?: run {
            processChildren(obj)
            return
        }
        val symbolId = symbolIdCache.findByElementId(elementId) ?: run {
            processChildren(obj)
            return
        }
        // The enclosing scope is captured before the push, so the namespace's binding goes to its
        // parent and stays visible to siblings rather than only inside itself.
        val targetScope = currentScope
        val scope = ScopeFactory.createMemberScope(targetScope, obj)
        val sanitizeElementCode = createSymbolAliasId(
            obj,
            targetScope,
            symbolId.sourceRange
        )
        // The alias qualified name is indexed only when createSymbolAliasId returns a non-null ID.
        indexSymbol(obj, symbolId, listOfNotNull(sanitizeElementCode?.qualifiedName))
        enterScope(scope)

        // The explicit targetScope argument means the binding target does not depend on running
        // this after enterScope.
        createBindingForSymbol(obj, symbolId, sanitizeElementCode, targetScope)

        processChildren(obj)
        exitScope()
    }

    override fun casePackage(obj: Package) = caseNamespace(obj)

    /**
     * Same flow as caseNamespace, except the pushed scope comes from createClassScope.
     */
    override fun caseType(obj: Type) {
        val elementId = obj.elementId ?: run {
            processChildren(obj)
            return
        }
        val symbolId = symbolIdCache.findByElementId(elementId) ?: run {
            processChildren(obj)
            return
        }
        val targetScope = currentScope
        val scope = ScopeFactory.createClassScope(targetScope, obj)
        val sanitizeElementCode = createSymbolAliasId(
            obj,
            targetScope,
            symbolId.sourceRange
        )
        indexSymbol(obj, symbolId, listOfNotNull(sanitizeElementCode?.qualifiedName))
        enterScope(scope)

        createBindingForSymbol(obj, symbolId, sanitizeElementCode, targetScope)

        processChildren(obj)
        exitScope()
    }

    /**
     * Same as caseType; Class and Definition reach this through the overrides below.
     */
    override fun caseClassifier(obj: Classifier) {
        val elementId = obj.elementId ?: run {
            processChildren(obj)
            return
        }
        val symbolId = symbolIdCache.findByElementId(elementId) ?: run {
            processChildren(obj)
            return
        }
        val targetScope = currentScope
        val scope = ScopeFactory.createClassScope(targetScope, obj)
        val sanitizeElementCode = createSymbolAliasId(
            obj,
            targetScope,
            symbolId.sourceRange
        )
        indexSymbol(obj, symbolId, listOfNotNull(sanitizeElementCode?.qualifiedName))
        enterScope(scope)

        createBindingForSymbol(obj, symbolId, sanitizeElementCode, targetScope)

        processChildren(obj)
        exitScope()
    }

    override fun caseClass(obj: Class) = caseClassifier(obj)

    override fun caseDefinition(obj: Definition) = caseClassifier(obj)

    /**
     * A feature counts as a chain when any of its owned relationships is a FeatureChaining.
     */
    override fun caseFeature(obj: Feature) {
        val isFeatureChain = obj.ownedRelationship.any { it is FeatureChaining }
        // Even without a symbol, a chained feature still pushes a feature-chain scope around its
        // children, while an unchained one is transparent.
        val symbolId = obj.elementId?.let { symbolIdCache.findByElementId(it) } ?: run {
            if (isFeatureChain) {
                val scope = ScopeFactory.createFeatureChainScope(currentScope, obj)
                this.enterScope(scope)
                processChildren(obj)
                this.exitScope()
            } else {
                processChildren(obj)
            }
            return
        }
        val targetScope = currentScope
        // The scope kind is the only thing that differs between chained and plain features;
        // indexing and binding follow the same steps.
        val scope = if (isFeatureChain) {
            ScopeFactory.createFeatureChainScope(targetScope, obj)
        } else {
            ScopeFactory.createFeatureScope(targetScope, obj)
        }
        val sanitizeElementCode = createSymbolAliasId(
            obj,
            targetScope,
            symbolId.sourceRange
        )
        indexSymbol(obj, symbolId, listOfNotNull(sanitizeElementCode?.qualifiedName))
        enterScope(scope)

        createBindingForSymbol(obj, symbolId, sanitizeElementCode, targetScope)

        processChildren(obj)
        exitScope()
    }

    override fun caseUsage(obj: Usage) = caseFeature(obj)

    /**
     * Imports push no scope. The factory defines the import binding in the current scope, and the
     * same binding is recorded with its own scope and range so the collector can report it later.
     */
    override fun caseImport(obj: Import) {
        val elementId = obj.elementId ?: run {
            processChildren(obj)
            return
        }
        val symbolId = symbolIdCache.findByElementId(elementId) ?: run {
            processChildren(obj)
            return
        }
        // Called without aliases, so only the import's primary ID is indexed.
        indexSymbol(obj, symbolId)
        val binding = BindingFactory.createImportBindingAndDefineFromSymbol(
            symbolId,
            obj,
            currentScope
        )

        importBindingCollector.record(
            BindingRecord(
                key = binding,
                declarationScope = binding.currentScope,
                sourceRange = binding.sourceRange,
                payload = Unit
            )
        )
        processChildren(obj)
    }

    override fun caseMembershipImport(obj: MembershipImport) = caseImport(obj)

    override fun caseNamespaceImport(obj: NamespaceImport) = caseImport(obj)

    /**
     * processChildren dispatches here only for a non-owning membership that has a member element
     * and at least one name. Example: qualifier "P::Q", memberName "engine", memberShortName "e"
     * gives "P::Q::engine" and "P::Q::e". A null qualifier gives just "engine" and "e". Equal
     * names collapse to one through distinct.
     */
    override fun caseMembership(obj: Membership) {
        val elementId = obj.elementId ?: run {
            processChildren(obj)
            return
        }
        val symbolId = symbolIdCache.findByElementId(elementId) ?: run {
            processChildren(obj)
            return
        }
        val scope = ScopeFactory.createMemberScope(currentScope, obj)
        val aliasQualifiedNames = listOfNotNull(obj.memberName, obj.memberShortName)
            .distinct()
            .map { visibleName -> listOfNotNull(symbolId.qualifier, visibleName).joinToString("::") }
        indexSymbol(obj, symbolId, aliasQualifiedNames)
        enterScope(scope)
        // After enterScope the current scope is the membership scope, so parent!! reaches its
        // parent; this throws if that parent is null.
        createBindingForMembership(obj, symbolId, currentScope.parent!!)
        processChildren(obj)
        exitScope()
    }

    /**
     * 进入一个新的作用域
     */
    private fun enterScope(scope: Scope) {
        scopeStack.addLast(scope)
    }

    /**
     * 离开当前作用域
     */
    private fun exitScope() {
        // Size 1 means only the bottom (global) scope is left; popping it would break currentScope
        // for the rest of the walk, so this throws instead.
        if (scopeStack.size <= 1) {
            error("Cannot exit GlobalScope")
        }
        scopeStack.removeLast()
    }

    /**
     * 处理元素的 ownedRelationship 中的所有子元素
     */
    private fun processChildren(element: Element) {
        // Only owned relationships are walked, so elements reached through non-owning references
        // are not visited from here.
        for (relationship in element.ownedRelationship) {
            // Import is tested separately, so after dispatch it also reaches the else branch below
            // and its owned related elements are visited too.
            if (relationship is Import) {
                this.doSwitch(relationship)
            }
            // Named non-owning memberships are dispatched as themselves so their names become
            // bindings. Owning or unnamed ones are skipped, and their owned related elements are
            // visited instead.
            if (
                relationship is Membership
                &&
                relationship !is OwningMembership
                &&
                relationship.memberElement != null
                &&
                (
                        relationship.memberName != null ||
                                relationship.memberShortName != null
                        )

            ) {
                this.doSwitch(relationship)
            } else {
                for (ownedElement in relationship.ownedRelatedElement) {
                    this.doSwitch(ownedElement)
                }
            }
        }
    }

    /**
     * The descriptor takes its scope from symbol.getScope(), not from the scope stack. The default
     * empty alias list indexes the symbol under its primary ID only.
     */
    private fun indexSymbol(
        symbol: Element,
        symbolId: SymbolId,
        aliasQualifiedNames: Collection<String> = emptyList()
    ) {
        val descriptor = FirSymbolDescriptor(
            symbolId,
            symbol,
            symbol.getScope(),
            null,
            symbolId.sourceRange
        )
        firSymbolIndex.put(
            descriptor = descriptor,
            aliasQualifiedNames = aliasQualifiedNames
        )
    }

    /**
     * Every symbol gets one declaration binding with an optional alias. Features may get extra
     * bindings taken from the features they redefine.
     */
    private fun createBindingForSymbol(
        symbol: Element,
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        targetScope: Scope
    ) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId = symbolId,
            symbolAliasId = symbolAliasId,
            symbol = symbol,
            scope = targetScope
        )
        if (symbol is Feature) {
            createBindingsForExplicitRedefinitionNames(symbol, symbolId, symbolAliasId, targetScope)
        }
    }

    /**
     * When the Feature has no declared name or short name, makes the names of the features it
     * explicitly redefines visible in the target scope, bound to this Feature.
     */
    private fun createBindingsForExplicitRedefinitionNames(
        symbol: Feature,
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        targetScope: Scope
    ) {
        // Only explicit redefinitions count; implied ones are filtered out, and redefinitions
        // without a target are dropped. Example: an unnamed feature explicitly redefining a
        // feature named "mass" with short name "m" collects ["mass", "m"].
        val additionalNames = mutableListOf<String>()
        val explicitRedefinedFeatures = symbol.ownedRedefinition
            .filterNot { redefinition -> redefinition.isIsImplied }
            .mapNotNull { redefinition -> redefinition.redefinedFeature }

        if (symbol.declaredName == null) {
            additionalNames += explicitRedefinedFeatures
                .mapNotNull { redefinedFeature -> redefinedFeature.effectiveName() }
        }
        // A feature with a declared name but no short name still inherits only the short names of
        // what it redefines.
        if (symbol.declaredShortName == null) {
            additionalNames += explicitRedefinedFeatures
                .mapNotNull { redefinedFeature -> redefinedFeature.effectiveShortName() }
        }

        // Names already used by the primary or alias ID are removed so they are not defined twice.
        // With qualifier "P::Q", "mass" is bound as "P::Q::mass".
        additionalNames
            .distinct()
            .minus(setOfNotNull(symbolId.displayName, symbolAliasId?.displayName))
            .forEach { visibleName ->
                val qualifiedName = listOfNotNull(symbolId.qualifier, visibleName)
                    .joinToString(separator = "::")
                targetScope.define(
                    DeclarationBinding(
                        visibleName = visibleName,
                        qualifiedName = qualifiedName,
                        symbol = symbol,
                        sourceRange = symbolId.sourceRange,
                        kind = BindingKind.Membership
                    )
                )
            }
    }

    /**
     * The bound symbol is the membership itself, not its member element. One binding of kind
     * Membership is defined in targetScope for each distinct name.
     */
    private fun createBindingForMembership(symbol: Membership, symbolId: SymbolId, targetScope: Scope) {
        // Membership covers memberName/memberShortName-induced aliases
        listOfNotNull(symbol.memberName, symbol.memberShortName)
            .distinct()
            .forEach { visibleName ->
                val qualifiedName = listOfNotNull(symbolId.qualifier, visibleName)
                    .joinToString(separator = "::")
                targetScope.define(
                    DeclarationBinding(
                        visibleName = visibleName,
                        qualifiedName = qualifiedName,
                        symbol = symbol,
                        sourceRange = symbolId.sourceRange,
                        kind = BindingKind.Membership
                    )
                )
            }
    }
}
