/*
 * Rebuilds a UML generalization as a SysML subclassification whose two ends are looked up among
 * elements already mapped through the context. filter restricts this to generalizations that
 * TransformHelpers.isInsideBusinessPackage accepts. transform only links the ends. postProcess
 * makes the relationship an owned relationship of the mapped specific classifier, so it is placed
 * in the model only when that classifier has a mapping.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Generalization

/**
 * Maps a UML [Generalization] to a SysML [Subclassification].
 *
 *   UML Generalization → SysML Subclassification
 *   subclassifier = mapped(specific), superclassifier = mapped(general)
 */
class GeneralizationMapping : MainMapping<Generalization, Subclassification> {
    override val sourceType: Class<Generalization> = Generalization::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.subclassification

    override fun filter(source: Generalization): Boolean =
        TransformHelpers.isInsideBusinessPackage(source)

    override fun transform(source: Generalization, context: TransformContext): Subclassification {
        val target = SysmlFactory.eINSTANCE.createSubclassification()

        val specific = source.specific
        val general = source.general

        // When the specific side is null or getMapped finds nothing for it, subclassifier stays
        // null, yet the subclassification is still returned.
        target.subclassifier = if (specific != null) {
            context.getMapped<org.eclipse.syson.sysml.Classifier>(specific)
        } else null

        // The general side works the same way: a null or unmapped parent leaves superclassifier
        // null.
        target.superclassifier = if (general != null) {
            context.getMapped<org.eclipse.syson.sysml.Classifier>(general)
        } else null

        return target
    }

    override fun postProcess(source: Generalization, target: Subclassification, context: TransformContext) {
        // Register as owned relationship on the specific type
        val specific = source.specific ?: return
        // The specific classifier is looked up again here; if it is null or unmapped, the
        // subclassification is left with no owner.
        val mapped = context.getMapped<org.eclipse.syson.sysml.Classifier>(specific)
        if (mapped != null) {
            // The subclass owns the relationship, just as a UML generalization belongs to its
            // specific classifier.
            mapped.ownedRelationship.add(target)
        }
    }
}
