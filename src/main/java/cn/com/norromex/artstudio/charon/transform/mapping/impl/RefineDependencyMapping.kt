/*
 * Maps UML Dependencies stereotyped as Refine to empty SysML Comments: filter picks them,
 * transform creates the Comment without reading the source, and postProcess tags it with a
 * "Refine" annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Dependency

/**
 * UML Refine Dependency → SysML（注释）。
 * Refine_dependency	Refine	映射
 * Refine_Dependency	映射
 * Refine_Dependency	转换SysML中的Comment
 */
class RefineDependencyMapping : MainMapping<Dependency, Element> {
    override val sourceType: Class<Dependency> = Dependency::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * Case-sensitive substring test on each stereotype's qualified name; a null name counts as no
     * match, and a dependency with no stereotypes is rejected.
     */
    override fun filter(source: Dependency): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("Refine") == true }

    override fun transform(source: Dependency, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Dependency, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Refine", mapOf("type" to "RefineData"))
    }
}
