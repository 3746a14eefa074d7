/*
 * Converts UML Abstractions carrying a Refine stereotype into empty SysML Comments: filter selects
 * them, transform builds the Comment ignoring the source, and postProcess adds a "Refine"
 * annotation whose type is RefineData.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction

/**
 * UML Refine → SysML（注释）。
 * Refine_dependency	Refine	映射
 * Refine_Dependency	映射
 * Refine_Dependency	转换SysML中的Comment
 */
class RefineMapping : MainMapping<Abstraction, Element> {
    override val sourceType: Class<Abstraction> = Abstraction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * Any stereotype whose qualified name contains Refine, matched case-sensitively, qualifies;
     * null names fail the test and an Abstraction with no stereotypes is skipped.
     */
    override fun filter(source: Abstraction): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("Refine") == true }

    override fun transform(source: Abstraction, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Abstraction, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Refine", mapOf("type" to "RefineData"))
    }
}
