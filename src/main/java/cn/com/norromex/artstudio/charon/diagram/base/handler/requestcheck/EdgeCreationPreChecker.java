/*
 * Decides whether an edge type may start at a source element, or connect a source to a target.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.requestcheck;

import org.eclipse.emf.ecore.EObject;

public interface EdgeCreationPreChecker {

	boolean isValidSource(String edgeType, EObject source);

	boolean isValidTarget(String edgeType, EObject source, EObject target);

}
