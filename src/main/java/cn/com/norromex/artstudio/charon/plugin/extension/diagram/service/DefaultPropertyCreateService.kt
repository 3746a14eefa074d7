/*
 * Creates a node on request from the properties view. It turns a RequestCreatingNodeAction into a
 * CreateNodeOperation and runs it through the bound OperationActionHandler. It then walks the most
 * recent command on the command stack to find what was created, preferring created notation nodes
 * over bare semantic objects. The first created id and the element's label are sent back in a
 * SetCreatedNodeAction, appended to the handler's own actions.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationActionHandler
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestCreatingNodeAction
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.SetCreatedNodeAction
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.base.command.component.CompositeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedSemanticNodeCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.NamedElementLabelProvider
import com.google.inject.Inject
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.NamedElement

open class DefaultPropertyCreateService : PropertyCreateService {

    @Inject
    lateinit var actionHandlers: Set<ActionHandler>

    @Inject
    lateinit var state: ModelState

    /**
     * Reads through a function so that state.modelIndex is fetched at each call, after injection
     * has set state, rather than when the object is built.
     */
    val index: () -> ModelIndex = {
        state.modelIndex
    }

    override fun executeAction(actualAction: RequestCreatingNodeAction): List<Action> {
        val createNodeOperation = getCreateNodeOperation(actualAction)
        // At least one OperationActionHandler must be bound, because indexing the filtered list at
        // 0 throws otherwise.
        val operationActionHandler = actionHandlers.filterIsInstance<OperationActionHandler>()[0]
        val actions = operationActionHandler.executeAction(createNodeOperation)
        if (actions.isEmpty()) {
            return emptyList()
        }
        // Relies on the handler having just pushed the create command, so the most recent command
        // on the stack is the one that made the node.
        val recentCommand = state.commandStack.mostRecentCommand
        val (createdEffectIds, semantic) = getCreatedEffects(recentCommand)
        val semanticLabel = if (semantic is NamedElement) NamedElementLabelProvider(semantic).provideLabel() ?: "" else ""
        // Only the first created id is reported; a semantic object that is not a NamedElement, or
        // a null label, gives an empty label.
        return actions + SetCreatedNodeAction(createdEffectIds[0], semanticLabel)
    }

    open fun getCreatedEffects(command: Command): Pair<List<String>, EObject> {
        val createdNotations = getCreatedNotations(command)
        //若创建了树节点，实际上是附属了该语义对象，因此语义对象应是树节点的model
        val (ids, sem) = if (createdNotations.isNotEmpty()) {
            val ids = createdNotations.mapNotNull { state.modelIndex.idGen.getOrCreateId(it) }
            // Both branches read ids[0], so the command must have created at least one element;
            // "first" follows the traversal order of the command tree, since toSet keeps insertion
            // order.
            val sem = index().getModelByNotation(ids[0], EObject::class.java).get()
            ids to sem
        } else {
            //若只创建了语义对象，则取语义对象的 id
            val semantics = getCreatedSemantics(command)
            val ids = semantics.mapNotNull { state.modelIndex.idGen.getOrCreateId(it) }
            ids to (index().getModel(ids[0]).get())
        }
        return ids to sem
    }

    protected open fun getCreatedNotations(command: Command): Set<EObject> {
        return when (command) {
            is CompoundCommand -> command.commandList.map { getCreatedNotations(it as Command) }.flatten().toSet()
            is VisitDescriptorCommand -> setOf(command.get().invoke()).filterIsInstance<UNode>()
                .filterNot { it is UCompartment }.toSet()
            else -> emptySet()
        }
    }

    protected open fun getCreatedSemantics(command: Command): Set<EObject> {
        // Each listed command kind contributes the object its deferred result produces; any other
        // leaf command contributes nothing.
        return when (command) {
            is CompoundCommand -> command.commandList.map { getCreatedSemantics(it as Command) }.flatten().toSet()
            is SemanticNodeCreateCommand<*, *> -> setOf(command.deferredResult.invoke())
            is CompositeCreateCommand<*> -> setOf(command.deferredResult.invoke())
            is FeaturedSemanticNodeCommand<*, *> -> setOf(command.deferredResult.invoke())
            is DeferredResultCompoundCommand<*> -> setOf(command.get().invoke())
            else -> emptySet()
        }
    }

    fun getCreateNodeOperation(actualAction: RequestCreatingNodeAction): CreateNodeOperation {
        // The node is always placed at (0, 0).
        val point = GraphUtil.point(0.0, 0.0)
        val createNodeOperation = CreateNodeOperation(
            actualAction.elementTypeId,
            point,
            actualAction.containerId
        )
        // responseCreatedElementIds is always set to "true"; the other keys are added only when
        // their inputs are present.
        val map = mutableMapOf("responseCreatedElementIds" to "true")
        actualAction.featureName?.let { featureName ->
            map["featureName"] = featureName
            // For example, featureName "node" gives "semantic", while any other name, such as
            // "ownedAttribute", gives "both".
            map["semanticOrNotation"] =
                if (setOf("executableNode", "node", "nestedClassifier").contains(featureName)) "semantic" else "both"
        }
        actualAction.semanticTypeId?.let {
            map["semanticTypeId"] = it
        }
        val elementTypeId = actualAction.elementTypeId;
        // Element type ids that start with "port:" also get portSide set to "right".
        if (elementTypeId.startsWith("port:")) {
            map["portSide"] = "right"
        }
        createNodeOperation.setArgs(map)
        return createNodeOperation
    }

}
