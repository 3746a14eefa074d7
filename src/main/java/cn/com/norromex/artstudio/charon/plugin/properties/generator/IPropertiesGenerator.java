/*
 * Contract for turning a selected model object into a string-keyed map; the abstract
 * implementation fills "type", "data" and "schema", and returns an empty map when selectedObject
 * is null.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator;

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public interface IPropertiesGenerator {

    Map<String, String> buildProperties(ModelState state, TypeRegistry typeRegistry, EObject selectedObject, String selectedId);
}
