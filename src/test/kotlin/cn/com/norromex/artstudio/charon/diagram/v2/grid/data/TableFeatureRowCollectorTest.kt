/*
 * Builds a small in-memory SysML model and checks the rows that the Generic Table collector
 * derives from a typed part usage, both with and without a metaclass filter.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.data

import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.DataConditionConfig
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The Generic Table lists, for a part usage typed by a definition, the features of that definition
 * as rows, optionally limited to some metaclasses.
 */
class TableFeatureRowCollectorTest {

    @Test
    fun typedUsageRowsAreTheFeaturesOfItsDefinition() {
        val factory = SysmlFactory.eINSTANCE
        val vehicle = factory.createPartDefinition().apply { declaredName = "Vehicle" }
        val engine = factory.createPartUsage().apply { declaredName = "engine" }
        val mass = factory.createAttributeUsage().apply { declaredName = "mass" }
        // Each feature gets its own FeatureMembership, so Vehicle owns engine and then mass. The
        // first expected row list relies on that order.
        listOf<Feature>(engine, mass).forEach { feature ->
            vehicle.ownedRelationship += factory.createFeatureMembership().apply { ownedRelatedElement += feature }
        }
        val car = factory.createPartUsage().apply { declaredName = "car" }
        // This FeatureTyping is the only link from car to Vehicle. Car owns no features of its
        // own, so every row must come from the definition.
        car.ownedRelationship += factory.createFeatureTyping().apply { type = vehicle as Type }

        // A default DataConditionConfig is expected to keep both features. Limiting rows to
        // AttributeUsage drops engine, which is a PartUsage, and leaves only mass.
        assertEquals(listOf(engine, mass), TableFeatureRowCollector.collectFeatureRows(listOf(car), DataConditionConfig()))
        assertEquals(
            listOf(mass),
            TableFeatureRowCollector.collectFeatureRows(listOf(car), DataConditionConfig(rowEClassNamesInclude = setOf("AttributeUsage"))),
        )
    }
}
