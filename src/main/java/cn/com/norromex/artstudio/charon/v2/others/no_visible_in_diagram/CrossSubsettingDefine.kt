/*
 * Registers the SysML cross-subsetting relationship as an edge definition and builds its creation
 * command. The owner must be a Namespace, checked at once. Inside the command body, both ends must
 * be Features. The source Feature, not the owner, receives the new relationship in its
 * ownedRelationship list.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object CrossSubsettingDefine : AbstractV2EdgeDefine<CrossSubsetting, Namespace, Namespace>() {
    override fun schemaId(): String = "Core-Features-CrossSubsetting"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.crossSubsetting
    }

    override fun doCreate(
        owner: EObject,
        element: CrossSubsetting,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<CrossSubsetting> {
        // The owner check runs before any command exists, so a wrong owner fails at once; the
        // endpoint check runs only inside the lambda handed to the command.
        return if (owner is Namespace) {
            SemanticEdgeCreateCommand<Namespace, CrossSubsetting, Namespace, Namespace>(owner, element, source, target) { owner, element, source, target ->
                generateDefaultName(owner, element)
                when {
                    source is Feature && target is Feature -> {
                        element.apply {
                            // The target fills both the crossed and the subsetted role, and the
                            // source is the subsetting side, so a source A and target B give
                            // crossed = B, subsetting = A, subsetted = B.
                            this.crossedFeature = target
                            this.subsettingFeature = source
                            this.subsettedFeature = target
                            // Inside this lambda the owner is used only for the default name; the
                            // relationship is listed under the source.
                            source.ownedRelationship.add(element)
                        }
                    }

                    else -> throw IllegalArgumentException(
                        "CrossSubsetting 的端点必须是 Feature 类型，但实际是 source: ${source.eClass().name}, target: ${target.eClass().name}",
                    )
                }
            }
        } else {
            throw IllegalContainerException()
        }
    }
}
