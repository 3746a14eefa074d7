/*
 * Stand-in for the UML2 edit plug-in's property descriptor, which no Maven registry serves: an EMF
 * item property descriptor of one UML feature.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

public class UMLItemPropertyDescriptor extends ItemPropertyDescriptor {

	public UMLItemPropertyDescriptor(AdapterFactory adapterFactory, ResourceLocator resourceLocator,
			String displayName, String description, EStructuralFeature feature) {
		super(adapterFactory, resourceLocator, displayName, description, feature);
	}
}
