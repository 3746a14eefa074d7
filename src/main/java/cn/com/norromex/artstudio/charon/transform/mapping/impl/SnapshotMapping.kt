/*
 * Turns UML elements that carry a stereotype with "Snapshot" in its qualified name into new SysML
 * Comments and tags each one with a "Snapshot" annotation that has no entries. Because the source
 * type is the general UML Element, only filter narrows what this mapping accepts.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Element
import org.eclipse.syson.sysml.Element as SysmlElement

/**
 * 示例：快照。
 */
class SnapshotMapping : MainMapping<Element, SysmlElement> {
    override val sourceType: Class<Element> = Element::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun filter(source: Element): Boolean {
        // The match is a case-sensitive substring test, so "Profile::Snapshot" and "SnapshotData"
        // both match. An element with no stereotypes gives false, and a null qualified name never
        // matches because null == true is false.
        return source.appliedStereotypes.any { stereotype ->
            stereotype.qualifiedName?.contains("Snapshot") == true
        }
    }

    override fun transform(source: Element, context: TransformContext): SysmlElement {
        // Nothing from the source is copied into the Comment, not even its name.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Element, target: SysmlElement, context: TransformContext) {
        context.addAnnotation(target, "Snapshot", emptyMap())
    }
}
