/*
 * Shared base for SysML2 edge definitions. A subclass supplies a schema id, and the identify
 * value, the "sysml2_"-prefixed semantic type id and the icon lookup are all derived from it.
 * doCreate rejects owners that are not a Namespace. It then returns a deferred command whose
 * callback places the edge under the owner, names it and adds two end memberships for source and
 * target. Each end reference goes through setupReferenceSubsetting, which turns a nested feature
 * into a feature chain up to the owner context.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.SysmlFactory
import java.net.URL

/**
 * SysML2 边定义
 *
 * 所有 sysml2 模型的边节点在此基础上扩展
 */
abstract class AbstractV2EdgeDefine<E : Element, S : Element, T : Element> : AbstractEdgeDefine<E, S, T>() {
    abstract fun schemaId(): String

    val SYSML2 = "sysml2"

    override val identify: String
        get() = schemaId()

    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}"

    var logger: Logger = LogManager.getLogger(AbstractV2EdgeDefine::class.java)
    override val iconUrl: URL?
        get() = try {
            // Looks for an icon named after identify and falls back to the generic
            // subclassification icon when no such resource exists; an exception is logged and
            // yields no icon.
            this.javaClass.classLoader.getResource("custom-icons/sysml2/$identify.svg")
                ?: this.javaClass.classLoader.getResource("custom-icons/sysml2/Core-Classifiers-Subclassification.svg")
        } catch (e: Exception) {
            logger.warn(e.message)
            null
        }

    override fun doCreate(owner: EObject, element: E, source: S, target: T): DeferredResultCommand<E> {
        // Edges can only be owned by a Namespace, so any other owner aborts before a command is
        // built.
        if (owner !is Namespace) {
            throw IllegalContainerException()
        }
        return SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
            // 元素进入 container 之下 (对 feature 特殊处理)
            val relationship = if (owner is Feature) {
                SysmlFactory.eINSTANCE.createFeatureMembership()
            } else {
                SysmlFactory.eINSTANCE.createOwningMembership()
            }
            relationship.ownedRelatedElement.add(e)
            // After the owner takes the membership, a default name is set and the end memberships
            // are added with source first, then target; both ends are cast to Feature, so they
            // must be Features at run time.
            o.ownedRelationship.add(relationship)
            // 生成默认名称
            generateDefaultName(o, e)
            // 定制化配置
            e.ownedRelationship.addAll(
                listOf(
                    createEndFeatureMembership(s as Feature, o),
                    createEndFeatureMembership(t as Feature, o)
                )
            )
            MembershipHelper.syncIsCompositeForOwner(o, e)
        }
    }

    /**
     * 创建带级联的 EndFeatureMembership
     *
     * @param feature 需要引用的特征（可能是链式特征）
     * @return 配置好的 EndFeatureMembership
     */
    protected open fun createEndFeatureMembership(feature: Feature, ownerContext: Namespace? = null): EndFeatureMembership {
        // Builds a three-level ownership chain: the membership owns an end ReferenceUsage, which
        // owns a ReferenceSubsetting.
        val membership = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val referenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
        val referenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()

        // 设置基础特征
        referenceUsage.isEnd = true

        // This direct reference is set first and is then kept or replaced by
        // setupReferenceSubsetting, depending on how deeply the feature is nested.
        referenceSubsetting.referencedFeature = feature

        // 处理嵌套特征级联
        setupReferenceSubsetting(referenceSubsetting, feature, ownerContext)

        referenceUsage.ownedRelationship.add(referenceSubsetting)
        membership.ownedRelatedElement.add(referenceUsage)

        return membership
    }

    /**
     * 生成默认名称
     *
     * @param owner 容器命名空间
     * @param element 要生成名称的元素
     */
    protected open fun generateDefaultName(owner: Namespace, element: E) {
        val defaultName = getDefaultName(element)
        // An empty prefix, which is the default in this class, leaves the element unnamed;
        // subclasses opt in by overriding getDefaultName.
        if (defaultName.isNotEmpty()) {
            val index = getIndex(owner, element)
            // For example, prefix "link" with index 3 gives "link3".
            element.declaredName = "$defaultName$index"
        }
    }

    /**
     * Only owned members with the same EClass whose names start with the prefix (ignoring case)
     * are counted. A digit suffix counts as its number, a bare prefix as 0, and anything else is
     * ignored. The result is the highest value plus one, or 1 if nothing matches. Example: with
     * siblings "link", "Link2" and "linkA", the values are 0, 2 and ignored, so the result is 3.
     */
    protected fun getIndex(owner: Namespace, element: E): Int {
        val defaultName = getDefaultName(element)
        // 获取同类型元素的最大编号
        return owner.ownedMember
            .filter { it.eClass() == element.eClass() }
            .mapNotNull { existingMember ->
                if (existingMember.declaredName?.startsWith(defaultName, ignoreCase = true) == true) {
                    existingMember.declaredName.substring(defaultName.length).trim().let { suffix ->
                        when {
                            // A digit run too long for Int fails toIntOrNull and counts as 0.
                            suffix.matches(Regex("^\\d+$")) -> suffix.toIntOrNull() ?: 0
                            suffix.isEmpty() -> 0
                            else -> null
                        }
                    }
                } else null
            }
            .maxOrNull()?.plus(1) ?: 1
    }

    /**
     * 获取默认名称前缀
     * 子类可重写此方法提供特定的默认名称
     *
     * @param element 要生成名称的元素
     * @return 元素的默认名称前缀，空字符串表示使用基础默认行为
     */
    open fun getDefaultName(element: E): String = ""
}

/**
 * 处理引用子集关系的特征链
 * 用于创建连接特征路径（如 `base.a.b`）
 *
 * @param referenceSubsetting 引用子集关系对象
 * @param feature 最终的目标特征
 */
fun setupReferenceSubsetting(
    referenceSubsetting: ReferenceSubsetting,
    feature: Feature,
    ownerContext: Namespace? = null,
) {
    // Clears what the subsetting already owns, so a chain feature from an earlier call does not
    // remain.
    referenceSubsetting.ownedRelatedElement.clear()
    val path = mutableListOf<Element>()
    var current: Element = feature
    // Walks up the owners while they are Features, stopping before ownerContext or the first
    // non-Feature, and prepends each one so the path runs from outermost to the given feature.
    // Example: b owned by a, which is owned by feature base inside a package, gives [base, a, b].
    while (current is Feature && current != ownerContext) {
        path.add(0, current)
        current = current.owner
    }

    // A one-entry path stays a direct reference. Longer paths become a new Feature that owns one
    // FeatureChaining per entry, in path order, and the subsetting both references and owns that
    // Feature.
    if (path.size > 1) {
        val pathFeature = SysmlFactory.eINSTANCE.createFeature()
        path.forEach { f ->
            val chaining = SysmlFactory.eINSTANCE.createFeatureChaining()
            chaining.chainingFeature = f as Feature
            pathFeature.ownedRelationship.add(chaining)
        }
        referenceSubsetting.referencedFeature = pathFeature
        referenceSubsetting.ownedRelatedElement.add(pathFeature)
    } else {
        referenceSubsetting.referencedFeature = feature
    }
}
