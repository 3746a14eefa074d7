/*
 * Builds the command that creates a ComponentRealization edge from a Classifier source to a
 * Component target. The owner must itself be a Component, which holds the realization among its
 * realizations; any other owner makes doCreate throw IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Component
import org.eclipse.uml2.uml.ComponentRealization
import org.eclipse.uml2.uml.UMLPackage

object ComponentRealizationDefine : AbstractEdgeDefine<ComponentRealization, Classifier, Component>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.COMPONENT_REALIZATION

    override fun doCreate(
        owner: EObject,
        element: ComponentRealization,
        source: Classifier,
        target: Component
    ): DeferredResultCommand<ComponentRealization> {
        if (owner is Component) {
            return SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
                o.realizations.add(e)
                // In UML2, adding to realizations also sets the realization's abstraction to the
                // owning component, so only the source classifier needs to be recorded here.
                e.realizingClassifiers.add(s)
            }
        }

        throw IllegalContainerException()
    }
}
