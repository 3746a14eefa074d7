/*
 * Turns a UML Variable into a SysML Feature in two steps. First, transform builds the bare feature
 * with a name and a fixed input direction. Then postProcess attaches a FeatureTyping for the
 * variable's type. The type is looked up first among elements already mapped in the shared
 * TransformContext, and only an unmapped PrimitiveType falls back to the standard library's scalar
 * value types.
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
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.Variable

/**
 * Variable 映射
 * UML::Variable -> SysML::Feature
 */
class VariableMapping : MainMapping<Variable, Feature> {
    override val sourceType: Class<Variable> = Variable::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun transform(source: Variable, context: TransformContext): Feature {
        val feature = SysmlFactory.eINSTANCE.createFeature()
        // An unnamed variable falls back to "variable", so the feature never has a null declared
        // name; the direction below is IN whatever the source says.
        feature.declaredName = source.name ?: "variable"
        feature.direction = FeatureDirectionKind.IN
        return feature
    }

    override fun postProcess(source: Variable, target: Feature, context: TransformContext) {
        // 处理类型
        val type = source.type
        if (type != null) {
            // This is null when the type has not been mapped by the time postProcess runs; the
            // typing is then left out unless the primitive fallback below finds a library type.
            val mappedType = context.getMapped<org.eclipse.syson.sysml.Type>(type)
            if (mappedType != null) {
                val typing = SysmlFactory.eINSTANCE.createFeatureTyping()
                typing.type = mappedType
                typing.typedFeature = target
                target.ownedRelationship.add(typing)
            } else if (type is PrimitiveType) {
                // 基本类型回退到标准库中的标量类型
                val name = type.getName()
                val libraryType = StandardLibraryLoader.getScalarValueType(name)
                if (libraryType != null) {
                    val typing = SysmlFactory.eINSTANCE.createFeatureTyping()
                    typing.type = libraryType as org.eclipse.syson.sysml.Type
                    typing.typedFeature = target
                    target.ownedRelationship.add(typing)
                }
            }
        }
    }
}
