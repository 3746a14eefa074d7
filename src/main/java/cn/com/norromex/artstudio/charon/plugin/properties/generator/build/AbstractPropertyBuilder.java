/*
 * Template for single-property builders. build creates the property object and marks edge-endpoint
 * features read-only first. It then lets the subclass fill the schema item and compute the data
 * value, and returns both as one entry.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.TypeChecker;

import java.util.AbstractMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractPropertyBuilder<T extends PropertyVO> implements PropertyBuilder {

    protected abstract T createPropertyVO(EStructuralFeature eStructuralFeature);

    protected abstract T buildSchemaItem(EStructuralFeature eStructuralFeature, EObject selectedElement, T propertyVO);

    protected abstract Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement);

    @Override
    public Map.Entry<Object, Object> build(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        T propertyVO = createPropertyVO(eStructuralFeature);

        // Set before buildSchemaItem so the subclass already sees the read-only flag while filling
        // the schema.
        if (isSpecialReadOnly(selectedElement, eStructuralFeature)) {
            propertyVO.setReadOnly(true);
        }

        // The entry key is the object buildSchemaItem returns, which need not be the one passed
        // in.
        T schemaItem = buildSchemaItem(eStructuralFeature, selectedElement, propertyVO);
        Object dataItem = buildDataItem(eStructuralFeature, selectedElement);

        return new AbstractMap.SimpleEntry<>(schemaItem, dataItem);
    }

    /**
     * Reads through eGet, which in EMF resolves proxies by default.
     */
    protected Object getFeatureValue(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        return selectedElement.eGet(eStructuralFeature);
    }

    protected boolean isSpecialReadOnly(EObject selectedElement, EStructuralFeature eStructuralFeature) {
        return TypeChecker.isEdgeEndpointFeature(selectedElement.eClass(), eStructuralFeature);
    }

}
