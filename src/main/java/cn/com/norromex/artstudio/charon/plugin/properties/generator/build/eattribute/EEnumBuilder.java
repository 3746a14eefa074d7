/*
 * Builds the property entry for an enum-typed attribute and shares one lazily created instance.
 * The schema step loads the enum's Java class by reflection, collects its literals and turns each
 * into a label/value item whose label and value are both the literal's string form. The data step
 * returns the current value as a string, so it can be matched against those item values.
 * Resolution failures are logged and leave the item list unset.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.EnumPropertyVO;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class EEnumBuilder extends EAttributeBuilder<EnumPropertyVO<String>> {

    private static class SingletonHolder {
        private static final EEnumBuilder INSTANCE = new EEnumBuilder();
    }

    private EEnumBuilder() {
    }

    public static EEnumBuilder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected EnumPropertyVO<String> createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new EnumPropertyVO<>(eStructuralFeature);
    }

    private static final Logger LOGGER = Logger.getLogger(EEnumBuilder.class.getName());

    @Override
    protected EnumPropertyVO buildSchemaItem(EStructuralFeature eStructuralFeature, EObject selectedElement, EnumPropertyVO<String> property) {
        // When the type is not an EEnum, the VO is returned without enum items, and a warning
        // naming the feature and its actual type is logged.
        if (eStructuralFeature.getEType() != null && eStructuralFeature.getEType() instanceof EEnum) {
            List<Enumerator> enumValues = this.getEnumValues(eStructuralFeature);
            // A null result means resolution failed and was already logged, so the items stay
            // unset rather than empty.
            if (enumValues != null) {
                property.setEnumItems(createEnumItems(
                        enumValues,
                        this::getLabel,
                        this::getValue
                ));
            }
        } else {
            LOGGER.warning(String.format(
                    "属性 '%s' 的配置类型为 Select，但实际 EType 不是 EEnum（实际类型: %s）。请检查配置文件。",
                    eStructuralFeature.getName(),
                    eStructuralFeature.getEType() != null ? eStructuralFeature.getEType().getName() : "null"
            ));
        }
        return property;
    }

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        Object featureValue = super.getFeatureValue(eStructuralFeature, selectedElement);
        // A missing value becomes an empty string, so the result is never null.
        return featureValue != null ? featureValue.toString() : "";
    }

    /**
     * Reads the public static VALUES list that EMF-generated enum classes carry, locating the
     * class by the feature type's instance class name.
     */
    private List<Enumerator> getEnumValues(EStructuralFeature eStructuralFeature) {
        String instanceClassName = eStructuralFeature.getEType().getInstanceClassName();

        try {
            Class<?> enumeratorClass = Class.forName(instanceClassName);
            Field valuesField = enumeratorClass.getField("VALUES");
            @SuppressWarnings("unchecked")
            List<Enumerator> result = (List<Enumerator>) valuesField.get(null);
            return result;
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            // No VALUES field: fall back to the constants of a Java enum
            try {
                // The class is loaded again because the first failure may have come from the
                // missing field rather than the class. A ClassNotFoundException here lands in the
                // inner catch.
                Class<?> enumeratorClass = Class.forName(instanceClassName);
                if (enumeratorClass.isEnum()) {
                    Object[] enumConstants = enumeratorClass.getEnumConstants();
                    // The constants are used only if the first one implements Enumerator, which
                    // the cast to Enumerator[] relies on; an enum with no constants falls through
                    // to the null return.
                    if (enumConstants != null && enumConstants.length > 0 && enumConstants[0] instanceof Enumerator) {
                        return Arrays.asList((Enumerator[]) enumConstants);
                    } else {
                        LOGGER.warning(String.format(
                                "枚举类 '%s' 不实现 Enumerator 接口，无法获取枚举值",
                                instanceClassName
                        ));
                    }
                }
            } catch (ClassNotFoundException ex) {
                LOGGER.severe(String.format(
                        "找不到枚举类: %s",
                        instanceClassName
                ));
            }

            // Reached on every failed path, including after the severe log, so each failure also
            // produces this warning before null is returned.
            LOGGER.warning(String.format(
                    "无法获取枚举 '%s' 的值: %s",
                    instanceClassName, e.getMessage()
            ));
            return null;
        }
    }

    /**
     * Maps each value to one label/value entry through the two providers and keeps input order; an
     * empty list yields an empty list.
     */
    public List<MapEntryVO<String>> createEnumItems(List<?> values, Function<Object, String> labelProvider, Function<Object, String> valueProvider) {
        return values.stream()
                .map(value -> createEnumItem(value, labelProvider, valueProvider))
                .toList();
    }

    private MapEntryVO<String> createEnumItem(Object value, Function<Object, String> labelProvider, Function<Object, String> valueProvider) {
        return new MapEntryVO<>(labelProvider.apply(value), valueProvider.apply(value));
    }

    /**
     * Label and value are built the same way, so each item's value equals its label.
     */
    private String getLabel(Object value) {
        return value.toString();
    }

    private String getValue(Object value) {
        return value.toString();
    }

    @Override
    protected boolean isSpecialReadOnly(EObject selectedElement, EStructuralFeature eStructuralFeature) {
        return super.isSpecialReadOnly(selectedElement, eStructuralFeature);
    }
}
