/*
 * Represents a UML LiteralUnlimitedNatural as an empty SysML v2 Comment. transform only creates
 * the Comment, and postProcess records the kind and the number in a "LiteralUnlimitedNatural"
 * annotation through the context, so the value survives only as annotation text.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LiteralUnlimitedNatural

/**
 * UML LiteralUnlimitedNatural → SysML v2 Comment + "LiteralUnlimitedNatural"注解（保留语义）。
 */
class LiteralUnlimitedNaturalMapping : MainMapping<LiteralUnlimitedNatural, Element> {

    override val sourceType: Class<LiteralUnlimitedNatural> = LiteralUnlimitedNatural::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: LiteralUnlimitedNatural, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: LiteralUnlimitedNatural, target: Element, context: TransformContext) {
        // The integer value is stored as a decimal string under "value", so 5 becomes "5".
        context.addAnnotation(target, "LiteralUnlimitedNatural", mapOf("value" to source.value.toString()))
    }
}
