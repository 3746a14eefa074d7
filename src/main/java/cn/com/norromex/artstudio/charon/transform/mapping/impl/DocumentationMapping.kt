/*
 * Picks UML comments whose body begins with the "Documentation:" marker and copies the remaining
 * text into a new SysML Comment. In postProcess it tags that comment with a "Documentation"
 * annotation that has no properties.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Comment

/**
 * 文档 Documentation → SysML::Comment
 */
class DocumentationMapping : MainMapping<Comment, Element> {

    override val sourceType = Comment::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    override fun filter(source: Comment): Boolean =
        source.body?.startsWith("Documentation:") == true

    override fun transform(
        source: Comment, context: TransformContext
    ): Element {
        val comment = SysmlFactory.eINSTANCE.createComment()
        // A body of "Documentation:  Motor spec " becomes "Motor spec". The filter already rules
        // out a null body.
        comment.body = source.body?.removePrefix("Documentation:")?.trim()
        return comment
    }

    override fun postProcess(
        source: Comment, target: Element, context: TransformContext
    ) {
        context.addAnnotation(target, "Documentation", emptyMap())
    }
}
