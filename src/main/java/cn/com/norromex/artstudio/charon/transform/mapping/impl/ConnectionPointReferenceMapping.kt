/*
 * Matches any UML element carrying a ConnectionPointReference stereotype and represents it by an
 * empty SysML Comment. The stereotype is recorded only through the annotation added in
 * postProcess.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Element

class ConnectionPointReferenceMapping : MainMapping<Element, org.eclipse.syson.sysml.Element> {
    override val sourceType: Class<Element> = Element::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * This is a substring match on the stereotype's qualified name. A null qualified name never
     * matches, since null == true is false.
     */
    override fun filter(source: Element): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("ConnectionPointReference") == true }

    override fun transform(source: Element, context: TransformContext): org.eclipse.syson.sysml.Element =
        SysmlFactory.eINSTANCE.createComment()

    override fun postProcess(source: Element, target: org.eclipse.syson.sysml.Element, context: TransformContext) {
        context.addAnnotation(target, "ConnectionPointReference", emptyMap())
    }
}
