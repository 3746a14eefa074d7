package cn.com.norromex.artstudio.charon.transform.mapping

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlFactory

/**
 * 转换上下文 — 在一次转换批次中贯穿传递。
 * <p>
 * 交叉引用通过此上下文实现：
 * - [getMapped] 获取已转换的对象（用于查表引用，不创建新对象）
 * - [getOrCreate] 获取或创建已转换对象（确保只转换一次）
 */
class TransformContext(
    val sourceResource: Resource,
    val targetResourceSet: ResourceSet,
    val targetResource: Resource,
    val mappingRegistry: MappingRegistry
) {

    /** 已转换的源元素 → 目标元素映射缓存 */
    private val cache = mutableMapOf<EObject, EObject>()

    /** 已收集的转换问题 */
    val issues = mutableListOf<TransformIssue>()

    // --- 查询 ---

    /**
     * 获取已转换的目标元素。
     * <p>
     * 用于在转换过程中引用已有的对象，
     * 不会触发新的转换。如果目标元素不存在则返回 null。
     */
    fun <T : EObject> getMapped(source: EObject): T? {
        // The result is null both when the source is unmapped and when its cached target is not a
        // T.
        @Suppress("UNCHECKED_CAST")
        return cache[source] as? T
    }

    // --- 转换 ---

    /**
     * 获取已转换的目标元素，如果不存在则创建。
     * <p>
     * 创建流程：
     * 1. 检查 Mapping.filter → 为 false 则跳过（返回 null）
     * 2. 检查缓存 → 存在则返回
     * 3. 调用 Mapping.transform 创建目标对象
     * 4. 缓存并调用 Mapping.postProcess 处理关系
     * 5. 返回目标对象
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : EObject> getOrCreate(source: EObject, mapping: Mapping<*, T>): T? {
        val typedMapping = mapping as Mapping<EObject, T>
        // The filter runs before the cache lookup, so a rejected source gives null even if it is
        // already cached.
        if (!typedMapping.filter(source)) return null

        // The cache is keyed by source only. Another mapping for the same source gets the first
        // mapping's target, cast without a check.
        cache[source]?.let { return it as T }

        val target = typedMapping.transform(source, this)
        // The target is cached before postProcess. A recursive getOrCreate on the same source, for
        // example through a cycle, then returns this target instead of looping.
        cache[source] = target
        typedMapping.postProcess(source, target, this)
        return target
    }

    // --- 图构建工具 ---

    /**
     * 建立 Membership 关系。
     * <p>
     * SysMLv2 中，每个元素必须通过 Membership 被拥有。
     * 本方法创建 OwningMembership 并设置 ownedRelatedElement 和 memberElement。
     */
    fun addMembership(owner: Namespace, member: Element): OwningMembership {
        val membership = SysmlFactory.eINSTANCE.createOwningMembership()
        membership.ownedRelatedElement.add(member)
        membership.memberElement = member
        owner.ownedRelationship.add(membership)
        return membership
    }

    /**
     * 添加 Annotation（通过 Comment 实现）。
     * <p>
     * type 作为 Comment 的 declaredName，
     * attributes 转为 Comment body，格式为 "key1=val1; key2=val2"。
     */
    fun addAnnotation(target: Element, annotationType: String, attributes: Map<String, String>) {
        val comment = SysmlFactory.eINSTANCE.createComment()
        comment.declaredName = annotationType
        if (attributes.isNotEmpty()) {
            // For example, {a=1, b=2} becomes "a=1; b=2". Nothing is escaped, so values containing
            // "; " or "=" cannot be split back. An empty map leaves body unset.
            comment.body = attributes.entries.joinToString("; ") { "${it.key}=${it.value}" }
        }
        addAnnotatingElement(target, comment)
    }

    /**
     * 添加 AnnotatingElement（via Annotation）。
     * <p>
     * TopLevel 的 AnnotatingElement 需要通过 Annotation 关联到目标元素。
     */
    fun addAnnotatingElement(target: Element, annotatingElement: AnnotatingElement): Relationship {
        val annotation = SysmlFactory.eINSTANCE.createAnnotation()
        annotation.ownedRelatedElement.add(annotatingElement)
        target.ownedRelationship.add(annotation)
        return annotation
    }

    /**
     * 将 target 添加到目标 Resource 的 contents。
     * <p>
     * 仅当：
     * - target 是 Root（无容器）
     * - target 的源不是另一个已转换对象的子元素
     */
    fun attachIfRoot(source: EObject, target: EObject): Boolean {
        // Targets already owned, for example through addMembership, stay where they are.
        if (target.eContainer() != null) return false
        val srcContainer = source.eContainer()
        // A source whose container is already mapped is taken to be owned by that container's
        // target. Because getOrCreate caches a parent before its postProcess, children created
        // there see the parent as mapped.
        if (srcContainer != null && getMapped<EObject>(srcContainer) != null) return false
        return targetResource.contents.add(target)
    }

    // --- 问题记录 ---

    /** 记录一个警告 */
    fun warning(message: String, source: EObject? = null, mappingName: String = "") {
        issues.add(
            TransformIssue(
                level = IssueLevel.WARNING,
                sourceElement = source?.let { it.toString() },
                message = message,
                mappingName = mappingName
            )
        )
    }

    /** 记录一个错误 */
    fun error(message: String, source: EObject? = null, mappingName: String = "", throwable: Throwable? = null) {
        issues.add(
            TransformIssue(
                level = IssueLevel.ERROR,
                sourceElement = source?.let { it.toString() },
                message = message,
                mappingName = mappingName,
                throwable = throwable
            )
        )
    }
}
