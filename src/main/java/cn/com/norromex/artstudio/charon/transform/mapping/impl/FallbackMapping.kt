/*
 * A catch-all mapping that accepts any UML element and turns it into an empty SysML comment. It
 * then records what the source was in an Unmapped annotation. postProcess fills that annotation
 * from the source's metaclass and, for named elements, from its name.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement

/**
 * 兜底映射：转换无特定规则的 UML 元素
 */
class FallbackMapping : MainMapping<Element, org.eclipse.syson.sysml.Element> {
    override val sourceType: Class<Element> = Element::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(
        source: Element,
        context: TransformContext
    ): org.eclipse.syson.sysml.Element {
        // The comment is created with no body. All information about the source goes into the
        // annotation instead.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(
        source: Element,
        target: org.eclipse.syson.sysml.Element,
        context: TransformContext
    ) {
        // eClass().name gives the UML metaclass name, for example Activity for an activity, and
        // this is stored as umlType.
        val umlClassName = source.eClass().name
        val props = mutableMapOf<String, String>("umlType" to umlClassName)
        if (source is NamedElement) {
            // A null name is left out of the map rather than stored, so props may hold only
            // umlType.
            source.name?.let { props["name"] = it }
        }
        context.addAnnotation(target, "Unmapped", props)
    }
}
