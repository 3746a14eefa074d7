/*
 * Converts a UML Pin into a SysML Feature whose direction follows the pin kind. postProcess then
 * types it the same way ParameterMapping does: first with the context's mapped counterpart of the
 * pin's type, then, for primitive types only, with the standard library's scalar value type. A pin
 * with no type, or whose type matches neither, yields an untyped feature.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.loader.StandardLibraryLoader
import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Pin

/**
 * UML Pin → SysML Feature。
 * Pin 是 Action 的输入/输出端口。
 */
class PinMapping : MainMapping<Pin, Feature> {

    override val sourceType: Class<Pin> = Pin::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun transform(source: Pin, context: TransformContext): Feature {
        // Unlike ParameterMapping, a null name falls back to "pin", so every feature produced here
        // has a declaredName.
        val name = source.name ?: "pin"
        return SysmlFactory.eINSTANCE.createFeature().apply {
            declaredName = name
            // InputPin subclasses such as ValuePin take the IN branch, and a pin that is neither
            // input nor output also defaults to IN.
            direction = when (source) {
                is org.eclipse.uml2.uml.InputPin -> FeatureDirectionKind.IN
                is org.eclipse.uml2.uml.OutputPin -> FeatureDirectionKind.OUT
                else -> FeatureDirectionKind.IN
            }
        }
    }

    override fun postProcess(source: Pin, target: Feature, context: TransformContext) {
        source.type?.let { umlType ->
            val mapped = context.getMapped(umlType) as org.eclipse.syson.sysml.Type?
            if (mapped != null) {
                val typing = SysmlFactory.eINSTANCE.createFeatureTyping().apply {
                    type = mapped
                    typedFeature = target
                }
                target.ownedRelationship.add(typing)
            } else if (umlType is org.eclipse.uml2.uml.PrimitiveType) {
                val libraryType = StandardLibraryLoader.getScalarValueType(umlType.name)
                if (libraryType != null) {
                    val typing = SysmlFactory.eINSTANCE.createFeatureTyping().apply {
                        type = libraryType as org.eclipse.syson.sysml.Type
                        typedFeature = target
                    }
                    target.ownedRelationship.add(typing)
                }
            }
        }
    }
}
