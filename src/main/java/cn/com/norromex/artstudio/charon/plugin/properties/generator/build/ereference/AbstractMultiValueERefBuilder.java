/*
 * Supplies the shared data step for multi-valued reference properties. It collects the referenced
 * model elements and turns each into a label/value entry keyed by its resource id. A Feature's
 * type property is read from its explicit typings rather than from the raw feature value. Other
 * values are normalized to a list of EObjects before conversion.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.Feature;
import org.eclipse.syson.sysml.FeatureTyping;
import org.eclipse.syson.sysml.Type;

public abstract class AbstractMultiValueERefBuilder<T extends PropertyVO> extends EReferenceBuilder<T> {

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        // This branch applies only when the selected element is a Feature and the property is
        // named type; every other case goes through the generic value path below.
        if (selectedElement instanceof Feature feature
                && "type".equals(eStructuralFeature.getName())) {
            // Only explicitly declared typings count, implied ones are skipped
            List<EObject> explicitTypes = new ArrayList<>();
            for (FeatureTyping typing : feature.getOwnedTyping()) {
                if (!typing.isIsImplied()) {
                    Type type = typing.getType();
                    if (type != null) {
                        explicitTypes.add(type);
                    }
                }
            }
            return createArrayItems(explicitTypes);
        }
        Object propertyValue = super.getFeatureValue(eStructuralFeature, selectedElement);
        // A list is used only if at least one entry is an EObject. Null and non-EObject entries
        // are then dropped, so [a, null, "x"] becomes [a].
        if (propertyValue instanceof List<?> rawList
                && rawList.stream().anyMatch(EObject.class::isInstance)) {
            List<EObject> elements = rawList.stream()
                    .filter(Objects::nonNull)
                    .filter(EObject.class::isInstance)
                    .map(EObject.class::cast)
                    .toList();
            return createArrayItems(elements);
        }

        if (propertyValue instanceof EObject eObject) {
            return createArrayItems(List.of(eObject));
        }

        // Null, an empty list or a list with no EObject all yield an empty list.
        return Collections.emptyList();
    }

    /**
     * Elements not held in a resource, and objects that are not SysML Elements, are skipped, so
     * the result can be shorter than the input.
     */
    protected List<MapEntryVO<String>> createArrayItems(List<EObject> propertyValue) {
        return propertyValue.stream()
                .filter(Objects::nonNull)
                .filter(element -> element.eResource() != null)
                .filter(Element.class::isInstance)
                .map(e -> (Element) e)
                .map(this::createArrayItem)
                .toList();
    }

    protected MapEntryVO<String> createArrayItem(Element element) {
        String value = PropertyUtil.getResourceId(element);
        String label = PropertyUtil.getEdgeLabel(element);
        // The edge label is tried first, and a null or empty one falls back to the node label.
        if (label == null || label.isEmpty()) {
            label = PropertyUtil.getNodeLabel(element);
        }
        return new MapEntryVO<>(label, value);
    }

}
