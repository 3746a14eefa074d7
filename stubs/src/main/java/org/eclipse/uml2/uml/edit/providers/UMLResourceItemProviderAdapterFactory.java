/* Stand-in for the UML2 edit plug-in's resource item provider factory (not served by Maven Central): EMF edit's resource item providers. */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

public class UMLResourceItemProviderAdapterFactory extends ResourceItemProviderAdapterFactory {
}
