/*
 * Converts a UML value pin into a SysML feature with the pin's name, fixed as an input, and tags
 * it with an empty ValuePin annotation. The pin's value specification is not copied.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ValuePin

class ValuePinMapping : MainMapping<ValuePin, Feature> {
    override val sourceType: Class<ValuePin> = ValuePin::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun transform(source: ValuePin, context: TransformContext): Feature {
        val feature = SysmlFactory.eINSTANCE.createFeature()
        feature.declaredName = source.name ?: "valuePin"
        // This is set unconditionally: a value pin only supplies a value to its action, so here it
        // is never mapped as an output.
        feature.direction = FeatureDirectionKind.IN
        return feature
    }

    override fun postProcess(source: ValuePin, target: Feature, context: TransformContext) {
        context.addAnnotation(target, "ValuePin", emptyMap())
    }
}
