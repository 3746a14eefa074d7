/*
 * Represents a UML RedefinableTemplateSignature in SysML as an empty Comment element. transform
 * copies nothing from the source. The only link back to the source is the
 * "RedefinableTemplateSignature" annotation that postProcess records on the comment, and that
 * annotation carries no key-value data. The signature's parameters are not mapped.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.RedefinableTemplateSignature

/**
 * 可重定义的模板签名映射
 *
 * 将 UML RedefinableTemplateSignature 映射为 SysML Comment 元素。
 *
 * @property sourceType 源类型：UML 可重定义的模板签名
 * @property targetType 目标类型：SysML 元素（通过 Comment 实现）
 */
class RedefinableTemplateSignatureMapping : MainMapping<RedefinableTemplateSignature, Element> {
    
    override val sourceType = RedefinableTemplateSignature::class.java
    /**
     * targetType is the general Element EClass, although transform always builds a Comment
     * instance.
     */
    override val targetType = SysmlPackage.eINSTANCE.element
    
    /**
     * 将源可重定义的模板签名转换为目标 Comment 元素
     */
    override fun transform(
        source: RedefinableTemplateSignature,
        context: TransformContext
    ): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }
    
    override fun postProcess(
        source: RedefinableTemplateSignature,
        target: Element,
        context: TransformContext
    ) {
        // 记录 RedefinableTemplateSignature 标签
        context.addAnnotation(
            target,
            "RedefinableTemplateSignature",
            emptyMap()
        )
    }
}
