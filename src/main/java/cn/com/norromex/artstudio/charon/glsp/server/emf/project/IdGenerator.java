package cn.com.norromex.artstudio.charon.glsp.server.emf.project;

import org.eclipse.emf.ecore.EObject;

/**
 * Gives model objects stable ids; the same object always gets the same id.
 */
public interface IdGenerator {

	String getOrCreateId(EObject element);
}
