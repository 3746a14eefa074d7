/*
 * Builds the property entry for a type's multiplicity as a choice among fixed options. The schema
 * step offers the same seven items every time, starting with an unspecified entry. The data step
 * renders the type's multiplicity range as text in the same notation, or returns null when it
 * cannot.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.EnumPropertyVO;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.LiteralInfinity;
import org.eclipse.syson.sysml.LiteralInteger;
import org.eclipse.syson.sysml.Multiplicity;
import org.eclipse.syson.sysml.MultiplicityRange;
import org.eclipse.syson.sysml.Type;

public class MultiplicityPropertyBuilder extends EReferenceBuilder<EnumPropertyVO<String>> {
    public static final String UNSPECIFIED_ITEM = "<UNSPECIFIED>";
    /**
     * Labels and values are the same except for the unspecified entry, whose value is
     * UNSPECIFIED_ITEM.
     */
    private static final List<MapEntryVO<String>> FIXED_OPTIONS = List.of(
            new MapEntryVO<>("(Unspecified)", UNSPECIFIED_ITEM),
            new MapEntryVO<>("0", "0"),
            new MapEntryVO<>("0..1", "0..1"),
            new MapEntryVO<>("0..*", "0..*"),
            new MapEntryVO<>("1", "1"),
            new MapEntryVO<>("1..*", "1..*"),
            new MapEntryVO<>("*", "*")
    );

    @Override
    protected EnumPropertyVO<String> createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new EnumPropertyVO<>(eStructuralFeature);
    }

    @Override
    protected EnumPropertyVO<String> buildSchemaItem(EStructuralFeature eStructuralFeature, EObject selectedElement, EnumPropertyVO<String> property) {
        property.setEnumItems(FIXED_OPTIONS);
        return property;
    }

    @Override
    protected Object buildDataItem(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        // Null is returned when the element is not a Type, has no MultiplicityRange, or has a
        // bound that cannot be formatted.
        if (selectedElement instanceof Type type) {
            Multiplicity mult = type.getMultiplicity();
            if (mult instanceof MultiplicityRange range) {
                String lower = formatBound(range.getLowerBound());
                String upper = formatBound(range.getUpperBound());
                if (lower != null && upper != null) {
                    // Equal bounds collapse to one value: 1 and 1 give "1", 0 and * give "0..*",
                    // and 1 and * give "1..*".
                    return lower.equals(upper) ? lower : lower + ".." + upper;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * An integer literal gives its value and an infinity literal gives *. Null or any other
     * element gives null.
     */
    private static String formatBound(Element bound) {
        if (bound == null) {
            return null;
        }
        if (bound instanceof LiteralInteger lit) {
            return String.valueOf(lit.getValue());
        }
        if (bound instanceof LiteralInfinity) {
            return "*";
        }
        return null;
    }
}
