/*
 * Resolves the standard-library type behind a step's start or done keyword, and derives display
 * hints for the block that owns it. The owner's runtime SysML type picks one of six host
 * categories. That category picks a library package, a base type and a member name, which are
 * joined into a name like "Actions::Action::done". The lookup then tries three ways in turn: a
 * direct library search, a name match among the parent's owned memberships, and the owner's own
 * scope. Hits are kept in a shared concurrent cache. The CSS class, stereotype and circle-shape
 * queries read the same host category.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.parrot.model.DelegatingResourceSet
import java.util.concurrent.ConcurrentHashMap
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.util.LibraryNamespaceProvider

/**
 * 操作步骤的 `start` / `done` 元素在 SysON 标准库中的解析。按宿主类型（Part / Item / Action / UseCase /
 * State / Requirement）把请求映射为 `库包::基类型::成员名` 形式的限定名，再解析出对应的 [Type]。
 *
 * 解析先经 [LibraryNamespaceProvider] 在标准库中按限定名查找；未命中时按 `Parent::name` 切分，
 * 在父命名空间的 owned membership 中按名称匹配；再不行则退回 `Namespace.resolve(qualifiedName)`。
 *
 * 形状选择（圆 / 六边形）由 [useCircleShape] 决定：Actions / UseCases / States 使用圆形，
 * 其余宿主类型不使用圆形。
 */
object StartDoneStandardLibraryResolver {

    /** 操作步骤关键字。 */
    enum class Keyword(val defaultDeclaredName: String) {
        START("start"),
        DONE("done"),
    }

    /** 操作步骤的宿主类型，由所属 definition / usage 的类型决定。 */
    private enum class HostType { PART, ITEM, ACTION, USE_CASE, STATE, REQUIREMENT }

    /**
     * hostType → 标准库包的限定名根。
     */
    private val hostTypeToLibraryQn: Map<HostType, String> = mapOf(
        HostType.PART to "Parts",
        HostType.ITEM to "Items",
        HostType.ACTION to "Actions",
        HostType.USE_CASE to "UseCases",
        HostType.STATE to "States",
        HostType.REQUIREMENT to "Occurrences",
    )

    /**
     * Requirement 上的成员名与默认声明名不一致：
     * [Keyword.START] 对应 `startShot`；[Keyword.DONE] 对应 `endShot`。
     */
    private val overrideModelName: Map<Pair<HostType, Keyword>, String> = mapOf(
        (HostType.REQUIREMENT to Keyword.START) to "startShot",
        (HostType.REQUIREMENT to Keyword.DONE) to "endShot",
    )

    /**
     * hostType → 库包中基类型的本地名（不含包路径）。
     */
    private val hostTypeToBaseTypeName: Map<HostType, String> = mapOf(
        HostType.PART to "Part",
        HostType.ITEM to "Item",
        HostType.ACTION to "Action",
        HostType.USE_CASE to "UseCase",
        HostType.STATE to "StateAction",
        HostType.REQUIREMENT to "Occurrence",
    )

    /** 标准库 [Type] 实例缓存，按限定名索引。 */
    private val typeByQualifiedNameCache: ConcurrentHashMap<String, Type> = ConcurrentHashMap()

    /**
     * 公开 API：相对于 [owner] 解析 [keyword]，返回命中库中的类型化 [Type]，找不到时返回 null。
     * 结果按限定名缓存。
     */
    fun resolve(owner: EObject, keyword: Keyword): Type? {
        // The qualified name comes from the host category alone, e.g. an ActionUsage with DONE
        // gives "Actions::Action::done". An owner that is not a Namespace still yields null here,
        // even when a name could be built.
        val qualifiedName = resolveQualifiedName(owner, keyword) ?: return null
        val namespaceOwner = owner as? Namespace ?: return null
        // The key depends only on host type and keyword, so the cache holds at most twelve
        // entries; a cached type is reused only when it lives in the owner's resource set or in
        // the library set that it delegates to.
        val ownerResourceSet = namespaceOwner.eResource()?.resourceSet
        // The library set is known only when the owner's resource set is a DelegatingResourceSet.
        // An owner outside any resource leaves both sets null, so only a cached type that is also
        // outside every resource set is reused.
        val librarySet = (ownerResourceSet as? DelegatingResourceSet)?.delegate
        typeByQualifiedNameCache[qualifiedName]
            ?.takeIf { it.eResource()?.resourceSet.let { set -> set === ownerResourceSet || set === librarySet } }
            ?.let { return it }
        val resolvedType = resolveByQualifiedName(namespaceOwner, qualifiedName) ?: return null
        // This overwrites any entry from another resource set, so each name holds the most
        // recently resolved type.
        typeByQualifiedNameCache[qualifiedName] = resolvedType
        return resolvedType
    }

    /** 公开 API：按宿主类型返回块的 CSS 样式类。 */
    fun resolveBlockCssClass(owner: EObject): String {
        // Owners with no host category fall back to yellow, and so do actions, use cases and
        // states.
        val type = resolveHostType(owner) ?: return "as-style-yellow"
        return when (type) {
            HostType.PART -> "as-style-green"
            HostType.ITEM -> "as-style-red"
            HostType.REQUIREMENT -> "as-style-yellow"
            else -> "as-style-yellow"
        }
    }

