/*
 * Base class of the attribute builders, with the factory that picks one for a structural feature.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute;

import cn.com.norromex.artstudio.charon.meta.property.obj.ControlType;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.AbstractPropertyBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.PropertyBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class EAttributeBuilder<T extends PropertyVO> extends AbstractPropertyBuilder<T> {

    protected String selectedId;

    /**
     * Enum-typed features get the shared EEnumBuilder. Otherwise an upper bound of -1 (unbounded)
     * selects the shared array builder, and any other bound, 1 or 3 alike, gets a new
     * BasicDataTypeBuilder with an Input control.
     */
    public static PropertyBuilder getInstance(EStructuralFeature eStructuralFeature) {
        if (eStructuralFeature.getEType() instanceof EEnum) {
            return EEnumBuilder.getInstance();
        }

        return eStructuralFeature.getUpperBound() == -1 ? ArrayBasicDataTypeBuilder.getInstance() : new BasicDataTypeBuilder(ControlType.Input);
    }
}
