/*
 * Builds the model for a new send action inside a Namespace owner. doCreate returns a
 * SemanticNodeCreateCommand whose lambda wraps the usage in a FeatureMembership on the owner,
 * names it, marks it composite, and then calls addParameterWithOptionalNull three times. That
 * helper creates an IN ReferenceUsage, may give it a FeatureValue holding a NullExpression, and
 * attaches it to the usage through a ParameterMembership. The calls add the parameters to
 * ownedRelationship in the order payload, sender, receiver.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type

/**
 * Defines SendActionUsage nodes: named "send" plus an index, with payload, sender and receiver IN
 * parameters.
 */
object SendActionUsageDefine : AbstractV2NodeDefine<SendActionUsage>() {
    override fun schemaId(): String {
        return "Systems-Actions-SendActionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.sendActionUsage
    }

    override fun getDefaultName(element: SendActionUsage): String {
        return "send"
    }

    /**
     * Only a Namespace can own the node; any other owner reaches IllegalContainerException.
     */
    override fun doCreate(owner: EObject, element: SendActionUsage): DeferredResultCommand<SendActionUsage> {
        if (owner is Namespace) {
            // The model edits are in the lambda passed to the command and do not run as part of
            // this statement.
            return SemanticNodeCreateCommand(owner, element) { o: Namespace, send: SendActionUsage ->
                val relationship = SysmlFactory.eINSTANCE.createFeatureMembership()
                // The FeatureMembership owns the usage and the owner owns the membership, so the
                // owner holds the usage only through that relationship.
                relationship.ownedRelatedElement.add(send)
                o.ownedRelationship.add(relationship)

                if (owner is Type) {
                    send.isComposite = true
                }
                // For example, the default "send" plus an index of 2 from getIndex gives "send2".
                send.declaredName = getDefaultName(send) + getIndex(owner, send)
                send.isComposite = true

                // 添加入参
                // 1 payload: default value = null；
                this.addParameterWithOptionalNull(send, "payload", withNullDefault = true)
                // 2 sender: 默认无值（不做量化）
                this.addParameterWithOptionalNull(send, "sender", withNullDefault = false)
                // 3 receiver
                this.addParameterWithOptionalNull(send, "receiver", withNullDefault = true)
            }
        }
        throw IllegalContainerException()
    }

    /**
     * 在[owner]下添加一个名为[paramName]的入参
     * @param withNullDefault 创建的入参默认为null
     */
    internal fun addParameterWithOptionalNull(owner: SendActionUsage, paramName: String, withNullDefault: Boolean) {
        val refUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
        refUsage.declaredName = paramName
        refUsage.direction = FeatureDirectionKind.IN

        // Without the default, the parameter gets no FeatureValue at all.
        if (withNullDefault) {
            // 默认值设置为null
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            val nullExpr = SysmlFactory.eINSTANCE.createNullExpression()
            featureValue.ownedRelatedElement.add(nullExpr)
            // The parameter owns the FeatureValue and the FeatureValue owns the NullExpression,
            // which gives payload and receiver a null default.
            refUsage.ownedRelationship.add(featureValue)
        }

        val membership = SysmlFactory.eINSTANCE.createParameterMembership()
        membership.ownedRelatedElement.add(refUsage)

        // Each call appends a new membership, so calling it twice with the same name adds two
        // parameters.
        owner.ownedRelationship.add(membership)
    }
}
