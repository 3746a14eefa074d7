/*
 * Builds an editable tree-style property for a reference whose shown value falls back to the
 * selected element's container. createPropertyVO makes the property object. buildSchemaItem
 * attaches a request for the settable-options tree. buildDataItem supplies the current value as a
 * label and resource-id entry.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestPropertySettableTree;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference.TreeERefPropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.syson.sysml.Element;

public class OwnerPropertyERefBuilder extends EReferenceBuilder<TreeERefPropertyVO> {

    public OwnerPropertyERefBuilder(String selectedId) {
        super.selectedId = selectedId;
    }

    @Override
    protected TreeERefPropertyVO createPropertyVO(EStructuralFeature eStructuralFeature) {
        var treeProperty = new TreeERefPropertyVO(eStructuralFeature, false);
        treeProperty.setReadOnly(false);
        return treeProperty;
    }

    /**
     * The request carries one key, made by joining selectedId and the feature name with "*". For
     * example, selectedId "abc" and feature "owner" give "abc*owner".
     */
    @Override
    protected TreeERefPropertyVO buildSchemaItem(EStructuralFeature eStructuralFeature,
                                                 EObject selectedElement,
                                                 TreeERefPropertyVO property) {
        // request the settable options tree for the property
        property.getPropsVO().setRequestAction(
                new RequestPropertySettableTree(Collections.singletonList(selectedId + "*" + eStructuralFeature.getName())));
        return property;
    }

    @Override
    protected List<MapEntryVO<String>> buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        // The cast throws ClassCastException if the feature holds something other than a SysML
        // Element.
        var propertyValue = (Element) super.getFeatureValue(eStructuralFeature, selectedElement);
        // When the feature is unset, the container is used only if it is an Element. Otherwise the
        // value stays null and an empty list is returned.
        if (propertyValue == null && selectedElement.eContainer() instanceof Element) {
            propertyValue = (Element) selectedElement.eContainer();
        }
        // The list has at most one entry: the node label paired with the resource id.
        return Optional.ofNullable(propertyValue)
                .map(value -> List.of(
                        new MapEntryVO<>(PropertyUtil.getNodeLabel(value), PropertyUtil.getResourceId(value))
                ))
                .orElse(Collections.emptyList());
    }

}
