/*
 * Creates SysML features nested in another feature or placed under a namespace. A Feature owner
 * gets a deferred command that wraps the feature in a FeatureMembership, attaches it and numbers
 * its name. Any other Namespace uses the inherited creation, and all remaining owners raise
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object FeatureDefine : AbstractFeatureDefine<Feature>() {

    override fun schemaId(): String = "Core-Features-Feature"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.feature

    override fun getDefaultName(element: Feature): String = "feature"

    override fun doCreate(owner: EObject, element: Feature): DeferredResultCommand<Feature> {
        // Branch order matters because a when takes the first matching type, so an owner that is a
        // Feature is handled here even if it is also a Namespace.
        return when (owner) {
            is Feature -> SemanticNodeCreateCommand(owner, element) { container, feature ->
                val relationship = SysmlFactory.eINSTANCE.createFeatureMembership()
                relationship.ownedRelatedElement.add(feature)
                container.ownedRelationship.add(relationship)

                val defaultName = getDefaultName(feature)
                if (defaultName.isNotEmpty()) {
                    // The count is taken after the membership is added and matches only the exact
                    // same eClass, so instances of subclasses are not counted.
                    val index = container.ownedMember.count {
                        it.eClass() == feature.eClass()
                    }
                    feature.declaredName = defaultName + index
                }
            }

            is Namespace -> super.doCreate(owner, element)
            else -> throw IllegalContainerException()
        }
    }
}
