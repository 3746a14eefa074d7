/*
 * Replaces a UML time event with an empty SysML Comment and records, in a "TimeEvent" annotation,
 * whether the event's time is relative. The time expression itself is not carried over.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.TimeEvent

/**
 * TimeEvent → Comment (时间事件处理说明)
 * 时间事件转换为注释说明
 */
class TimeEventMapping : MainMapping<TimeEvent, Element> {

    override val sourceType: Class<TimeEvent>
        get() = TimeEvent::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.element

    override fun transform(source: TimeEvent, context: TransformContext): Element {
        // Every time event gets a fresh, empty comment, and the event details go only into the
        // annotation.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: TimeEvent, target: Element, context: TransformContext) {
        // The boolean is stored as text, so the property reads "true" or "false".
        val isRelative = source.isRelative
        // 添加注释标记这是时间事件处理
        context.addAnnotation(target, "TimeEvent", mapOf("isRelative" to isRelative.toString()))
    }
}
