/*
 * Builds a Select property for a single-valued, non-containment reference. buildSchemaItem finds
 * the root model of the selected element and asks PropertyUtil for every object whose type matches
 * the feature's instance class name. It turns those into entries through the shared EEnumBuilder,
 * using getLabel and getValue, after an <UNSPECIFIED> entry that always comes first. buildDataItem
 * returns only the label of the current value.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute.EEnumBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.EnumPropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.syson.sysml.Element;

public class SingleValueERefBuilder extends EReferenceBuilder<EnumPropertyVO<String>> {

    /**
     * Shared instance obtained from EEnumBuilder.getInstance; it converts settable objects into
     * label and value entries.
     */
    protected final EEnumBuilder enumBuilder = EEnumBuilder.getInstance();
    /**
     * Used as both the label and the value of the first option.
     */
    public static final String UNSPECIFIED_ITEM = "<UNSPECIFIED>";

    @Override
    protected EnumPropertyVO<String> createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new EnumPropertyVO<>(eStructuralFeature);
    }

    @Override
    protected EnumPropertyVO<String> buildSchemaItem(EStructuralFeature eStructuralFeature,
                                                     EObject selectedElement,
                                                     EnumPropertyVO<String> property) {
        // get all settable objects for the property
        List<EObject> settableObjects = null;
        // selectedElement is cast to Element to reach its root model. On ClassNotFoundException
        // the trace is printed and settableObjects stays null.
        try {
            settableObjects = PropertyUtil.getSettableObjectsForProperty(PropertyUtil.getRootModel((Element) selectedElement)
                    , eStructuralFeature.getEType().getInstanceClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // create the enumItems and add the unspecified item
        List<MapEntryVO<String>> enumItems = new ArrayList<>(List.of(new MapEntryVO<String>(UNSPECIFIED_ITEM, UNSPECIFIED_ITEM)));
        // If the type lookup failed, the options hold only the unspecified entry.
        if (settableObjects != null) {
            enumItems.addAll(enumBuilder.createEnumItems(settableObjects, this::getLabel, this::getValue));
        }
        property.setEnumItems(enumItems);
        return property;
    }

    /**
     * get the label of a settable object
     * @param value the settable object
     * @return the label
     */
    @Override
    protected String getLabel(Object value) {
        // The cast requires every settable object to be a SysML Element.
        return PropertyUtil.getNodeLabel((Element) value);
    }

    /**
     * get the value of a settable object
     * @param value the settable object
     * @return the value
     */
    @Override
    protected String getValue(Object value) {
        // Delegates unchanged to the inherited value mapping.
        return super.getValue(value);
    }

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        // The data item is a label, not an id. Both a null value and a non-Element value yield
        // null.
        var propertyValue = super.getFeatureValue(eStructuralFeature, selectedElement);
        // get the label of the property
        return propertyValue != null && propertyValue instanceof Element
                ? PropertyUtil.getNodeLabel((Element) propertyValue)
                : null;
    }

    @Override
    protected boolean isSpecialReadOnly(EObject selectedElement, EStructuralFeature eStructuralFeature) {
        // Delegates unchanged to the inherited read-only check.
        return super.isSpecialReadOnly(selectedElement, eStructuralFeature);
    }
}
