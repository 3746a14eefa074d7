/*
 * Label showing the metaclasses a stereotype extends, with an optional GModel type that replaces
 * the default.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

import org.eclipse.uml2.uml.Stereotype

/**
 * 扩展的元模型类型名称标签。
 *
 * @param overrodeGModelType 可覆盖的 GModel 节点类型。
 */
class BaseMetaClassesLabelDescriptor(private val overrodeGModelType: String? = null) : AbstractLabelDescriptor() {

    /**
     * A missing or non-stereotype semantic gives null. A stereotype extending Class and Property
     * gives "[Class, Property]", and one extending none gives "[]".
     */
    override fun getText(): String? {
        return (semanticSupplier?.get() as? Stereotype)?.extendedMetaclasses
            ?.joinToString(", ", "[", "]") { it.name }
    }

    override fun notationType(): String = "TBaseMetaClassesLabel"

    override fun gModelType(): String = overrodeGModelType ?: "label:as_BaseMetaclasses"

    override fun accept(visitor: Visitor): ULabel? = visitor.visitBaseMetaClassesLabel(this)

}
