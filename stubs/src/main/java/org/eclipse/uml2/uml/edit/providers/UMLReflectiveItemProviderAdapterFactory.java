/*
 * Stand-in for the UML2 edit plug-in's reflective item provider adapter factory, which no Maven
 * registry serves: the reflective EMF item providers.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class UMLReflectiveItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}
