/*
 * Carries a UML Comment over to a SysML Comment, copying only its body text. No postProcess is
 * defined here, so no annotation is added.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Comment

class CommentMapping : MainMapping<Comment, Element> {
    override val sourceType: Class<Comment> = Comment::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: Comment, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment().apply {
            // A null body on the source stays null on the target.
            body = source.body
        }
    }
}
