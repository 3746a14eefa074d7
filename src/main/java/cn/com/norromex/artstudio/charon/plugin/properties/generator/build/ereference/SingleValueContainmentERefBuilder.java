/*
 * Builds a select-list property for a single-valued containment reference. The options are the
 * types that can be created there, plus a delete entry when a value is present. buildSchemaItem
 * fills the options from getCreatableTypesWithActions, which extends the inherited list and then
 * renumbers it. buildDataItem returns one label and resource-id entry for the current value, or
 * null.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.operations.DeleteOperation;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ActionMapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference.ListERefPropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.List;
import java.util.stream.IntStream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SingleValueContainmentERefBuilder extends EReferenceBuilder<ListERefPropertyVO> {

    /**
     * Leaves typeRegistry unassigned; the two-argument constructor also sets it on the base class.
     */
    public SingleValueContainmentERefBuilder(String selectedId) {
        super.selectedId = selectedId;
    }
    public SingleValueContainmentERefBuilder(String selectedId, TypeRegistry typeRegistry) {
        super.selectedId = selectedId;
        super.typeRegistry = typeRegistry;
    }

    @Override
    protected ListERefPropertyVO createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new ListERefPropertyVO(eStructuralFeature, false);
    }

    @Override
    protected ListERefPropertyVO buildSchemaItem(EStructuralFeature eStructuralFeature,
                                                 EObject selectedElement,
                                                 ListERefPropertyVO property) {
        // add creatable types for the property
        property.setEnumItems(getCreatableTypesWithActions(eStructuralFeature, selectedElement));
        return property;
    }

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        var propertyValue = super.getFeatureValue(eStructuralFeature, selectedElement);
        if (propertyValue != null) {
            // The label comes from getLabelOfEReference, not getNodeLabel as in the sibling
            // builders, and the value is the resource id.
            var label = PropertyUtil.getLabelOfEReference((EObject) propertyValue);
            return new MapEntryVO<>(label, PropertyUtil.getResourceId((EObject) propertyValue));
        }

        // A null data item means the containment slot is empty.
        return null;
    }

    /**
     * Example: with creatable types A and B and a value present, the items become [Delete X], A, B
     * with values "0", "1", "2". With no value they are A and B with values "0" and "1".
     */
    @Override
    protected List<ActionMapEntryVO> getCreatableTypesWithActions(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        // The inherited list must be modifiable, because an item may be inserted at index 0 below.
        var enumItems = super.getCreatableTypesWithActions(eStructuralFeature, selectedElement);
        // Reads eGet directly rather than getFeatureValue, so the delete item depends on the raw
        // feature value.
        var propertyValue = selectedElement.eGet(eStructuralFeature);
        if (propertyValue != null) {
            // add delete item for non-empty property
            enumItems.add(0, getDeleteItemWithAction((EObject) propertyValue));
        }
        // assign values for all items
        IntStream.range(0, enumItems.size())
                .forEach(i -> enumItems.get(i).setValue(String.valueOf(i)));
        return enumItems;
    }

    /**
     * The label reads "[Delete " plus the EClass name plus "]". Its value starts as null and is
     * overwritten when the list is renumbered. The action deletes the single element with the
     * value's resource id.
     */
    private ActionMapEntryVO getDeleteItemWithAction(EObject propertyValue) {
        // create the delete item
        var label = "[Delete " + propertyValue.eClass().getName() + "]";
        // create the deleting action
        var elementIds = List.of(PropertyUtil.getResourceId(propertyValue));
        return new ActionMapEntryVO(label, null, new DeleteOperation(elementIds));
    }

}
