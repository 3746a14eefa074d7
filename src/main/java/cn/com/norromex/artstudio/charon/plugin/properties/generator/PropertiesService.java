/*
 * Resolves a selected id to a model element and chooses a generator from the profile of the
 * element's first applied stereotype. It then delegates, passing both the element and its id on.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator;

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class PropertiesService {

    public Map<String, String> buildProperties(ModelState state, TypeRegistry typeRegistry, String selectedId) {
        EObject selectedObject = PropertyUtil.getSelectedElement(selectedId, state);
        // An id that resolves to nothing gives an empty mutable map, and no generator is called.
        if (selectedObject == null) {
            return new HashMap<>();
        }

        String profileName = "default";
        // Only the first applied stereotype is consulted. A profile name with no registered
        // generator still ends up at the default one through the factory.
        if (selectedObject instanceof Element umlElement && !umlElement.getAppliedStereotypes().isEmpty()) {
            Stereotype stereotype = umlElement.getAppliedStereotypes().get(0);
            profileName = stereotype.containingProfile().getName();
        }

        IPropertiesGenerator generator = PropertiesGeneratorFactory.getGenerator(profileName);
        return generator.buildProperties(state, typeRegistry, selectedObject, selectedId);
    }

}
