package cn.com.norromex.artstudio.charon.uml.base.merge

import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * Text-to-model sync: the existing namespace is merged into the shape of the newly parsed one.
 */
class TwoWayNamespaceMergeServiceTest {

    private fun namespace(vararg partNames: String): Namespace {
        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        partNames.forEach { partName ->
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            membership.ownedRelatedElement.add(SysmlFactory.eINSTANCE.createPartUsage().apply { declaredName = partName })
            namespace.ownedRelationship.add(membership)
        }
        return namespace
    }

    @Test
    fun keptElementsStayRemovedOnesGoNewOnesMoveIn() {
        val existing = namespace("a", "b")
        val kept = existing.ownedMember.first { it.declaredName == "a" }

        TwoWayNamespaceMergeService().mergeByNewModel(namespace("a", "c"), existing).execute()

        assertEquals(listOf("a", "c"), existing.ownedMember.map { it.declaredName })
        assertSame(kept, existing.ownedMember.first { it.declaredName == "a" })
    }
}
