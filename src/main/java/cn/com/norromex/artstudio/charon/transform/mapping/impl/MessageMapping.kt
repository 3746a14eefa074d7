/*
 * Represents a UML Message as an empty SysML v2 Comment. transform only creates the Comment, and
 * postProcess reads the message name and sort and stores both as strings in a "Message" annotation
 * through the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Message

/**
 * UML Message → SysML v2 Comment + "Message" 注解。
 *
 * 注解保留消息名称和类型 (synchCall、asynchCall 等)，类型缺失时为 "unknown"。
 */
class MessageMapping : MainMapping<Message, Comment> {

    override val sourceType: Class<Message> = Message::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.comment

    override fun transform(source: Message, context: TransformContext): Comment {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Message, target: Comment, context: TransformContext) {
        // A null name is stored as an empty string, so the attribute map never holds a null.
        val name = source.name ?: ""
        val sort = source.messageSort?.literal ?: "unknown"
        // Both entries are always present, so an unnamed synchronous call gives {name: "", sort:
        // "synchCall"}.
        context.addAnnotation(target, "Message", mapOf("name" to name, "sort" to sort))
    }
}
