package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Creates the editing domain of a project.
 */
public interface EditingDomainFactory {

	EditingDomain createEditingDomain();
}
