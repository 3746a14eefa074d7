/* Stand-in for the UML2 edit plug-in's item provider factory (not served by Maven Central): reflective item providers for the UML metamodel's objects. */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class UMLItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

    @Override
    public boolean isFactoryForType(Object type) {
        return type == UMLPackage.eINSTANCE || super.isFactoryForType(type);
    }
}
