package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

/**
 * An adapter factory editing domain with a basic command stack over a new resource set; the
 * parts can be replaced by subclasses.
 */
public class DefaultEditingDomainFactory implements EditingDomainFactory {

	@Override
	public EditingDomain createEditingDomain() {
		return new AdapterFactoryEditingDomain(createAdapterFactory(), createCommandStack(), createResourceSet());
	}

	protected CommandStack createCommandStack() {
		return new BasicCommandStack();
	}

	protected AdapterFactory createAdapterFactory() {
		return new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
	}

	protected ResourceSet createResourceSet() {
		return new ResourceSetImpl();
	}
}
