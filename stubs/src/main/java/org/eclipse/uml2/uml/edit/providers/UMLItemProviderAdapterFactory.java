/*
 * Stand-in for the UML2 edit plug-in's item provider adapter factory, which no Maven registry serves.
 * It hands every UML object the reflective EMF item provider: labels, property descriptors and new
 * child descriptors come from the metamodel itself.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class UMLItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}
