/*
 * Maps a UML template parameter onto an empty SysML Comment, then tags that comment with a
 * "TemplateParameter" annotation that holds no properties. None of the parameter's content carries
 * over.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.TemplateParameter

/**
 * TemplateParameter → Comment
 * 模板参数转换为注释
 */
class TemplateParameterMapping : MainMapping<TemplateParameter, Element> {

    override val sourceType: Class<TemplateParameter>
        get() = TemplateParameter::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.element

    override fun transform(source: TemplateParameter, context: TransformContext): Element {
        // The source is not read, so every template parameter yields an identical, empty comment.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: TemplateParameter, target: Element, context: TransformContext) {
        // The empty map makes the annotation a pure origin marker.
        context.addAnnotation(target, "TemplateParameter", emptyMap())
    }
}
