/*
 * Builds the creation command for an interface realization edge from a behaviored classifier to
 * the interface it implements. doCreate checks only that the owner is a BehavioredClassifier, then
 * hands SemanticEdgeCreateCommand a lambda that wires the source and target together. eClass names
 * the metaclass this define handles.
 */
package cn.com.norromex.artstudio.charon.uml.simpleclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.BehavioredClassifier
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.InterfaceRealization
import org.eclipse.uml2.uml.UMLPackage

/**
 * [InterfaceRealization] 创建方案
 */
object InterfaceRealizationDefine : AbstractEdgeDefine<InterfaceRealization, BehavioredClassifier, Interface>() {

    override fun doCreate(
        owner: EObject,
        element: InterfaceRealization,
        source: BehavioredClassifier,
        target: Interface
    ): DeferredResultCommand<InterfaceRealization> {
        return when (owner) {
            is BehavioredClassifier -> SemanticEdgeCreateCommand(
                owner,
                element,
                source,
                target
            ) { _: BehavioredClassifier, e: InterfaceRealization, s: BehavioredClassifier, t: Interface ->
                s.interfaceRealizations.add(e)
                e.contract = t
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.INTERFACE_REALIZATION
    }
}
