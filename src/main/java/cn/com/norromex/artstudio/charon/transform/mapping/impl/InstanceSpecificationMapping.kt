/*
 * Turns UML instance specifications that pass TransformHelpers.isInsideBusinessPackage into SysML
 * part usages. transform creates the usage with the instance name, direction IN and isUnique
 * false. postProcess types it by the mapped form of the first classifier, then passes it to
 * TransformHelpers.attachToParent. Typing is added in postProcess, where the classifier's mapped
 * type is looked up through the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.uml2.uml.InstanceSpecification

/**
 * Maps a UML [InstanceSpecification] to a SysML [PartUsage].
 *
 *   InstanceSpecification → PartUsage + FeatureTyping
 *   first classifier → typing type
 */
class InstanceSpecificationMapping : MainMapping<InstanceSpecification, PartUsage> {
    override val sourceType: Class<InstanceSpecification> = InstanceSpecification::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.partUsage

    override fun filter(source: InstanceSpecification): Boolean =
        TransformHelpers.isInsideBusinessPackage(source)

    override fun transform(source: InstanceSpecification, context: TransformContext): PartUsage {
        return SysmlFactory.eINSTANCE.createPartUsage().apply {
            declaredName = source.name
            // Every instance gets direction IN and is non-unique, whatever the source holds.
            direction = FeatureDirectionKind.IN
            isUnique = false
        }
    }

    override fun postProcess(source: InstanceSpecification, target: PartUsage, context: TransformContext) {
        // Create FeatureTyping for classifier
        val classifier = source.classifiers?.firstOrNull()
        if (classifier != null) {
            // If the classifier has no mapped SysML type, the usage stays untyped but is still
            // attached below.
            val mappedType = context.getMapped<Type>(classifier)
            if (mappedType != null) {
                // The typing is wired by hand: type points to the mapped type, typedFeature points
                // to this usage, and the usage owns the typing through ownedRelationship.
                val typing = SysmlFactory.eINSTANCE.createFeatureTyping()
                typing.type = mappedType
                typing.typedFeature = target
                target.ownedRelationship.add(typing)
            }
        }
        // Runs whether or not a typing was added.
        TransformHelpers.attachToParent(source, context, target)
    }
}
