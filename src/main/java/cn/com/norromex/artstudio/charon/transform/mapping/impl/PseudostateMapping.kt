/*
 * Turns each UML Pseudostate into a bare SysML Feature named after its kind. In postProcess it
 * also records the kind as a "Pseudostate" annotation through the transform context. No filter is
 * overridden here.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Pseudostate

/**
 * Pseudostate 映射 — UML Pseudostate → SysML Feature（状态机伪状态）
 */
class PseudostateMapping : MainMapping<Pseudostate, Feature> {
    override val sourceType = Pseudostate::class.java
    override val targetType = SysmlPackage.eINSTANCE.feature

    override fun transform(source: Pseudostate, context: TransformContext): Feature {
        val feature = SysmlFactory.eINSTANCE.createFeature()
        // The kind's name becomes the feature name. The fixed name "pseudostate" is used only when
        // the kind is null.
        feature.declaredName = source.kind?.name ?: "pseudostate"
        return feature
    }

    override fun postProcess(source: Pseudostate, target: Feature, context: TransformContext) {
        // The annotation records the kind as well, falling back to "unknown" when the kind is
        // null.
        context.addAnnotation(target, "Pseudostate", mapOf("kind" to (source.kind?.name ?: "unknown")))
    }
}
