package cn.com.norromex.artstudio.charon.v2.registry

import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartUsageDefine
import cn.com.norromex.artstudio.charon.v2.specializations.SubclassificationDefine
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * A sidebar entry names its element by semantic type id, a relationship menu by schema id; the
 * define that creates the element is found from either.
 */
class DefineRegistryTest {

    @Test
    fun defineIsFoundFromTheSchemaId() {
        val semanticTypeId = SchemaIdConverter.SchemaIdToSemanticTypeId("Systems-Parts-PartUsage")
        assertSame(PartUsageDefine, DefineRegistry.findBySemanticTypeId(semanticTypeId))
        assertEquals("Systems-Parts-PartUsage", SchemaIdConverter.SemanticTypeIdToSchemaId(semanticTypeId))

        val defineName = SchemaIdConverter.schemaIdToDefineName("Core-Classifiers-Subclassification")
        assertEquals("SubclassificationDefine", defineName)
        assertSame(SubclassificationDefine, DefineRegistry.findByName(defineName!!))
    }
}
