package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * A part usage typed by a definition and subsetting another usage shows its typing and subsetting
 * in SysML v2 textual notation.
 */
class FeatureRelationshipLabelTest {

    @Test
    fun typingAndSubsettingLabels() {
        val factory = SysmlFactory.eINSTANCE
        val engineDef = factory.createPartDefinition().apply { declaredName = "Engine" }
        val parts = factory.createPartUsage().apply { declaredName = "parts" }
        val engine = factory.createPartUsage().apply { declaredName = "engine" }
        engine.ownedRelationship += factory.createFeatureTyping().apply { type = engineDef }
        engine.ownedRelationship += factory.createSubsetting().apply { subsettedFeature = parts }

        assertEquals(":Engine", FeaturetypingLabelProvider(engine).provideLabel())
        assertEquals(" :>parts", SubsettingLabelProvider(engine).provideLabel())
    }
}
