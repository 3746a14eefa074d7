/*
 * Builds the property entry for a multi-valued attribute and shares one lazily created instance.
 * The schema step adds nothing to the VO it is given. The data step turns the feature value into a
 * list in which model objects appear as their labels and plain values pass through.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.BasicMultiValuePropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ArrayBasicDataTypeBuilder extends EAttributeBuilder<BasicMultiValuePropertyVO> {

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final ArrayBasicDataTypeBuilder INSTANCE = new ArrayBasicDataTypeBuilder();
    }

    public static ArrayBasicDataTypeBuilder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected BasicMultiValuePropertyVO createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new BasicMultiValuePropertyVO(eStructuralFeature);
    }

    @Override
    protected BasicMultiValuePropertyVO buildSchemaItem(EStructuralFeature eStructuralFeature, EObject selectedElement, BasicMultiValuePropertyVO property) {
        // The multi-value VO needs no extra schema settings here.
        return property;
    }

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        Object value = super.getFeatureValue(eStructuralFeature, selectedElement);
        // Element order is kept, so [objA, 3] becomes [label of objA, 3]. A lone EObject becomes
        // its label, and anything else, null included, is returned unchanged.
        if (value instanceof List<?> list) {
            return list.stream()
                    .map(item -> item instanceof EObject eObject
                            ? PropertyUtil.getLabelOfEReference(eObject)
                            : item)
                    .toList();
        } else if (value instanceof EObject eObject) {
            return PropertyUtil.getLabelOfEReference(eObject);
        }
        return value;
    }

}
