package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction

/**
 * Maps UML Abstraction to SysML Comment.
 *
 * Abstraction represents a relationship between two classifiers at different
 * levels of abstraction. This mapping converts it to a SysML Comment.
 */
class AbstractionMapping : MainMapping<Abstraction, Element> {

    override val sourceType: Class<Abstraction> = Abstraction::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * The source is never read here, so every Abstraction yields an identical empty Comment; only
     * the annotation added in postProcess records where it came from.
     */
    override fun transform(source: Abstraction, context: TransformContext): Element {
        // Create a Comment to stand in for the abstraction relationship
        return SysmlFactory.eINSTANCE.createComment()
    }

    /**
     * This annotation is the only trace of the source kind on the target, so dropping it loses
     * that information.
     */
    override fun postProcess(source: Abstraction, target: Element, context: TransformContext) {
        // Add annotation to mark this as an Abstraction transformation
        context.addAnnotation(target, "Abstraction", emptyMap())
    }
}
