/*
 * Builds the command that creates an InstanceValue. doCreate accepts only a Slot as owner and
 * returns a SemanticNodeCreateCommand whose callback adds the value to the slot's values and gives
 * it a generated name. Any other owner makes doCreate throw IllegalContainerException instead of
 * returning a command.
 */
package cn.com.norromex.artstudio.charon.uml.values

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.InstanceValue
import org.eclipse.uml2.uml.Slot
import org.eclipse.uml2.uml.UMLPackage

object InstanceValueDefine : AbstractNodeDefine<InstanceValue>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.INSTANCE_VALUE

    @Override
    override fun doCreate(owner: EObject, element: InstanceValue): DeferredResultCommand<InstanceValue> {
        if (owner is Slot) {
            return SemanticNodeCreateCommand(owner, element) { o, i ->
                o.values.add(i)
                // Naming runs after the add, so the value already belongs to the slot when its
                // name is generated.
                i.setName(generateNamedElementName(i))
            }
        }
        throw IllegalContainerException()
    }
}
