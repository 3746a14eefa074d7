/*
 * Creates UML regions under a StateMachine or a State and rejects any other owner with
 * IllegalContainerException. Under a state machine the region is added to its regions, linked back
 * through stateMachine and given a generated name. Under a state it is only added to the state's
 * regions.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Region
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.StateMachine
import org.eclipse.uml2.uml.UMLPackage

object RegionDefine : AbstractNodeDefine<Region>() {
    override fun doCreate(owner: EObject, element: Region): DeferredResultCommand<Region> {
        if (owner is StateMachine) {
            // Name generation comes after both assignments, so the region is already attached to
            // its machine when its name is built.
            return SemanticNodeCreateCommand(owner, element, f = { sm, region ->
                sm.regions.add(region)
                region.stateMachine = sm
                region.name = generateNamedElementName(region)
            })
        } else if (owner is State) {
            return SemanticNodeCreateCommand(owner, element, f = { state, region ->
                state.regions.add(region)
            })
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.REGION
    }
}
