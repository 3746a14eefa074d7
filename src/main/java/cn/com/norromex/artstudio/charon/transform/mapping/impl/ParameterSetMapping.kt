/*
 * Represents a UML ParameterSet as an empty SysML Comment. In postProcess, the context records a
 * ParameterSet annotation on that comment carrying the set's name.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ParameterSet

/**
 * UML ParameterSet → SysML Comment (with annotation)。
 */
class ParameterSetMapping : MainMapping<ParameterSet, Element> {

    override val sourceType: Class<ParameterSet> = ParameterSet::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: ParameterSet, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: ParameterSet, target: Element, context: TransformContext) {
        // A null name is replaced by an empty string, so the annotation map never holds a null
        // value.
        val name = source.name ?: ""
        context.addAnnotation(target, "ParameterSet", mapOf("name" to name))
    }
}
