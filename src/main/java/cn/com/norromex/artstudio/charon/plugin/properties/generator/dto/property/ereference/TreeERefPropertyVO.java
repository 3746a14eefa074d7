/*
 * Describes a reference as an array property picked through the "ModelSelector" component. Both
 * constructors set the same component and type and attach new props with mode "mul" when isMulti
 * is true and "sin" otherwise. They differ only in whether the base class receives a structural
 * feature or a bare name.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ComponentPropsVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

import org.eclipse.emf.ecore.EStructuralFeature;

@Getter
public class TreeERefPropertyVO extends PropertyVO {
    @JsonProperty("x-component-props")
    ComponentPropsVO propsVO;

    public TreeERefPropertyVO(EStructuralFeature eStructuralFeature,boolean isMulti) {
        super(eStructuralFeature);
        this.setComponent("ModelSelector");
        this.setType("array");
        this.propsVO=new ComponentPropsVO();
        this.propsVO.setModeFieldName(isMulti?"mul":"sin");
    }
    public TreeERefPropertyVO(String name,boolean isMulti){
        super(name);
        this.setComponent("ModelSelector");
        this.setType("array");
        this.propsVO=new ComponentPropsVO();
        this.propsVO.setModeFieldName(isMulti?"mul":"sin");
    }
}
