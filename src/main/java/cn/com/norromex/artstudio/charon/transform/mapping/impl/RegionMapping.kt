/*
 * Represents a UML Region as an empty SysML Comment, since transform reads nothing from the
 * source; the region shows up only through the "Region" annotation that postProcess attaches,
 * holding the region name.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Region

/**
 * UML Region → SysML（注释）。
 * Region	无直接对应	映射
 * 区域Region	转换SysML中的Comment
 * 子区域Subregion	转换SysML中的Comment
 */
class RegionMapping : MainMapping<Region, Element> {
    override val sourceType: Class<Region> = Region::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    public override fun transform(source: Region, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Region, target: Element, context: TransformContext) {
        // A null region name is stored as an empty string, so the annotation map always has a name
        // entry.
        val name = source.name ?: ""
        context.addAnnotation(target, "Region", mapOf("name" to name))
    }
}
