/*
 * Builds a PropertiesMappingDescriptor for a target class from the property descriptors an item
 * provider reports for one object, keeping only UML descriptors.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.processor

import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.PropertiesMappingDescriptor
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.provider.EModelElementItemProvider
import org.eclipse.emf.edit.provider.IItemPropertySource
import org.eclipse.uml2.uml.edit.providers.UMLItemPropertyDescriptor

class PropertiesDescriptorPreprocessor {

	fun process(
		itemProvider: EModelElementItemProvider,
		eObject: EObject,
		target: EClass
	): PropertiesMappingDescriptor? {
		// Returns null when the provider is not a property source.
		val propertySource = itemProvider as? IItemPropertySource ?: return null
		val propertyDescriptors = propertySource.getPropertyDescriptors(eObject)
			.filterIsInstance<UMLItemPropertyDescriptor>()
		return PropertiesMappingDescriptor(
			target,
			propertyDescriptors.map {
				// Construction throws if a descriptor has no feature; toSet then drops wrappers
				// around equal descriptors.
				EClassifierRelation(it)
			}.toSet()
		)
	}
}
