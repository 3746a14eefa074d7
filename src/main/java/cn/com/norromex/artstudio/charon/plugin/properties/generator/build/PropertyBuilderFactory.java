/*
 * Chooses the builder for one property. One overload decides by feature kind; the other decides by
 * the control type declared in the spec item. Most branches construct a fresh builder that carries
 * the selected id and, for containments, the type registry; the enum and feature-kind branches
 * obtain theirs through getInstance.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build;

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.meta.property.obj.PropertyItem;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute.ArrayBasicDataTypeBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute.BasicDataTypeBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute.EAttributeBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.eattribute.EEnumBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.EReferenceBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.MultiValueContainmentERefBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.MultiValueERefBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.MultiValueSingleSelectedERefBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.MultiplicityPropertyBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.OwnerPropertyERefBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.SingleValueContainmentERefBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference.SingleValueERefBuilder;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class PropertyBuilderFactory {

    private PropertyBuilderFactory() {
        throw new AssertionError("Utility class should not be instantiated!");
    }

    /**
     * Any EReference goes to the reference builder; every other feature is treated as an
     * attribute.
     */
    public static PropertyBuilder getPropertyBuilder(EStructuralFeature eStructuralFeature, String selectedId, TypeRegistry typeRegistry) {
        if (eStructuralFeature instanceof EReference eReference) {
            return EReferenceBuilder.getInstance(eReference, selectedId, typeRegistry);
        }

        return EAttributeBuilder.getInstance(eStructuralFeature);
    }

    /**
     * The overload AbstractPropertiesGenerator calls. A null control type makes the switch throw
     * NullPointerException, which the generator catches, skipping that property.
     */
    public static PropertyBuilder getPropertyBuilder(PropertyItem propertyItem, String selectedId, TypeRegistry typeRegistry) {
        AbstractPropertyBuilder instance;

        switch (propertyItem.getControlType()) {
            // eAttribute
            case Select:
                instance = EEnumBuilder.getInstance();
                break;
            case Input:
            // These three share BasicDataTypeBuilder, which is given the control type to tell them
            // apart.
            case Switch:
            case NumberPicker:
                instance = new BasicDataTypeBuilder(propertyItem.getControlType());
                break;
            case MulText:
                instance = new ArrayBasicDataTypeBuilder();
                break;

            // eReference
            case ModelSelector_Owner:
                instance = new OwnerPropertyERefBuilder(selectedId);
                break;
            case Select_RefType:
                // Within Select_RefType only a property named "multiplicity" gets its own builder;
                // any other name uses the single-value reference builder.
                if ("multiplicity".equals(propertyItem.getName())) {
                    instance = new MultiplicityPropertyBuilder();
                } else {
                    instance = new SingleValueERefBuilder();
                }
                break;
            case ModelSelector:
                instance = new MultiValueERefBuilder(selectedId);
                break;
            case ArrayBox:
                // Only the two containment builders receive the type registry; the other reference
                // builders get just the selected id.
                instance = new SingleValueContainmentERefBuilder(selectedId, typeRegistry);
                break;
            case ArrayBox_Mul:
                instance = new MultiValueContainmentERefBuilder(selectedId, typeRegistry);
                break;
            case ModelSelector_Single:
                instance = new MultiValueSingleSelectedERefBuilder(selectedId);
                break;
            // Any control type not listed above falls back to a basic data-type builder with that
            // control type.
            default:
                instance = new BasicDataTypeBuilder(propertyItem.getControlType());
        }

        return instance;
    }

}
