/*
 * Stand-in for the UML2 edit plug-in's item provider of UML packages (not served by Maven Central):
 * an EMF Ecore model element item provider whose image is a blank placeholder icon.
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.provider.EModelElementItemProvider;

public class PackageItemProvider extends EModelElementItemProvider {

	public PackageItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The image under the key, e.g. "full/obj16/Package": a blank placeholder icon.
	 */
	@Override
	public Object getImage(String key) {
		return PackageItemProvider.class.getResource("icons/" + key + ".gif");
	}
}
