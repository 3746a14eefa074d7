package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Creates XMI resources that give every new object a UUID as its xmi:id, or its ID attribute where it has one.
 */
public class UUIDXMIResourceFactory extends XMIResourceFactoryImpl {

	@Override
	public Resource createResource(final URI uri) {
		return new XMIResourceImpl(uri) {
			@Override
			protected boolean useUUIDs() {
				return true;
			}

			/** An object attached with an ID attribute (a SysML element's elementId) keeps it as its xmi:id. */
			@Override
			public void setID(final EObject eObject, final String id) {
				String own = id == null || isLoading() ? null : EcoreUtil.getID(eObject);
				super.setID(eObject, own != null ? own : id);
			}

			@Override
			protected boolean assignIDsWhileLoading() {
				return false;
			}
		};
	}
}
