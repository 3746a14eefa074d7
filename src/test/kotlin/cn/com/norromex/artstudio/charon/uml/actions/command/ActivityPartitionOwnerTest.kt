package cn.com.norromex.artstudio.charon.uml.actions.command

import org.eclipse.uml2.uml.UMLFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Creating an action inside an activity partition: the partition lists it, the activity owns it,
 * and it is named within the activity.
 */
class ActivityPartitionOwnerTest {

    @Test
    fun actionInPartitionIsOwnedByTheActivity() {
        val uml = UMLFactory.eINSTANCE
        val activity = uml.createActivity()
        val partition = uml.createActivityPartition().also { activity.partitions.add(it) }

        val actions = List(2) { uml.createOpaqueAction() }
        actions.forEach { ActivityPartitionOwner.createNodeCommand(partition, it).execute() }

        assertEquals(actions, partition.nodes)
        assertEquals(actions, activity.ownedNodes)
        assertTrue(actions.all { partition in it.inPartitions })
        assertEquals(listOf("opaqueaction0", "opaqueaction1"), actions.map { it.name })
    }
}
