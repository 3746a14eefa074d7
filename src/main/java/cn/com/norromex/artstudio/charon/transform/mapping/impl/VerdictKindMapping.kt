/*
 * Marks UML elements that carry a VerdictKind stereotype by emitting an empty SysML Comment and
 * tagging it with a VerdictKind annotation in postProcess. The source's name and content are not
 * copied.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Element

/**
 * VerdictKind 映射
 * 提示：VerdictKind 无法直接映射到 EClass SysMLPackage，
 * 使用 Annotation 标记
 */
class VerdictKindMapping : MainMapping<Element, org.eclipse.syson.sysml.Element> {

    override val sourceType: Class<Element> = Element::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun filter(source: Element): Boolean {
        // This is a substring match on the qualified name, so any stereotype whose qualified name
        // contains VerdictKind passes, and a null qualified name counts as no match.
        return source.appliedStereotypes.any {
            it.qualifiedName?.contains("VerdictKind") == true
        }
    }

    override fun transform(source: Element, context: TransformContext): org.eclipse.syson.sysml.Element {
        // 创建 Comment 作为载体
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Element, target: org.eclipse.syson.sysml.Element, context: TransformContext) {
        context.addAnnotation(target, "VerdictKind", emptyMap())
    }
}
