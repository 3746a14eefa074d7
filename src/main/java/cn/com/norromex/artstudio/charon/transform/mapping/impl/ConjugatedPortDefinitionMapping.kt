/*
 * Maps conjugated UML ports to plain SysML Features. filter admits only conjugated ports,
 * transform creates a named feature, and postProcess marks it with a ConjugatedPortDefinition
 * annotation, which is the only record on the target that the port was conjugated.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Port

class ConjugatedPortDefinitionMapping : MainMapping<Port, Feature> {
    override val sourceType: Class<Port> = Port::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun filter(source: Port): Boolean {
        // Ports that are not conjugated are rejected.
        return source.isConjugated == true
    }

    override fun transform(source: Port, context: TransformContext): Feature {
        // An unnamed port becomes conjugatedPort.
        val name = source.name ?: "conjugatedPort"
        return SysmlFactory.eINSTANCE.createFeature().apply {
            declaredName = name
        }
    }
    override fun postProcess(source: Port, target: Feature, context: TransformContext) {
        context.addAnnotation(target, "ConjugatedPortDefinition", emptyMap())
    }
}
