/*
 * Selects only Pseudostates of kind JUNCTION and turns each one into a SysML Feature. transform
 * gives every result the fixed name "junction" and ignores the source's own name. postProcess adds
 * a "Pseudostate" annotation with kind "junction", which is what marks the feature as a junction.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Pseudostate
import org.eclipse.uml2.uml.PseudostateKind

/**
 * JunctionPseudostate → Feature
 * Pseudostate 的特化，UML 伪状态种类为 JUNCTION
 * SysML v2: Feature
 */
class JunctionPseudostateMapping : MainMapping<Pseudostate, Feature> {

    override val sourceType = Pseudostate::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    /**
     * For any other kind, such as INITIAL or CHOICE, this returns false, so this mapping makes no
     * Feature for it.
     */
    override fun filter(source: Pseudostate): Boolean {
        return source.kind == PseudostateKind.JUNCTION_LITERAL
    }

    override fun transform(source: Pseudostate, context: TransformContext): Feature {
        return SysmlFactory.eINSTANCE.createFeature().apply {
            declaredName = "junction"
        }
    }

    override fun postProcess(source: Pseudostate, target: Feature, context: TransformContext) {
        context.addAnnotation(target, "Pseudostate", mapOf("kind" to "junction"))
    }
}
