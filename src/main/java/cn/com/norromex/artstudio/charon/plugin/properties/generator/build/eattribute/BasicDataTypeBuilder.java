/*
 * Builds the property entry for a single-valued attribute shown with one fixed control type. The
 * schema step records a value type derived from that control and the control's string form as the
 * component. The data step returns the raw feature value, with a model object replaced by its
 * label.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute;

import cn.com.norromex.artstudio.charon.meta.property.obj.ControlType;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class BasicDataTypeBuilder extends EAttributeBuilder<PropertyVO> {

    /**
     * Set once per builder; EAttributeBuilder.getInstance passes Input.
     */
    private ControlType controlType;

    public BasicDataTypeBuilder(ControlType controlType) {
        this.controlType = controlType;
    }

    @Override
    protected PropertyVO createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new PropertyVO(eStructuralFeature);
    }

    @Override
    protected PropertyVO buildSchemaItem(EStructuralFeature feature, EObject selectedElement, PropertyVO property) {
        property.setType(getTypeForFeature(controlType));
        property.setComponent(String.valueOf(controlType));
        return property;
    }

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        Object value = super.getFeatureValue(eStructuralFeature, selectedElement);
        // Model objects are shown by their label; other values, null included, pass through as
        // they are.
        if (value instanceof EObject eObject) {
            return PropertyUtil.getLabelOfEReference(eObject);
        }
        return value;
    }

    /**
     * Switch maps to boolean and NumberPicker to number; every other control, Input and TextArea
     * included, maps to string.
     */
    private String getTypeForFeature(ControlType controlType) {
        return switch (controlType) {
            case Switch -> "boolean";
            case NumberPicker -> "number";
            case TextArea, Input -> "string";
            default -> "string";
        };
    }

    @Override
    protected boolean isSpecialReadOnly(EObject selectedElement, EStructuralFeature eStructuralFeature) {
        return super.isSpecialReadOnly(selectedElement, eStructuralFeature);
    }

}
