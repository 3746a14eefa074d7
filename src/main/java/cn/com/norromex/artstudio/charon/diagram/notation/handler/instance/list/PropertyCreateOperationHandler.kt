/*
 * Builds the create command for a property (attribute) node, optionally also setting its type.
 * Without a "type" argument it simply returns the NodeCreateAdapter command built from
 * PropertyDefine and an ordered "attribute" creator. With one, it unpacks the semantic creation
 * step from that compound and adds a change command that assigns the resolved Type to the new
 * Property. Both commands are then wrapped in one CompoundCommand.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NotationCreationDecider
import cn.com.norromex.artstudio.charon.diagram.notation.types.propertyType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.component.CreateCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedChangeCommand
import cn.com.norromex.artstudio.charon.uml.classification.PropertyDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Type
import java.util.Optional

class PropertyCreateOperationHandler : NodeCreateHandler(propertyType.label, propertyType.elementTypeId),
    NotationCreationDecider {
    companion object {
        /**
         * This one key is used twice: to read the type id from the operation args and as the
         * feature name that FeaturedChangeCommand sets.
         */
        val TYPE = "type"
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val args = operation.getArgs()
        // A missing args map, a missing entry and a null value all fall back to the empty string,
        // which selects the untyped branch. A non-String value fails the cast.
        val typeId = args?.get(TYPE) as String? ?: ""
        val containerId = operation.containerId
        val creator = getNotationCreatorOrNull(
            containerId, CreatorFactory.createOrderedComChildCreator("attribute"), state, diagramId
        )
        val adapter =
            NodeCreateAdapter(state.modelIndex, diagramId, PropertyDefine, creator)
        val command: Optional<Command>
        if (typeId.isNotEmpty()) {
            // The id must resolve in the index to a Type. An unknown id makes Optional.get throw,
            // and a non-Type element fails the cast, both before any command exists.
            val type = index().getModel(typeId).get() as Type
            val compoundCreateCommand = adapter.createCommand(operation)
            // the first entry of the created compound is the semantic creation
            val semanticCreateCommand =
                (compoundCreateCommand.get() as CompoundCommand).commandList[0] as CreateCommand<Property>
            // This yields a function rather than the Property, because the element exists only
            // once creation runs. The lambda below calls it at execution time.
            val function = semanticCreateCommand.get()
            val typeChangeCommand = FeaturedChangeCommand({ function.invoke() as EObject }, TYPE, type)
            // Order matters: the creation compound goes in first, so the Property exists before
            // the type change reads it through the lambda.
            command = Optional.of(CompoundCommand().apply {
                append(compoundCreateCommand.get())
                append(typeChangeCommand)
            })
        } else {
            // The untyped path returns the adapter's result unchanged, without wrapping.
            command = adapter.createCommand(operation)
        }
        return command
    }

    override fun shouldSkipNotationCreation(semanticOwner: Any?): Boolean {
        // Property owners are reported too, unlike the sibling handlers, which report only
        // Behavior.
        return semanticOwner is Behavior || semanticOwner is Property
    }
}
