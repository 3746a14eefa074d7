/*
 * Chooses the builder for a reference feature and holds what the reference builders share. That
 * shared state is the selected element's id and a type registry. It also provides the list of node
 * types that can be created under a reference, each paired with an action that requests its
 * creation. Multi-valued, owner, containment and plain references each get a different builder.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType;
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestCreatingNodeAction;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.AbstractPropertyBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.build.PropertyBuilder;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ActionMapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.TypeChecker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class EReferenceBuilder<T extends PropertyVO> extends AbstractPropertyBuilder<T> {

    protected String selectedId;
    /**
     * Set by the two-argument MultiValueContainmentERefBuilder constructor.
     * getCreatableTypesWithActions dereferences it, so it must be set before that call.
     */
    TypeRegistry typeRegistry;

    public static PropertyBuilder getInstance(EReference eStructuralFeature, String selectedId, TypeRegistry typeRegistry) {
        // Any upper bound other than 1, -1 or 2 alike, counts as multi-valued. Containment
        // references and those named precondition or postcondition get the creation-list builder;
        // the rest get the tree-picking builder.
        if (eStructuralFeature.getUpperBound() != 1) {
            return (eStructuralFeature.isContainment() || isSpecialMultiValueContainment(eStructuralFeature))
                    ? new MultiValueContainmentERefBuilder(selectedId, typeRegistry)
                    : new MultiValueERefBuilder(selectedId);
        }
        // This check comes before the containment check, so a single-valued reference named owner
        // gets the owner builder whatever its containment flag.
        if ("owner".equals(eStructuralFeature.getName())) {
            return new OwnerPropertyERefBuilder(selectedId);
        }
        return eStructuralFeature.isContainment()
                ? new SingleValueContainmentERefBuilder(selectedId, typeRegistry)
                : new SingleValueERefBuilder();
    }

    protected Action buildCreatingNodeAction(ElementType<?> elementType, EStructuralFeature eStructuralFeature, EObject selectedElement) {
        return new RequestCreatingNodeAction(elementType, selectedId, eStructuralFeature.getName());
    }

    protected List<ActionMapEntryVO> getCreatableTypesWithActions(EStructuralFeature eStructuralFeature, EObject selectedElement) {
        List<EClassifier> creatableTypes = PropertyUtil.findAllSubTypes(eStructuralFeature.getEType());

        List<ActionMapEntryVO> enumItems = new ArrayList<>();

        List<Map.Entry<EClassifier, ElementType<?>>> validTypes = new ArrayList<>();
        for (EClassifier type : creatableTypes) {
            // Edge types are skipped. The rest are cast to EClass and kept only if the registry
            // has an element type for them.
            if (!TypeChecker.isEdgeType(type)) {
                typeRegistry.get((EClass) type)
                        .ifPresent(value -> validTypes.add(Map.entry(type, value)));
            }
        }
        // Sorting by name, ignoring case, happens before numbering, so item values follow the
        // sorted order: for types Part and action, action gets "0" and Part gets "1".
        validTypes.sort(Comparator.comparing(
                entry -> this.getLabel(entry.getKey()),
                String.CASE_INSENSITIVE_ORDER));

        for (int i = 0; i < validTypes.size(); i++) {
            Map.Entry<EClassifier, ElementType<?>> entry = validTypes.get(i);
            Action action = this.buildCreatingNodeAction(entry.getValue(), eStructuralFeature, selectedElement);
            ActionMapEntryVO vo = new ActionMapEntryVO(this.getLabel(entry.getKey()), String.valueOf(i), action);
            enumItems.add(vo);
        }
        return enumItems;
    }

    protected String getLabel(Object value) {
        if (value instanceof EClassifier eValue) {
            return eValue.getName();
        }
        return "";
    }

    /**
     * Expects an EObject; any other value fails the cast.
     */
    protected String getValue(Object value) {
        return PropertyUtil.getResourceId((EObject) value);
    }

    /**
     * Only these two exact names match, and the check is used only on the multi-valued path.
     */
    private static boolean isSpecialMultiValueContainment(EStructuralFeature eStructuralFeature) {
        return "postcondition".equals(eStructuralFeature.getName()) || "precondition".equals(eStructuralFeature.getName());
    }
}
