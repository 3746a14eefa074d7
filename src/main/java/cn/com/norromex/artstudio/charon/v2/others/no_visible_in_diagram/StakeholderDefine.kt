/*
 * Creates stakeholders as PartUsage elements that sit in a Namespace through a new
 * StakeholderMembership rather than through a plain membership. The object reuses the PartUsage
 * schema key and EClass, supplies the default name "stakeholder", builds the creation command, and
 * afterwards sets the new element's direction to IN.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object StakeholderDefine : AbstractFeatureDefine<PartUsage>() {
    private val partUsageEClass: EClass = SysmlPackage.eINSTANCE.partUsage
    override fun schemaId(): String = "Systems-Parts-PartUsage"

    override val eClass: EClass get() = partUsageEClass

    override fun getDefaultName(element: PartUsage): String = "stakeholder"

    /**
     * Any owner that is not a Namespace raises IllegalContainerException. Otherwise the lambda
     * wraps the element in a new StakeholderMembership, attaches that membership to the owner, and
     * only then names the element.
     */
    override fun doCreate(owner: EObject, element: PartUsage): DeferredResultCommand<PartUsage> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand (
                owner,
                element,
                { ns: Namespace, cla: PartUsage ->
                    val relationship = SysmlFactory.eINSTANCE.createStakeholderMembership()
                    relationship.ownedRelatedElement.add(cla)
                    owner.ownedRelationship.add(relationship)
                    // The name is the default name with an index appended; if getIndex returned 2,
                    // the element would be named "stakeholder2".
                    val name = getDefaultName(cla) + getIndex(owner, cla)
                    cla.declaredName = name
                },
            )
        } else {
            throw IllegalContainerException()
        }
    }

    override fun createAfter(owner: EObject, element: PartUsage) {
        element.direction = FeatureDirectionKind.IN
    }
}
