/*
 * Labels a slot as its defining feature's name followed by its values.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.InstanceValue
import org.eclipse.uml2.uml.Slot
import org.eclipse.uml2.uml.UMLPackage

class SlotLabelVisitor : ElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.SLOT
    }

    override fun getLabel(e: EObject): String? {
        // Returns null when the object is not a slot, or when the defining feature or its name is
        // missing.
        val slot = e as? Slot ?: return null
        val featureName = slot.definingFeature?.name ?: return null
        // Values are joined with a bare comma, each shown as its instance's name, else its string
        // value, else empty; for feature size, values 3 and instance a give "size = 3,a".
        val valueString = slot.values.joinToString(",") { value ->
            // 处理 InstanceValue
            val instanceValue = value as? InstanceValue
            instanceValue?.instance?.name ?: value.stringValue() ?: ""
        }

        return "$featureName = $valueString"
    }
}
