/*
 * Creates accept-action nodes in a SysML model. doCreate accepts only a Namespace owner and throws
 * IllegalContainerException for any other owner. It wraps the new AcceptActionUsage in a
 * FeatureMembership, gives it a numbered default name and attaches an inbound "payload"
 * ReferenceUsage through a ParameterMembership. The private helpers look for an existing inbound
 * payload and add one only when none is found. They can also give a payload a FeatureTyping whose
 * type comes from local ItemDefinitions, then from the Items::Item lookup, and otherwise from a
 * new Item definition.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type

object AcceptActionUsageDefine : AbstractV2NodeDefine<AcceptActionUsage>() {

    override fun schemaId() = "Systems-Actions-AcceptActionUsage"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.acceptActionUsage

    override fun getDefaultName(element: AcceptActionUsage) = "accept"

    override fun doCreate(owner: EObject, element: AcceptActionUsage): DeferredResultCommand<AcceptActionUsage> {
        return when (owner) {
            is Namespace -> {
                // Inside the command, o is the owner and accept is the new element; the
                // FeatureMembership owns accept and the owner owns the membership, which makes the
                // usage a feature of the owner.
                SemanticNodeCreateCommand(owner, element) { o, accept ->
                    val relation = SysmlFactory.eINSTANCE.createFeatureMembership()
                    relation.ownedRelatedElement += accept
                    o.ownedRelationship += relation
                    if (owner is Type) {
                        accept.isComposite = true
                    }
                    val name = getDefaultName(accept)
                    val index = getIndex(owner, accept)
                    // The default name and the index are joined without a separator; for example,
                    // "accept" with an index of 2 gives "accept2".
                    accept.declaredName = "${name}$index"
                    accept.isComposite = true
                    // 每个新建的 accept 动作都带一个输入方向的 payload 参数
                    val payloadRef = SysmlFactory.eINSTANCE.createReferenceUsage()
                    payloadRef.declaredName = "payload"
                    payloadRef.isComposite = false
                    payloadRef.direction = FeatureDirectionKind.IN
                    // The payload sits in a ParameterMembership rather than a plain membership,
                    // and findExistingPayload looks only at that kind of relationship.
                    val paramMem = SysmlFactory.eINSTANCE.createParameterMembership()
                    paramMem.ownedRelatedElement += payloadRef
                    accept.ownedRelationship += paramMem
                }
            }

            else -> throw IllegalContainerException()
        }
    }

    /**
     * 确保 accept 动作有自己的 payload 参数；已存在时返回 null，否则返回新建的参数。
     */
    private fun createPayloadParameterIfMissing(owner: AcceptActionUsage): ReferenceUsage? {
        // An existing inbound payload makes the method return null, so a non-null result means a
        // new parameter was just attached.
        val existingPayload = owner.findExistingPayload()
        if (existingPayload != null) {
            return null
        }

        val payloadRef = SysmlFactory.eINSTANCE.createReferenceUsage()
        payloadRef.declaredName = "payload"
        payloadRef.isComposite = false
        payloadRef.direction = FeatureDirectionKind.IN
        val paramMem = SysmlFactory.eINSTANCE.createParameterMembership()
        paramMem.ownedRelatedElement += payloadRef
        owner.ownedRelationship += paramMem
        return payloadRef
    }

    private fun AcceptActionUsage.findExistingPayload(): ReferenceUsage? {
        // Only directly owned ParameterMemberships are scanned, and the first ReferenceUsage with
        // direction IN is returned; an accept with no such parameter gives null.
        return ownedRelationship
            .filterIsInstance<ParameterMembership>()
            .asSequence()
            .flatMap { it.ownedRelatedElement.asSequence() }
            .filterIsInstance<ReferenceUsage>()
            .firstOrNull { it.direction == FeatureDirectionKind.IN }
    }

    @Suppress("unused")
    private fun ensurePayloadFeatureTyping(owner: Namespace, accept: AcceptActionUsage, payload: ReferenceUsage) {
        // A payload that already owns any FeatureTyping is left unchanged, so repeated calls do
        // not add a second typing.
        if (payload.ownedRelationship.any { it is FeatureTyping }) return

        val payloadType = owner.resolvePayloadType(accept) ?: return
        val typing = SysmlFactory.eINSTANCE.createFeatureTyping()
        typing.typedFeature = payload
        typing.type = payloadType
        payload.ownedRelationship += typing
    }

    /**
     * 查找 payload 类型：先找本地名为 Item 的 ItemDefinition，再找任一本地 ItemDefinition，
     * 再依次从 owner 和 accept resolve 全局 Items::Item；都没有时在 owner 下新建 Item。
     */
    private fun Namespace.resolvePayloadType(accept: AcceptActionUsage): Type? {
        // If nothing matches, the lookup adds a new Item definition to this namespace; a later
        // call then finds it by its name, so at most one Item is created this way.
        return ownedMember
            .filterIsInstance<ItemDefinition>()
            .firstOrNull { it.declaredName == "Item" }
            ?: ownedMember.firstOrNull { it is ItemDefinition } as? Type
            ?: resolve("Items::Item")?.memberElement as? Type
            ?: accept.resolve("Items::Item")?.memberElement as? Type
            ?: SysmlFactory.eINSTANCE.createItemDefinition().also {
                it.declaredName = "Item"
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                membership.ownedRelatedElement += it
                ownedRelationship += membership
            }
    }
}
