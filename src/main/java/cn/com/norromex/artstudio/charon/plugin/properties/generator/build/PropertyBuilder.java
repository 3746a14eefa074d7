/*
 * Builds one property as a pair: the key is the schema object and the value is the data value for
 * the selected element.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface PropertyBuilder {

    Map.Entry<Object, Object> build(EStructuralFeature eStructuralFeature, EObject selectedElement);

}
