/*
 * Checks that the negated and parallel toggle items each carry exactly one operation. The
 * operation is addressed to the given notation id and holds the opposite of the current flag.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context

import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsNegatedOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsParallelOperation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Property toggles in the General View menu send the flipped value for the selected notation. */
class V2MenuFactoryTest {
    @Test
    fun togglesSendTheInverseFlag() {
        // The current value is false, so the operation must set isNegated to true. single() fails
        // if the item holds no action or several actions.
        val negated = V2MenuFactory.buildIsNegatedMenuItem("n1", false).actions.single() as SetIsNegatedOperation
        assertEquals("n1", negated.notationElementId)
        assertTrue(negated.isNegated)
        // The current value is true here, so the parallel operation must carry false.
        val parallel = V2MenuFactory.buildIsParallelMenuItem("n2", true).actions.single() as SetIsParallelOperation
        assertEquals("n2", parallel.notationElementId)
        assertEquals(false, parallel.isIsParallel)
    }
}
