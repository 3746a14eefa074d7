/*
 * Gives AbstractChangeIndexService the details it needs for the owned receptions of a UML class:
 * the structural feature, the root and target Java types, and how to read the current reception
 * list from a root.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Reception
import org.eclipse.uml2.uml.StructuredClassifier
import org.eclipse.uml2.uml.UMLPackage

/**
 * 用于接收操作的[ChangeIndexService]的默认实现
 */
class ReceptionsChangeIndexService : AbstractChangeIndexService<StructuredClassifier, Reception>() {
    /**
     * This feature must name the same list that getValues returns.
     */
    override val targetFeature: EStructuralFeature get() = UMLPackage.Literals.CLASS__OWNED_RECEPTION

    override val root: Class<StructuredClassifier> get() = StructuredClassifier::class.java

    override val target: Class<Reception> get() = Reception::class.java

    override fun getValues(root: StructuredClassifier): Collection<Reception> {
        // Callers must pass a UML Class here, since any other StructuredClassifier makes the cast
        // throw ClassCastException.
        return (root as org.eclipse.uml2.uml.Class).ownedReceptions
    }
}
