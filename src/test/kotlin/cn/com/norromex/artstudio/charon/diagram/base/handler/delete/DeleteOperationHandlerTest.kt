/*
 * Runs the delete handler against an in-memory notation diagram. Each test builds UNodes under a
 * UDiagram, and handlerFor puts that diagram in a resource and indexes it in a fresh model state.
 * The test then fills a DeleteOperationExtension with ids from the shared IdGenerator and executes
 * the command the handler returns. One test asks only for removal from the diagram and checks that
 * the sibling stays. The other puts an id nobody was given ahead of a real one and checks that the
 * real node still goes.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.delete

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.DefaultModelState
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.impl.ResourceImpl
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.eclipse.syson.sysml.GlobalNamespace
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DeleteOperationHandlerTest {
    /**
     * Ids given out so far, keyed by object, so asking again for the same object returns the id
     * the model index already holds.
     */
    private val ids = mutableMapOf<EObject, String>()
    /**
     * getOrPut computes the id before storing it, so the first object asked for gets id0 and the
     * second id1; the string "gone" never comes from here.
     */
    private val idGenerator = IdGenerator { ids.getOrPut(it) { "id${ids.size}" } }

    /** A delete handler whose model state indexes [diagram] and its children. */
    private fun handlerFor(diagram: UDiagram): DeleteOperationHandler {
        // Notations are deleted from their resource, as in a loaded project.
        ResourceSetImpl().resources.add(ResourceImpl(URI.createURI("mem:/diagram.notation")).apply { contents.add(diagram) })
        val state = DefaultModelState(
            AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null, idGenerator
        ).apply { model = GlobalNamespace() }
        (listOf(diagram) + diagram.children).forEach { state.modelIndex.updateNotation(it, true) }
        return DeleteOperationHandler().also {
            // The handler and the state share one generator, so the ids in the operation match
            // those in the index.
            it.idGenerator = idGenerator
            it.state = state
        }
    }

    @Test
    fun `remove from diagram takes the node off the diagram and keeps its sibling`() {
        val removed = NotationFactory.eINSTANCE.createUNode()
        val kept = NotationFactory.eINSTANCE.createUNode()
        val diagram = NotationFactory.eINSTANCE.createUDiagram().apply { children.addAll(listOf(removed, kept)) }
        val handler = handlerFor(diagram)
        val operation = DeleteOperationExtension().apply {
            elementIds = listOf(idGenerator.getOrCreateId(removed))
            putArgs(DeleteOperationHandler.REMOVE_FROM_DIAGRAM, "true")
        }

        // The returned command is executed directly, not through the editing domain's command
        // stack.
        handler.createCommand(operation).get().execute()

        assertEquals(listOf(kept), diagram.children.toList())
    }

    @Test
    fun `a full delete goes on past an id that resolves to nothing`() {
        val removed = NotationFactory.eINSTANCE.createUNode()
        val diagram = NotationFactory.eINSTANCE.createUDiagram().apply { children.add(removed) }
        val handler = handlerFor(diagram)
        // "gone" was never handed out by idGenerator, so it stands first and resolves to nothing.
        val operation = DeleteOperationExtension().apply { elementIds = listOf("gone", idGenerator.getOrCreateId(removed)) }

        handler.createCommand(operation).get().execute()

        assertEquals(emptyList<Any>(), diagram.children.toList())
    }
}
