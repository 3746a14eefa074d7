/*
 * Produces an empty SysML Comment for each conjugated UML Port. In postProcess, it attaches a
 * PortConjugation annotation with no attributes through the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Port

/**
 * Port 共轭 → SysML Comment + Annotation。
 */
class PortConjugationMapping : MainMapping<Port, Element> {

    override val sourceType: Class<Port> = Port::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * A conjugated port without the FullPort stereotype also passes PortMapping's filter, so both
     * mappings match it.
     */
    override fun filter(source: Port): Boolean = source.isConjugated

    override fun transform(source: Port, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Port, target: Element, context: TransformContext) {
        context.addAnnotation(target, "PortConjugation", emptyMap())
    }
}
