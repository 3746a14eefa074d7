/*
 * Registers the schema node for SysML port definitions and builds the command that creates one.
 * doCreate accepts only a Namespace owner. The deferred block then wraps the new element in a
 * membership chosen by MembershipHelper and attaches it to the owner. It names the element from
 * getDefaultName plus getIndex and gives it an owned conjugated port definition linked back
 * through a PortConjugation. Any other owner raises IllegalContainerException before a command
 * exists.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Usage

object PortDefinitionDefine : AbstractV2NodeDefine<PortDefinition>() {
    override fun schemaId(): String = "Systems-Ports-PortDefinition"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.portDefinition
    }

    override fun doCreate(
        owner: EObject,
        element: PortDefinition
    ): DeferredResultCommand<PortDefinition> {
        // The owner check runs when doCreate is called, so a non-namespace owner fails at once
        // rather than when the command executes.
        if (owner is Namespace) {
            return SemanticNodeCreateCommand(owner, element) { o, cla ->
                val type = MembershipHelper.determineMembershipType(o, cla)
                // The element is contained by the membership and the membership by the owner,
                // which makes the new definition a member of the owner's namespace.
                type.ownedRelatedElement.add(cla)
                owner.ownedRelationship.add(type)

                val defaultName = getDefaultName(cla)
                val index = getIndex(owner, cla)
                // The name is the default name with getIndex's value appended, so an index of 3
                // gives portDef3.
                cla.declaredName = defaultName + index

                if (cla is Usage) {
                    if(cla is AttributeUsage){
                        cla.isComposite = false
                    }else{
                        cla.isComposite = true
                    }
                }

                // Every port definition owns its conjugated port definition.
                val conjugatePort = SysmlFactory.eINSTANCE.createConjugatedPortDefinition()
                // Wrapping the conjugate in an OwningMembership puts it into the new port
                // definition's ownedRelationship, so it is contained by that definition.
                val rel = SysmlFactory.eINSTANCE.createOwningMembership()
                rel.ownedRelatedElement.add(conjugatePort)
                cla.ownedRelationship.add(rel)
                // The conjugation links the new definition as the original and the conjugate as
                // the conjugated type, and it is owned by the conjugate.
                val portConjugation = SysmlFactory.eINSTANCE.createPortConjugation()
                portConjugation.originalPortDefinition = cla
                portConjugation.conjugatedType = conjugatePort
                conjugatePort.ownedRelationship.add(portConjugation)
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override fun getDefaultName(element: PortDefinition): String {
        return "portDef"
    }
}
