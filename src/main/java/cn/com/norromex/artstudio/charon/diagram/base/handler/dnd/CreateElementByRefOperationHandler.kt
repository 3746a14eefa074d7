/*
 * Builds the command for dropping a reference to an existing view into a diagram container. When
 * the referenced view is found in the model index, one compound command creates a semantic element
 * from ClassDefine.newInstance(), creates a container node notation for it under the resolved
 * owner, applies a SeparatorDescriptor, and adds a reference node pointing at the dropped view
 * into that container. Otherwise the operation goes to the first injected processor whose
 * canHandle accepts it. Owner lookups read the model state's index and the injected diagram id, so
 * injection must finish before createCommand runs.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.NotationsRefProcessor
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.compoundCommandOf
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.PackageableElementOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.utils.LayoutUtil
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.DefaultFeatureFinder
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.NodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.worker.nameSetter
import cn.com.norromex.artstudio.charon.uml.base.worker.nodeFiller
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ClassDefine

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

class CreateElementByRefOperationHandler: BasicOperationHandler<CreateElementByRefOperation>() {

    @Inject
    lateinit var state: ModelState
    @Inject
    lateinit var idGenerator: IdGenerator
    @Inject
    @DiagramId
    lateinit var diagramId: String

    /**
     * A lambda, so each call reads state.modelIndex at call time instead of touching state before
     * it is injected.
     */
    val index: () -> ModelIndex = { state.modelIndex }

    @Inject
    lateinit var notationsRefProcessors: Set<NotationsRefProcessor>

    override fun createCommand(op: CreateElementByRefOperation): Optional<Command> {
        // Throws IllegalArgumentException when either id is null, but an empty containerId still
        // passes.
        require(op.refElementId != null && op.containerId != null)

        // An empty container id is passed on to the owner lookup as null.
        val containerId = if (op.containerId.isNullOrEmpty()) null else op.containerId
        val finder = PackageableElementOwnerFinder(index())
        val notationOwner = findNodeNotationOwner(containerId)

        // Both casts throw ClassCastException if the resolved owner is not a UTypeElement.
        val gModelOwner = finder.findNodeGModel(notationOwner as UTypeElement)
        val modelOwner = finder.findNodeSemanticOwner(notationOwner as UTypeElement)

        // The non-null assertion cannot fail after the require above, and a view missing from the
        // index falls through to the processors at the end.
        val refNotation = index().getUView(op.refElementId!!).getOrNull()
        refNotation?.let {
            val containerNodeCreator = CreatorFactory.createContainerNodeCreator(false)

            val temp = NodeCreateCommand({ modelOwner }, { ClassDefine.newInstance() },
                DefaultFeatureFinder({ modelOwner }, { ClassDefine.newInstance() }))
            temp.registerNodeWorker(nodeFiller)
            temp.registerWorker(nameSetter)
            // Explicit args take precedence, and only without them is the drop location made
            // relative to the graphical owner.
            val locationInContainer =
                getLocationInContainer(op) ?: LayoutUtil.getRelativeLocation(op.location, gModelOwner)
            val tempCommand = containerNodeCreator.createNodeNotationCommand(
                { notationOwner }, temp.deferredResult::invoke,
                null, locationInContainer, mapOf()
            ) as DeferredResultCommand<UContainable>

            // The provider is invoked inside the lambda below, so the notation is read when the
            // descriptor command runs, not now.
            val uRefContainableProvider = tempCommand.get()

            val visitDescriptorCommand = VisitDescriptorCommand.createDescriptorCommand(
                { uRefContainableProvider() }, SeparatorDescriptor()
            )
            // The commands are listed in dependency order: the notation command reads the element
            // from temp's deferred result, and the last command reads the container from
            // tempCommand.
            val command = compoundCommandOf(
                temp, tempCommand, visitDescriptorCommand,
                // Adds a reference node pointing at the dropped view to the newly created container
                object : DeferredResultCommand<UContainable>() {

                    // Reports the newly created container notation as the root object.
                    override fun getRootObject(): EObject {
                        return tempCommand.get().invoke() as EObject
                    }

                    override fun doExecute() {
                        val refNode = NotationFactory.eINSTANCE.createURefNode()
                        // Here it is the dropped view found in the index, and the cast requires
                        // that view to be a UContainable.
                        refNode.target = it as UContainable
                        refNode.position = op.location
                        refNode.notationType = "t-ref-node"
                        refNode.gModelType = "comp:as_diagram_ref_comp"

                        val func = tempCommand.deferredResult

                        // Read at execute time, when tempCommand's deferred result is expected to
                        // be available.
                        val rootUType = func.invoke() as UContainable
                        rootUType.children.add(refNode)
                        refNode.owner = rootUType
                    }

                    // Returns the dropped view, not the new reference node.
                    override fun get(): () -> UContainable {
                        return { refNotation as UContainable }
                    }
                }
            )
            return Optional.of(command)
        }

        // Takes the first processor in the set's iteration order, and returns an empty Optional
        // when no processor can handle the operation.
        return notationsRefProcessors.find { it.canHandle(op) }?.process(op) ?: Optional.empty()
    }

    /**
     * When the lookup lands on the diagram itself, substitutes its first child typed as a root
     * package or root class, and throws IllegalContainerException if there is none.
     */
    fun findNodeNotationOwner(containerId: String?): UContainable {
        val notationOwner = NodeOwnerFinder(index()).findNodeNotationOwner(containerId, diagramId)
        if (notationOwner.notationType == "TDiagram") {
            return notationOwner.children.firstOrNull {
                it.gModelType == rootPackageType.elementTypeId
                        || it.gModelType == rootClassType.elementTypeId
            } ?: throw IllegalContainerException()
        }

        return notationOwner
    }

    /**
     * Returns a point only when both args parse as doubles, so x "10" with y "abc" gives null and
     * the caller falls back to the relative drop location.
     */
    private fun getLocationInContainer(operation: CreateElementByRefOperation): GPoint? {
        if (operation.args == null) {
            return null
        }
        val x = operation.args!!["locationInContainer.x"]?.toDoubleOrNull()
        val y = operation.args!!["locationInContainer.y"]?.toDoubleOrNull()

        return if (x != null && y != null) GraphUtil.point(x, y) else null
    }
}
