/*
 * Represents a UML LiteralNull as an empty SysML v2 Comment. transform only creates the Comment,
 * and postProcess marks it with a "LiteralNull" annotation through the context. The target type is
 * the general Element EClass, which matches the Element return type.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LiteralNull

/**
 * UML LiteralNull → SysML v2 Comment + Annotation。
 *
 * 用 Comment 元素 + "LiteralNull" 注解保留语义。
 */
class LiteralNullMapping : MainMapping<LiteralNull, Element> {

    override val sourceType: Class<LiteralNull> = LiteralNull::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: LiteralNull, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: LiteralNull, target: Element, context: TransformContext) {
        // The annotation has no attributes, so its key alone records the null.
        context.addAnnotation(target, "LiteralNull", emptyMap())
    }
}
