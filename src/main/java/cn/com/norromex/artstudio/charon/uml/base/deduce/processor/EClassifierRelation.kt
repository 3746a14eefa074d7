/*
 * Wraps a UML item property descriptor so it can serve as an IItemPropertyDescriptor while also
 * exposing the underlying Ecore feature, its declaring EClass, its type and its labels. Every
 * interface method forwards unchanged to the wrapped descriptor. The feature and owner are read
 * once at construction, so a descriptor whose feature lookup yields null, or whose feature
 * container is not an EClass, fails right there. Identity rests only on the wrapped descriptor, so
 * sets of these wrappers collapse wrappers around equal descriptors.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.processor

import cn.com.norromex.artstudio.charon.uml.base.deduce.getFeature
import cn.com.norromex.artstudio.charon.uml.base.deduce.getFeatureType
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EClassifier
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.edit.provider.IItemLabelProvider
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor
import org.eclipse.uml2.uml.edit.providers.UMLItemPropertyDescriptor

class EClassifierRelation(val propertyDescriptor: UMLItemPropertyDescriptor) : IItemPropertyDescriptor {

    /**
     * The !! throws NullPointerException during construction if the getFeature extension yields
     * null.
     */
    val feature: EStructuralFeature =
        propertyDescriptor.getFeature()!!

    /**
     * An Ecore feature's container is the class that declares it, which may be a supertype of the
     * described object; the cast throws ClassCastException for any other container.
     */
    val ownerEClass = feature.eContainer() as EClass

    override fun canSetProperty(obj: Any?): Boolean {
        return propertyDescriptor.canSetProperty(obj)
    }

    override fun getCategory(obj: Any?): String? {
        return propertyDescriptor.getCategory(obj)
    }

    override fun getChoiceOfValues(obj: Any?): Collection<*>? {
        return propertyDescriptor.getChoiceOfValues(obj)
    }

    override fun getDescription(obj: Any?): String? {
        return propertyDescriptor.getDescription(obj)
    }

    override fun getDisplayName(obj: Any?): String? {
        return propertyDescriptor.getDisplayName(obj)
    }

    override fun getFeature(obj: Any?): Any? {
        return propertyDescriptor.getFeature(obj)
    }

    override fun getFilterFlags(obj: Any?): Array<String>? {
        return propertyDescriptor.getFilterFlags(obj)
    }

    override fun getHelpContextIds(obj: Any?): Any? {
        return propertyDescriptor.getHelpContextIds(obj)
    }

    override fun getId(obj: Any?): String? {
        return propertyDescriptor.getId(obj)
    }

    override fun getLabelProvider(obj: Any?): IItemLabelProvider? {
        return propertyDescriptor.getLabelProvider(obj)
    }

    override fun getPropertyValue(obj: Any?): Any? {
        return propertyDescriptor.getPropertyValue(obj)
    }

    override fun isCompatibleWith(
        obj: Any?,
        anotherObject: Any?,
        anotherDescriptor: IItemPropertyDescriptor?
    ): Boolean {
        return propertyDescriptor.isCompatibleWith(obj, anotherObject, anotherDescriptor)
    }

    override fun isMany(obj: Any?): Boolean {
        return propertyDescriptor.isMany(obj)
    }

    override fun isMultiLine(obj: Any?): Boolean {
        return propertyDescriptor.isMultiLine(obj)
    }

    override fun isPropertySet(obj: Any?): Boolean {
        return propertyDescriptor.isPropertySet(obj)
    }

    override fun isSortChoices(obj: Any?): Boolean {
        return propertyDescriptor.isSortChoices(obj)
    }

    override fun resetPropertyValue(obj: Any?) {
        return propertyDescriptor.resetPropertyValue(obj)
    }

    override fun setPropertyValue(obj: Any?, value: Any?) {
        return propertyDescriptor.setPropertyValue(obj, value)
    }

    /**
     * Recomputed through the getFeatureType extension on each access rather than cached.
     */
    val eType: EClassifier
        get() = feature.getFeatureType()

    val name: String
        get() = feature.name!!

    /**
     * Queried with a null object, so the label cannot depend on an instance; !! throws if the
     * wrapped descriptor returns null.
     */
    val displayName: String
        get() = propertyDescriptor.getDisplayName(null)!!

    val description: String
        get() = propertyDescriptor.getDescription(null)

    /**
     * Equal only to another wrapper around an equal descriptor; feature and owner are not
     * compared, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is EClassifierRelation) {
            return false
        }
        if (this.propertyDescriptor == other.propertyDescriptor) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return this.propertyDescriptor.hashCode()
    }

    /**
     * Renders owner, label and type, so an owner A, label b and type C gives "A -> b:C"; it throws
     * when displayName would.
     */
    override fun toString(): String {
        return buildString {
            append(this@EClassifierRelation.ownerEClass.name)
            append(" -> ")
            append(this@EClassifierRelation.displayName)
            append(":")
            append(this@EClassifierRelation.eType.name)
        }
    }
}
