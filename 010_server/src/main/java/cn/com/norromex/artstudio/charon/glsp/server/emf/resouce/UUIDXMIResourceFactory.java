package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Creates XMI resources that give every new object a UUID as its xmi:id.
 */
public class UUIDXMIResourceFactory extends XMIResourceFactoryImpl {

	@Override
	public Resource createResource(final URI uri) {
		return new XMIResourceImpl(uri) {
			@Override
			protected boolean useUUIDs() {
				return true;
			}

			@Override
			protected boolean useIDAttributes() {
				return false;
			}

			@Override
			protected boolean assignIDsWhileLoading() {
				return false;
			}
		};
	}
}
