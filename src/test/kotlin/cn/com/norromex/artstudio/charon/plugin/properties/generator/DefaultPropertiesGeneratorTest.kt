/*
 * Runs DefaultPropertiesGenerator on a detached part definition and reads its output as JSON. The
 * result is a map of strings: "type" holds the element's metaclass name, "data" holds a JSON
 * object of values, and "schema" holds a JSON schema. In that schema each property sits under
 * properties.<type>.properties and carries its JSON type and an x-component naming the editing
 * control.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator

import com.fasterxml.jackson.databind.ObjectMapper
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The property view of a selected part definition holds its values and, per property from
 * element-properties.yaml, the control that edits it.
 */
class DefaultPropertiesGeneratorTest {

    @Test
    fun partDefinitionPropertiesAndTheirControls() {
        val engine = SysmlFactory.eINSTANCE.createPartDefinition().apply {
            declaredName = "Engine"
            isIsAbstract = true
        }

        // The first two arguments are null, so the engine is built without any diagram or session
        // context, and "e1" is the id given to the element.
        val result = DefaultPropertiesGenerator().buildProperties(null, null, engine, "e1")

        val mapper = ObjectMapper()
        // "data" and "schema" are JSON text, so each is parsed before it is queried.
        val data = mapper.readTree(result["data"])
        val properties = mapper.readTree(result["schema"]).path("properties").path("PartDefinition").path("properties")
        assertEquals("PartDefinition", result["type"])
        assertEquals("Engine", data.path("declaredName").asText())
        // The value set through the Kotlin property isIsAbstract appears under the key isAbstract.
        assertEquals(true, data.path("isAbstract").asBoolean())
        assertEquals("Input", properties.path("declaredName").path("x-component").asText())
        assertEquals("Switch", properties.path("isAbstract").path("x-component").asText())
        // A boolean property gets both the JSON type boolean and the Switch control.
        assertEquals("boolean", properties.path("isAbstract").path("type").asText())
    }
}
