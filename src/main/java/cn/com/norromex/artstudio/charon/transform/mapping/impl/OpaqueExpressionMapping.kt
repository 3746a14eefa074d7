/*
 * Turns a UML OpaqueExpression into a SysML Comment: transform only creates the empty comment, and
 * postProcess stores the expression's first body and first language in an "OpaqueExpression"
 * annotation on that comment through the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.OpaqueExpression

/**
 * UML OpaqueExpression → SysML Comment
 *
 * OpaqueExpression 表示由不透明表达式（body + language）描述的值规范。
 * 映射为 Comment，opaque body 保留在注解中。
 */
class OpaqueExpressionMapping : MainMapping<OpaqueExpression, Element> {
    override val sourceType = OpaqueExpression::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    override fun transform(
        source: OpaqueExpression,
        context: TransformContext,
    ): Element {
        // No name or text is set on the comment here; the expression's content reaches the target
        // only through the annotation added in postProcess.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(
        source: OpaqueExpression,
        target: Element,
        context: TransformContext,
    ) {
        // Any further bodies and languages are dropped, and a null or empty list gives an empty
        // string.
        val body = source.bodies?.firstOrNull() ?: ""
        val language = source.languages?.firstOrNull() ?: ""
        context.addAnnotation(
            target,
            "OpaqueExpression",
            mapOf(
                "body" to body,
                "language" to language,
            ),
        )
    }
}
