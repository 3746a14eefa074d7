/*
 * Copies a UML Comment into a SysML Comment, but only when the comment's body text contains the
 * word "Rationale". No annotation or parent link is added here.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Comment

/**
 * Rationale 映射 — 正文含 "Rationale" 的 UML Comment → SysML Comment
 */
class RationaleMapping : MainMapping<Comment, Element> {
    override val sourceType = Comment::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    override fun filter(source: Comment): Boolean {
        // The test is case-sensitive. A null body fails it, because comparing null with true gives
        // false.
        return source.body?.contains("Rationale") == true
    }

    override fun transform(source: Comment, context: TransformContext): Element {
        val comment = SysmlFactory.eINSTANCE.createComment()
        // The full body is copied unchanged, including the "Rationale" marker that made it match.
        comment.body = source.body
        return comment
    }
}
