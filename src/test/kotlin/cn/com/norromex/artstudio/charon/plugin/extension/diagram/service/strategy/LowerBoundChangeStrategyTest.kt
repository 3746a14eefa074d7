package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Editing the lower bound of a multiplicity range in the property view gives the range an integer
 * bound, and a second edit changes that bound in place.
 */
class LowerBoundChangeStrategyTest {

    @Test
    fun lowerBoundEditCreatesThenUpdatesTheBound() {
        val range = SysmlFactory.eINSTANCE.createMultiplicityRange()
        val reference = SysmlPackage.eINSTANCE.multiplicityRange_LowerBound
        val strategy = LowerBoundChangeStrategy()
        assertTrue(strategy.isSupported(range, reference))

        strategy.buildCommands("r1", range, reference, listOf("2"), DefaultPropertyChangeService()).forEach { it.execute() }
        strategy.buildCommands("r1", range, reference, listOf("3"), DefaultPropertyChangeService()).forEach { it.execute() }

        val bounds = range.ownedRelationship.filterIsInstance<OwningMembership>()
            .flatMap { it.ownedRelatedElement }
        assertEquals(listOf(3), bounds.map { (it as LiteralInteger).value })
    }
}
