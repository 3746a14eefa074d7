/*
 * Maps a UML RedefinableElement that redefines something to a SysML Feature. filter admits only
 * elements whose redefinedElements list is non-empty. transform creates a Feature carrying the
 * source name. postProcess then records a "Redefinition" annotation listing the redefined names,
 * and afterwards passes the source, context and target to TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.RedefinableElement

/**
 * 重定义映射
 *
 * 将 UML 可重定义元素映射为 SysML 特征。
 * 通过注解记录重定义信息。
 *
 * @property sourceType 源类型：UML 可重定义元素
 * @property targetType 目标类型：SysML 特征
 */
class RedefinitionMapping : MainMapping<RedefinableElement, Feature> {

    override val sourceType = RedefinableElement::class.java
    override val targetType = SysmlPackage.eINSTANCE.feature

    override fun filter(source: RedefinableElement): Boolean {
        return source.redefinedElements.isNotEmpty()
    }

    override fun transform(source: RedefinableElement, context: TransformContext): Feature {
        val target = SysmlFactory.eINSTANCE.createFeature()
        target.declaredName = source.name
        return target
    }

    override fun postProcess(source: RedefinableElement, target: Feature, context: TransformContext) {
        // Unnamed redefined elements are dropped before the names are joined. For example, names
        // "a", null and "b" give the value "a, b". An element whose redefined elements are all
        // unnamed still passes filter, but its annotation lists no names.
        context.addAnnotation(
            target,
            "Redefinition",
            mapOf("redefinedElements" to source.redefinedElements.mapNotNull { it.name }.joinToString(", "))
        )

        TransformHelpers.attachToParent(source, context, target)
    }
}
