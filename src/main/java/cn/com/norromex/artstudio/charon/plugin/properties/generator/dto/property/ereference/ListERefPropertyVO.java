/*
 * Describes a list-valued reference as an array property shown with the "ArrayBox" component. Both
 * constructors set the same component, type and props, and isMulti only picks the props type name:
 * "ref-type-ms-mul" when true, "ref-type-ms" when false. The selectable items are set later
 * through the setter and written under "enum".
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ActionMapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ComponentPropsVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.emf.ecore.EStructuralFeature;

@Getter
public class ListERefPropertyVO extends PropertyVO {
    @Setter
    @JsonProperty("enum")
    List<ActionMapEntryVO> enumItems;
    @JsonProperty("x-component-props")
    ComponentPropsVO propsVO;

    public ListERefPropertyVO(EStructuralFeature eStructuralFeature,boolean isMulti) {
        super(eStructuralFeature);
        this.setComponent("ArrayBox");
        this.setType("array");
        this.propsVO=new ComponentPropsVO();
        this.propsVO.setTypeFieldName(isMulti?"ref-type-ms-mul":"ref-type-ms");
    }
    /**
     * Builds the same property for callers that have a name but no structural feature, so its body
     * must stay in step with the constructor above.
     */
    public ListERefPropertyVO(String name,boolean isMulti){
        super(name);
        this.setComponent("ArrayBox");
        this.setType("array");
        this.propsVO=new ComponentPropsVO();
        this.propsVO.setTypeFieldName(isMulti?"ref-type-ms-mul":"ref-type-ms");
    }
}
