/*
 * Converts a UML Parameter into a SysML Feature in two steps: transform sets the name and a
 * direction taken from mapParameterDirection, and postProcess adds a FeatureTyping for the
 * parameter's type. The type is the context's mapped counterpart when one exists. Otherwise, for
 * primitive types only, it is the standard library's scalar value type. If neither gives a type,
 * the feature stays untyped.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.loader.StandardLibraryLoader
import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Parameter

/**
 * UML Parameter → SysML Feature。
 * 处理方向与类型绑定。
 */
class ParameterMapping : MainMapping<Parameter, Feature> {

    override val sourceType: Class<Parameter> = Parameter::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun transform(source: Parameter, context: TransformContext): Feature {
        return SysmlFactory.eINSTANCE.createFeature().apply {
            // The name is copied as is, so a nameless parameter gives a feature with a null
            // declaredName.
            declaredName = source.name
            direction = mapParameterDirection(source.direction)
        }
    }

    override fun postProcess(source: Parameter, target: Feature, context: TransformContext) {
        // 绑定类型
        source.type?.let { umlType ->
            val mapped = context.getMapped(umlType) as org.eclipse.syson.sysml.Type?
            if (mapped != null) {
                val typing = SysmlFactory.eINSTANCE.createFeatureTyping().apply {
                    type = mapped
                    typedFeature = target
                }
                // The feature owns the typing through ownedRelationship, and typedFeature points
                // back at the feature.
                target.ownedRelationship.add(typing)
            } else if (umlType is org.eclipse.uml2.uml.PrimitiveType) {
                // StandardLibrary 查找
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
