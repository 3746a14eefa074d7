/*
 * Turns a UML template binding into a bare SysML Comment and marks it with a "TemplateBinding"
 * annotation. No data from the binding itself is carried over, so the annotation name alone
 * records where the comment came from.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.TemplateBinding

/**
 * TemplateBinding → Comment
 * 模板绑定转换为注释
 */
class TemplateBindingMapping : MainMapping<TemplateBinding, Element> {

    override val sourceType: Class<TemplateBinding>
        get() = TemplateBinding::class.java

    /**
     * Declared as the general Element class, while transform builds a Comment, which the Element
     * return type accepts.
     */
    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.element

    override fun transform(source: TemplateBinding, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: TemplateBinding, target: Element, context: TransformContext) {
        // 添加注释标记这是模板绑定
        context.addAnnotation(target, "TemplateBinding", emptyMap())
    }
}
