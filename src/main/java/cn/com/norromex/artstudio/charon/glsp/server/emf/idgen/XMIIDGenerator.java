package cn.com.norromex.artstudio.charon.glsp.server.emf.idgen;

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Uses the xmi:id of an object in its XML resource, else its ID attribute, assigning a new UUID when it has neither. An
 * object outside any XML resource keeps a UUID in an adapter until it is stored.
 */
public class XMIIDGenerator implements IdGenerator {

	@Override
	public String getOrCreateId(final EObject element) {
		if (element == null) {
			return null;
		}
		Resource resource = element.eResource();
		IdAdapter adapter = (IdAdapter) EcoreUtil.getExistingAdapter(element, IdAdapter.class);
		if (resource instanceof XMLResource xmlResource) {
			String id = xmlResource.getID(element);
			if (id == null) {
				// An ID attribute (a library element's elementId) is the id its own resource refers to it by.
				id = EcoreUtil.getID(element);
			}
			if (id == null) {
				id = adapter != null ? adapter.id : EcoreUtil.generateUUID();
				xmlResource.setID(element, id);
			}
			return id;
		}
		if (adapter == null) {
			adapter = new IdAdapter(EcoreUtil.generateUUID());
			element.eAdapters().add(adapter);
		}
		return adapter.id;
	}

	private static final class IdAdapter extends AdapterImpl {
		private final String id;

		private IdAdapter(final String id) {
			this.id = id;
		}

		@Override
		public boolean isAdapterForType(final Object type) {
			return type == IdAdapter.class;
		}
	}
}
