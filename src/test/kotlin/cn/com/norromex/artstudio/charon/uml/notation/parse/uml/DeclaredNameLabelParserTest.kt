package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Renaming a SysML v2 element by editing its label sets the element's declared name.
 */
class DeclaredNameLabelParserTest {

    @Test
    fun editedLabelTextBecomesTheDeclaredName() {
        val engine = SysmlFactory.eINSTANCE.createPartDefinition().apply { declaredName = "Motor" }

        DeclaredNameLabelParser().parse("Engine").forEach { it.apply(engine) }

        assertEquals("Engine", engine.declaredName)
    }
}
