/*
 * Builds the create command for a CollaborationUse node, which only a Classifier owner may hold.
 * The element joins the owner's collaborationUses and then gets a generated name.
 */
package cn.com.norromex.artstudio.charon.uml.simpleclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.CollaborationUse
import org.eclipse.uml2.uml.UMLPackage

object CollaborationUseDefine : AbstractNodeDefine<CollaborationUse>() {
    override fun doCreate(owner: EObject, element: CollaborationUse): DeferredResultCommand<CollaborationUse> {
        // Class, Interface, DataType and Collaboration owners all pass this single Classifier
        // check. A Package owner is not a Classifier, so it falls through to the exception.
        return when (owner) {
            is Classifier -> SemanticNodeCreateCommand<Classifier, CollaborationUse>(owner, element) { clazz, ele ->
                clazz.collaborationUses.add(ele)
                ele.name = generateNamedElementName(ele)
            }

            else          -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass = UMLPackage.Literals.COLLABORATION_USE
}
