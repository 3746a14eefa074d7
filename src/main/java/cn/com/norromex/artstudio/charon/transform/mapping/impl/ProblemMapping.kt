/*
 * Copies each UML Comment whose body mentions Problem into a SysML Comment with the same body. In
 * postProcess, it tags each copy with a Problem annotation of type ProblemData through the
 * context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Comment

/**
 * Comment → SysML Comment + Problem Annotation。
 * 只处理包含 "Problem" 的 comment。
 */
class ProblemMapping : MainMapping<Comment, Element> {

    override val sourceType: Class<Comment> = Comment::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun filter(source: Comment): Boolean {
        // A comment with a null body is rejected outright. Otherwise the test is a case-sensitive
        // substring check, so "problem" in lower case does not match.
        val body = source.body ?: return false
        return body.contains("Problem")
    }

    override fun transform(source: Comment, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment().apply {
            body = source.body
        }
    }

    override fun postProcess(source: Comment, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Problem", mapOf("type" to "ProblemData"))
    }
}
