/*
 * Contract for building an EMF command that sets a named property of an element from a string.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

public interface PropertyChangeService {

    Command createCommand(String propertyName, EObject element, String value, String param);

}