    /** 公开 API：相对于 [owner] 返回 [keyword] 对应元素在库包下的全限定名。 */
    fun resolveQualifiedName(owner: EObject, keyword: Keyword): String? {
        val hostType = resolveHostType(owner) ?: return null
        val libraryQn = hostTypeToLibraryQn[hostType] ?: return null
        // Only requirement hosts rename the member, e.g. REQUIREMENT with START gives
        // "Occurrences::Occurrence::startShot".
        val modelName = overrideModelName[hostType to keyword] ?: keyword.defaultDeclaredName
        val baseTypeName = hostTypeToBaseTypeName[hostType]?.takeIf { it.isNotBlank() } ?: return null
        return "$libraryQn::$baseTypeName::$modelName"
    }

    /** 公开 API：按 [qualifiedName] 在标准库 / 语言作用域中解析一个 [EObject]。 */
    fun resolveElement(owner: Namespace, qualifiedName: String): EObject? {
        return resolveByQualifiedName(owner, qualifiedName)
    }

    /**
     * 先走标准库 library-namespace 解析，再退回 owner.resolve。后者同时支持：
     * - 直接命中 [Type]；与
     * - 命中 [Membership]，取其成员元素。
     */
    private fun resolveByQualifiedName(owner: Namespace, qualifiedName: String): Type? {
        // The library search runs first, so the owner's scope is consulted only when the library
        // has no match.
        resolveViaLibraryProvider(owner, qualifiedName)?.let { return it }
        // Fallback: 直接 resolve —— 可能命中语言作用域。
        val resolved = owner.resolve(qualifiedName) as? EObject ?: return null
        return membershipToType(resolved)
    }

    /**
     * 经 [LibraryNamespaceProvider] 按限定名查找 [Type]；未命中时退回到父包做 owned-member
     * 本地名匹配。
     */
    private fun resolveViaLibraryProvider(owner: Namespace, qualifiedName: String): Type? {
        // Uses the provider already attached to the owner, and builds one from the owner when none
        // is attached.
        val provider = LibraryNamespaceProvider.getFrom(owner) ?: LibraryNamespaceProvider(owner)
        val direct = provider.getNamespaceFromLibrary<Type>(qualifiedName, Type::class.java)
        if (direct != null) {
            return direct
        }
        return resolveFromParentLibraryNamespace(provider, qualifiedName)
    }

    private fun resolveFromParentLibraryNamespace(provider: LibraryNamespaceProvider, qualifiedName: String): Type? {
        val lastSep = qualifiedName.lastIndexOf("::")
        // Names with no "::", or whose only separator is at the start, cannot be split into parent
        // and member, so the lookup stops.
        if (lastSep <= 0) return null
        val parentQn = qualifiedName.substring(0, lastSep)
        // For "Actions::Action::done" the parent is "Actions::Action" and the simple name is
        // "done".
        val simpleName = qualifiedName.substring(lastSep + "::".length)
        val parent = provider.getNamespaceFromLibrary(parentQn) ?: return null
        // Only owned memberships of the parent are searched, and the first one whose name or short
        // name matches wins.
        val member = parent.ownedMembership.firstOrNull { it.memberName == simpleName || it.memberShortName == simpleName }
        return (member?.memberElement as? Type)
    }

    /**
     * A Type is returned as is, a Membership is unwrapped to its member element, and anything else
     * gives null.
     */
    private fun membershipToType(resolved: EObject): Type? = when (resolved) {
        is Type -> resolved
        is Membership -> resolved.memberElement as? Type
        else -> null
    }

    /** 根据 [owner] 的类型把 owner 归入 6 类之一；否则返回 null。 */
    private fun resolveHostType(owner: EObject): HostType? = when {
        // The first matching branch wins. PartUsage is tested before ItemUsage, and UseCase and
        // State before Action, because in SysML the former specialize the latter. OccurrenceUsage
        // comes last, so only occurrences not caught earlier fall into REQUIREMENT.
        owner is PartUsage || owner is PartDefinition -> HostType.PART
        owner is MetadataDefinition || owner is ItemUsage || owner is ItemDefinition -> HostType.ITEM
        owner is UseCaseUsage || owner is UseCaseDefinition -> HostType.USE_CASE
        owner is StateUsage || owner is StateDefinition -> HostType.STATE
        owner is ActionUsage || owner is ActionDefinition -> HostType.ACTION
        owner is RequirementUsage || owner is RequirementDefinition || owner is OccurrenceUsage -> HostType.REQUIREMENT
        else -> null
    }

    /**
     * True only for action, use-case and state hosts. Owners with no host category are never drawn
     * as circles.
     */
    fun useCircleShape(owner: EObject): Boolean {
        val hostType = resolveHostType(owner) ?: return false
        return hostType in circleHosts
    }

    /**
     * Declared after useCircleShape but initialized with the object, before any call can read it.
     */
    private val circleHosts: Set<HostType> = setOf(
        HostType.ACTION,
        HostType.USE_CASE,
        HostType.STATE,
    )

    /** 返回块的构造型名。Part/Item 走 part/item，其余走 feature。*/
    fun resolveBlockStereotype(owner: EObject): String = when (resolveHostType(owner)) {
        HostType.PART -> "part"
        HostType.ITEM -> "item"
        // Every host other than part and item, and owners with no category, get "feature".
        HostType.ACTION, HostType.REQUIREMENT, HostType.USE_CASE, HostType.STATE -> "feature"
        else -> "feature"
    }
}
