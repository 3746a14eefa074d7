/*
 * Describes an EMF structural feature as a multi-select enum property. After the base class takes
 * the feature, the constructor picks the "Select" component and attaches component props with mode
 * "multiple". The props are written to JSON under "x-component-props".
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ComponentPropsVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.EnumPropertyVO;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.eclipse.emf.ecore.EStructuralFeature;

public class EnumMultiValueProperty extends EnumPropertyVO<String> {
    @JsonProperty("x-component-props")
    ComponentPropsVO propsVO;

    public EnumMultiValueProperty(EStructuralFeature eStructuralFeature) {
        super(eStructuralFeature);
        this.setComponent("Select");
        this.propsVO = new ComponentPropsVO();
        this.propsVO.setModeFieldName("multiple");
    }
}
