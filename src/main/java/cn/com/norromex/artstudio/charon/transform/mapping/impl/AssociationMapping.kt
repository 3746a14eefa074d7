/*
 * Maps UML Associations found inside a business package to SysML ConnectionDefinitions. Each
 * member end becomes a PartUsage. That usage is typed by whatever the context already holds for
 * the end's UML type. postProcess then attaches the definition to its parent through
 * TransformHelpers.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.uml2.uml.Association

/**
 * UML Association → ConnectionDefinition
 */
class AssociationMapping : MainMapping<Association, ConnectionDefinition> {
    override val sourceType = Association::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.connectionDefinition

    override fun filter(source: Association): Boolean {
        // Only map associations inside <<businessPackage>>
        return TransformHelpers.isInsideBusinessPackage(source)
    }

    override fun transform(source: Association, context: TransformContext): ConnectionDefinition {
        val target = SysmlFactory.eINSTANCE.createConnectionDefinition()
        // The name is copied first and then overwritten below if it is missing. For example, a
        // name of "  " ends up as "connection" and also logs a warning.
        target.declaredName = source.name

        if (source.name.isNullOrBlank()) {
            context.warning("Association 无名称，使用默认名", source, "AssociationMapping")
            target.declaredName = "connection"
        }

        // Map member ends
        for (end in source.memberEnds) {
            val endFeature = SysmlFactory.eINSTANCE.createFeatureMembership()
            val feature = SysmlFactory.eINSTANCE.createPartUsage()
            feature.declaredName = end.name
            // Find target type
            val endType = end.type
            // The lookup returns null both for an untyped end and for a type that has not been
            // mapped yet. In either case the end is still added, just without a FeatureTyping.
            val mappedType = endType?.let { context.getMapped(it) as Type? }
            if (mappedType != null) {
                val typing = SysmlFactory.eINSTANCE.createFeatureTyping()
                typing.type = mappedType
                typing.typedFeature = feature
                feature.ownedRelationship.add(typing)
            } else {
                context.warning("端点类型未映射: ${endType?.name}", end, "AssociationMapping")
            }
            endFeature.ownedRelatedElement.add(feature)
            // The feature is set as the membership's member element and is also owned by it, so it
            // is both contained and exposed as a member.
            endFeature.memberElement = feature
            target.ownedRelationship.add(endFeature)
        }

        return target
    }

    override fun postProcess(source: Association, target: ConnectionDefinition, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
