/*
 * A property schema for a multi-valued attribute. The constructor marks it as an "array" shown
 * with the "MulText" component. It also gives it component props in "multiple" mode, serialized as
 * "x-component-props".
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ComponentPropsVO;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.eclipse.emf.ecore.EStructuralFeature;

public class BasicMultiValuePropertyVO extends PropertyVO {

    @JsonProperty("x-component-props")
    ComponentPropsVO propsVO;

    public BasicMultiValuePropertyVO(EStructuralFeature eStructuralFeature) {
        super(eStructuralFeature);
        setComponent("MulText");
        setType("array");
        // Created in the constructor, so callers can configure it through getPropsVO right away.
        propsVO = new ComponentPropsVO();
        propsVO.setModeFieldName("multiple");
    }

    public ComponentPropsVO getPropsVO() {
        return propsVO;
    }

}
