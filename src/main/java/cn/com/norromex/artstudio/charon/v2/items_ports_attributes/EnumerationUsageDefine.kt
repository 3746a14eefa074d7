/*
 * Creates enumeration usages under a namespace. doCreate returns a deferred command, and its
 * callback wraps the new usage in a membership chosen by the owner's kind. The callback then
 * attaches that membership to the owner and numbers the usage's name by counting the owner's
 * matching members.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object EnumerationUsageDefine : AbstractFeatureDefine<EnumerationUsage>() {
    override fun schemaId(): String = "Systems-Enumerations-EnumerationUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.enumerationUsage
    /**
     * An owner that is not a Namespace raises IllegalContainerException at once, and no command is
     * returned.
     */
    override fun doCreate(owner: EObject, element: EnumerationUsage): DeferredResultCommand<EnumerationUsage> {
        return if (owner is Namespace) {
            SemanticNodeCreateCommand<Namespace, EnumerationUsage>(owner, element) { o, cla ->
                //左侧可能是特征、定义、也可能是其他的命名空间节点
                val relationship: OwningMembership = when (owner) {
                    is EnumerationDefinition -> {
                        SysmlFactory.eINSTANCE.createVariantMembership()
                    }

                    is Feature -> {
                        SysmlFactory.eINSTANCE.createFeatureMembership()
                    }

                    else -> {
                        SysmlFactory.eINSTANCE.createOwningMembership()
                    }
                }
                // The usage is placed in the membership first, and then the membership is added to
                // the owner's owned relationships.
                relationship.getOwnedRelatedElement().add(cla)
                owner.getOwnedRelationship().add(relationship)
                val ownedMember = owner.getOwnedMember()
                // This counts owned members that are instances of element's runtime class, read
                // after the membership is added. For example, a count of 3 gives the name enum3.
                val size = ownedMember.filter { element::class.java.isInstance(it) }.size
                val typeName = getDefaultName(element)
                cla.setDeclaredName("${typeName}${size}")
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override fun getDefaultName(element: EnumerationUsage): String = "enum"
}
