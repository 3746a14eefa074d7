/*
 * Maps a UML enumeration literal to a SysML feature that keeps the literal's name and has
 * direction IN, then annotates it as EnumerationLiteral through the transform context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.EnumerationLiteral

/**
 * UML 枚举字面量（EnumerationLiteral）转换映射
 */
class EnumerationLiteralMapping : MainMapping<EnumerationLiteral, Feature> {
    override val sourceType: Class<EnumerationLiteral> = EnumerationLiteral::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun transform(source: EnumerationLiteral, context: TransformContext): Feature {
        return SysmlFactory.eINSTANCE.createFeature().apply {
            declaredName = source.name
            // Direction IN is set for every literal. Nothing from the literal's specification or
            // value is copied.
            direction = FeatureDirectionKind.IN
        }
    }

    override fun postProcess(source: EnumerationLiteral, target: Feature, context: TransformContext) {
        // The annotation has no properties, so only its kind name marks the feature as coming from
        // a literal.
        context.addAnnotation(target, "EnumerationLiteral", emptyMap())
    }
}
