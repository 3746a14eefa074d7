/*
 * Builds the command that creates a trigger element on a diagram. createCommand reads an optional
 * feature name from the operation arguments and requires a container id and a view for the current
 * diagram. It then pairs a "StateBehaviors" label-compartment notation creator with a
 * SemanticNodeCreateByEFeatureAdapter for TriggerDefine, and returns whatever command that adapter
 * builds. As a NotationCreationDecider, the handler also reports that notation should be skipped
 * unless the semantic owner is a UML State.
 */
package cn.com.norromex.artstudio.charon.diagram.activity.handler.content.trigger

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NotationCreationDecider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SemanticNodeCreateByEFeatureAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.triggerType
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.actions.TriggerDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.State

/**
 * Creates a trigger element; its notation is placed in the "StateBehaviors" label compartment
 * and only created when the semantic owner is a [State].
 */
class TriggerCreateOperationHandler : NodeCreateHandler(
    triggerType.label,
    triggerType.elementTypeId
), NotationCreationDecider {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A missing or null argument leaves featureName null, but a value that is not a String
        // makes the cast throw.
        val featureName = operation.args["featureName"] as String?
        val containerId = operation.containerId ?: throw IllegalContainerException()
        // Throws IllegalContainerException when the index holds no view for this diagram.
        val uView =
            index().getUView(diagramId).orElseThrow { IllegalContainerException() }
        val semanticOwner: EObject? = if (uView.gModelType == "tree-view") {
            index().getModel(containerId).orElse(null)
        } else {
            index().getModelByNotation(containerId).orElse(null)
        }

        val createor = getNotationCreatorOrNull(
            containerId, CreatorFactory.createLabelCompartmentChildCreator("StateBehaviors", featureName ?: ""),
            state,
            diagramId
        )
        val adapter = SemanticNodeCreateByEFeatureAdapter(
            state.modelIndex, diagramId, TriggerDefine,
            createor, featureName
        )
        return adapter.createCommand(operation)
    }

    /**
     * Returns true for a null owner or any owner that is not a State.
     */
    override fun shouldSkipNotationCreation(semanticOwner: Any?): Boolean = semanticOwner !is State
}
