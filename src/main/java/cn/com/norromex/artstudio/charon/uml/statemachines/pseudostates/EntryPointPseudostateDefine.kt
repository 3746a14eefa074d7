/*
 * Defines entry-point pseudostates and how one is created. When the owner is a StateMachine or a
 * State, the pseudostate is added to that owner's connection points and then given a generated
 * name. Any other owner is left to the inherited doCreate.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines.pseudostates

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import cn.com.norromex.artstudio.charon.uml.statemachines.AbstractPseudostateDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Pseudostate
import org.eclipse.uml2.uml.PseudostateKind
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.StateMachine

object EntryPointPseudostateDefine : AbstractPseudostateDefine(){
    override val kind: PseudostateKind
        get() = PseudostateKind.ENTRY_POINT_LITERAL

    override fun doCreate(owner: EObject, element: Pseudostate): DeferredResultCommand<Pseudostate> {

        // Each branch builds its command from the smart-cast owner, so the lambda's o has the type
        // that exposes that owner's connectionPoints list.
        val command=when(owner){
            // entry points of state machines and states go into their connection points
            is StateMachine ->{
                SemanticNodeCreateCommand(owner, element) { o, e ->
                    o.connectionPoints.add(e)
                    e.name = generateNamedElementName(e)
                }
            }
            is State ->{
                SemanticNodeCreateCommand(owner, element) { o, e ->
                    o.connectionPoints.add(e)
                    e.name = generateNamedElementName(e)
                }
            }
            else ->null
        }
        // A null command means the owner is neither a StateMachine nor a State, so the inherited
        // creation is used.
        return  command?:super.doCreate(owner,element)
    }
}
