/*
 * Exposes two string-keyed maps with Object values, one for arguments, one for layout options.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public interface UArgumentable extends EObject {

    EMap<String, Object> getArgs();

    EMap<String, Object> getLayoutOptions();
}
