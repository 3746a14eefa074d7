/* Stand-in for the UML2 edit plug-in's reflective item provider factory (not served by Maven Central): the catch-all reflective item providers of EMF edit. */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class UMLReflectiveItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}
