package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 定义 SysML v2 模型中的 `OwningMembership` 元类。
 *
 * `OwningMembership` 是用于表示“模型元素被拥有”的语义关系。它的典型含义
 * 是：某个命名空间（父命名空间）通过成员关系拥有另一个元素（子元素）。
 *
 * 本定义类承担的职责：
 * 1. 提供语义模型中的语义类型标识（schemaId）；
 * 2. 对应 SysML 语义层面的 `EClass`（`SysmlPackage.getOwningMembership()`）；
 * 3. 约束边的语义起点与端点：
 *    - source：必须为 `Namespace`（作为父命名空间）；
 *    - target：必须为 `Namespace`（作为子元素）。
 * 4. 创建时建立引用：
 *    - 关系侧：将 target 加入关系的 `ownedRelatedElement`；
 *    - 父命名空间侧：将关系加入 source 的 `ownedRelationship`。
 *
 * 实现约束：
 * - 默认名称为空字符串，避免在关系语义上引入不必要的标签展示；
 * - 若 owner 不是 `Namespace`，抛出 [IllegalContainerException]；
 * - 若 target 是 source 自身或其祖先，抛出 [IllegalArgumentException]。
 *
 * @see OwningMembership
 * @see AbstractV2EdgeDefine
 */
object OwningMembershipDefine : AbstractV2EdgeDefine<OwningMembership, Namespace, Namespace>() {

    /**
     * SchemaIdConverter splits this id into category "Namespaces" and element name
     * "OwningMembership", so the middle segment must stay free of dashes.
     */
    override fun schemaId() = "Root-Namespaces-OwningMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.owningMembership

    /**
     * 为边（关系）生成创建命令。
     *
     * 功能：
     * - 将 target 从原来的所属关系中移出，并挂到新建的关系下；
     * - 将关系加入 source 的 `ownedRelationship` 集合；
     * - 两端均为 `Feature` 时，为关系补充两端的 `EndFeatureMembership`。
     *
     * @param owner 容器元素，必须为 `Namespace`
     * @param element 新建的关系元素
     * @param source 父命名空间
     * @param target 被拥有的成员
     * @return 延迟结果命令
     */
    override fun doCreate(
        owner: EObject,
        element: OwningMembership,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<OwningMembership> {
        // A non-Namespace owner is rejected while the command is being built, before any model
        // change.
        return if (owner is Namespace) {
            SemanticEdgeCreateCommand(owner, element, source, target) { o: Namespace, e: OwningMembership, s: Namespace, t: Namespace ->
                // 1) 生成默认名称
                generateDefaultName(o, e)

                val member: Element = t
                val owningNamespace: Namespace = s

                // 2) 校验：成员不能挂到自身或其后代下
                if (owningNamespace === member || EcoreUtil.isAncestor(member, owningNamespace)) {
                    // This is thrown before the member is detached, so a rejected call leaves its
                    // old ownership in place.
                    throw IllegalArgumentException("OwningMembership 不能把成员挂到自身或其后代下: source=${s.eClass().name}, target=${t.eClass().name}")
                }

                // 从成员原来的所属关系中移除(如果之前有的话)
                val previousOwnership = member.owningRelationship
                // If the previous membership holds only this member, it is removed from its owner
                // as a whole. If it holds several, only this member is dropped from it.
                if (previousOwnership != null) {
                    if (previousOwnership.ownedRelatedElement.size == 1) {
                        // With no owning element there is nothing to remove the membership from,
                        // so it is left as is.
                        previousOwnership.owningRelatedElement?.ownedRelationship?.remove(previousOwnership)
                    } else {
                        previousOwnership.ownedRelatedElement.remove(member)
                    }
                }

                // 将成员挂到关系下
                e.ownedRelatedElement.add(member)
                // 将关系加入父命名空间
                owningNamespace.ownedRelationship.add(e)

                // The end memberships are added only when both ends are Features, with the source
                // end first and then the target.
                if (s is Feature && t is Feature) {
                    e.ownedRelationship.addAll(
                        listOf(createEndFeatureMembership(s), createEndFeatureMembership(t))
                    )
                }
            }
        } else {
            throw IllegalContainerException()
        }
    }

    /**
     * 获取默认名称：该类型关系不使用自动名称。
     */
    override fun getDefaultName(element: OwningMembership): String = ""
}
