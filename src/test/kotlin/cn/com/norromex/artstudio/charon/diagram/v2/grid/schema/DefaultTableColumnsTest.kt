package cn.com.norromex.artstudio.charon.diagram.v2.grid.schema

import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * A Generic Table without a column profile shows, per row element, its declared name, short name
 * and qualified name in the default columns.
 */
class DefaultTableColumnsTest {

    @Test
    fun defaultColumnsShowTheNamesOfARowElement() {
        val factory = SysmlFactory.eINSTANCE
        val root = factory.createNamespace()
        val vehicle = factory.createPartDefinition().apply { declaredName = "Vehicle" }
        root.ownedRelationship += factory.createOwningMembership().apply { ownedRelatedElement += vehicle }
        val engine = factory.createPartUsage().apply {
            declaredName = "engine"
            declaredShortName = "e"
        }
        vehicle.ownedRelationship += factory.createFeatureMembership().apply { ownedRelatedElement += engine }

        val cells = TableSchema.configFor("no-such-table").columns.associate { it.fieldKey to it.cellValue(engine) }

        assertEquals("engine", cells["declaredName"])
        assertEquals("e", cells["declaredShortName"])
        assertEquals("Vehicle::engine", cells["qualifiedName"])
    }
}
