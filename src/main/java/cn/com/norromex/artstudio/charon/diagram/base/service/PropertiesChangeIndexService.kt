/*
 * Gives AbstractChangeIndexService the details it needs for the owned attributes of a structured
 * classifier: the structural feature, the root and target Java types, and how to read the current
 * attribute list from a root.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.StructuredClassifier
import org.eclipse.uml2.uml.UMLPackage

/**
 * 用于属性的[ChangeIndexService]的默认实现
 */
class PropertiesChangeIndexService : AbstractChangeIndexService<StructuredClassifier, Property>() {
    /**
     * This feature must name the same list that getValues returns.
     */
    override val targetFeature: EStructuralFeature get() {
        return UMLPackage.Literals.STRUCTURED_CLASSIFIER__OWNED_ATTRIBUTE
    }

    override val root: Class<StructuredClassifier> get() = StructuredClassifier::class.java

    override val target: Class<Property> get() = Property::class.java

    /**
     * No cast is needed, since ownedAttributes is declared on StructuredClassifier itself.
     */
    override fun getValues(root: StructuredClassifier): Collection<Property> = root.ownedAttributes
}
