/*
 * Builds the command that adds a slot to an instance specification, and rejects any other owner
 * with IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.Slot
import org.eclipse.uml2.uml.UMLPackage

object SlotDefine : AbstractNodeDefine<Slot>() {

  override val eClass: EClass get() = UMLPackage.Literals.SLOT

  override fun doCreate(owner: EObject, element: Slot): DeferredResultCommand<Slot> {
    return when (owner) {
      is InstanceSpecification -> {
        // No name is generated here, unlike the other defines, because in UML a slot is not a
        // named element.
        SemanticNodeCreateCommand(owner, element) { o: InstanceSpecification, s: Slot ->
          o.slots.add(s)
        }
      }

      else -> throw IllegalContainerException()
    }
  }
}
