/*
 * Checks that TreeChangeChildrenOrderHandler reorders the members of a namespace. The namespace
 * holds part definitions A then B and sits in a resource from UUIDXMIResourceFactory. A
 * DefaultModelState indexes it, and the handler needs both its state and its idGenerator set
 * before createCommand. The operation names the owner and B by generator ids and moves B "up", and
 * executing the command must leave B before A.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements.ChangeChildrenOrderOperation
import cn.com.norromex.artstudio.charon.glsp.server.emf.idgen.XMIIDGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.glsp.server.model.DefaultModelState
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.eclipse.syson.sysml.GlobalNamespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TreeChangeChildrenOrderHandlerTest {

    @Test
    fun `moving a tree node up swaps it with the member above, found by the id the tree shows`() {
        // Tree ids come from the id generator over the project's resource: a SysML element's elementId.
        val idGenerator = XMIIDGenerator()
        val factory = SysmlFactory.eINSTANCE
        val owner = factory.createNamespace()
        UUIDXMIResourceFactory().createResource(URI.createURI("mem:/model.sysml")).contents.add(owner)
        // A's membership is added first and B's second, so the starting order is A, B.
        val (first, second) = listOf("A", "B").map { name ->
            factory.createPartDefinition().also { part ->
                part.declaredName = name
                owner.ownedRelationship.add(factory.createOwningMembership().also { it.ownedRelatedElement.add(part) })
            }
        }
        val state = DefaultModelState(
            AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null, idGenerator
        ).apply { model = GlobalNamespace() }
        // The namespace is indexed in the state before the handler looks anything up.
        state.modelIndex.updateModel(owner, true)
        val handler = TreeChangeChildrenOrderHandler().also {
            it.state = state
            // The handler gets the same generator that produces the ids in the operation, so the
            // ids it resolves match the ones sent.
            it.idGenerator = idGenerator
        }
        val operation = ChangeChildrenOrderOperation().apply {
            ownerId = idGenerator.getOrCreateId(owner)
            elementIds = listOf(idGenerator.getOrCreateId(second))
            direction = "up"
        }

        // The test expects a command to be present, and get() fails otherwise.
        handler.createCommand(operation).get().execute()

        // The order is read through each OwningMembership, so what is checked is the order of the
        // memberships themselves.
        assertEquals(
            listOf(second, first),
            owner.ownedRelationship.map { (it as OwningMembership).ownedMemberElement }
        )
    }
}
