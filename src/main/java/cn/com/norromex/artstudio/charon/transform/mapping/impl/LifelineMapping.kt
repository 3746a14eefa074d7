/*
 * Maps each UML Lifeline to a SysML Feature named after it, with a "Lifeline" annotation that has
 * no attributes. No business-package check and no attachToParent call are made here, so this
 * mapping does not link the feature to any parent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Lifeline

class LifelineMapping : MainMapping<Lifeline, Feature> {

    override val sourceType = Lifeline::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun transform(source: Lifeline, context: TransformContext): Feature {
        return SysmlFactory.eINSTANCE.createFeature().apply {
            // A null lifeline name falls back to "lifeline".
            declaredName = source.name ?: "lifeline"
        }
    }

    override fun postProcess(source: Lifeline, target: Feature, context: TransformContext) {
        context.addAnnotation(target, "Lifeline", emptyMap())
    }
}
