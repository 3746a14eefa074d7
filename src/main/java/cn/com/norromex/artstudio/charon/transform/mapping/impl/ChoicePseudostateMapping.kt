/*
 * Maps only choice pseudostates to a SysML Feature. filter admits a Pseudostate whose kind is
 * CHOICE_LITERAL, transform creates a Feature named "choice", and postProcess records the
 * pseudostate kind as an annotation through the TransformContext.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Pseudostate
import org.eclipse.uml2.uml.PseudostateKind

/**
 * UML Pseudostate (kind=choice) -> SysML Feature
 */
class ChoicePseudostateMapping : MainMapping<Pseudostate, org.eclipse.syson.sysml.Feature> {

    override val sourceType: Class<Pseudostate> = Pseudostate::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun filter(source: Pseudostate): Boolean {
        // Any other kind, such as initial or junction, returns false, so this mapping does not
        // handle it.
        return source.kind == PseudostateKind.CHOICE_LITERAL
    }

    override fun transform(source: Pseudostate, context: TransformContext): org.eclipse.syson.sysml.Feature {
        return SysmlFactory.eINSTANCE.createFeature().apply {
            // The UML name is not read, so every choice pseudostate gets the same name "choice".
            declaredName = "choice"
        }
    }

    override fun postProcess(source: Pseudostate, target: org.eclipse.syson.sysml.Feature, context: TransformContext) {
        context.addAnnotation(target, "Pseudostate", mapOf("kind" to "choice"))
    }
}
