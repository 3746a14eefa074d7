/*
 * Builds the property entry for a multi-valued containment reference, where the user creates new
 * child elements. The schema step lists the node types that can be created under the reference.
 * When exactly one such type exists, it instead attaches a single creation request for the
 * reference's element type id. The data step, which lists the current children, comes from
 * AbstractMultiValueERefBuilder.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestCreatingNodeAction;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.ActionMapEntryVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference.ListERefPropertyVO;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;

import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MultiValueContainmentERefBuilder extends AbstractMultiValueERefBuilder<ListERefPropertyVO> {

    /**
     * Leaves typeRegistry unset, so buildSchemaItem, which lists creatable types through it, needs
     * the two-argument constructor.
     */
    public MultiValueContainmentERefBuilder(String selectedId) {
        this.selectedId = selectedId;
    }

    public MultiValueContainmentERefBuilder(String selectedId, TypeRegistry typeRegistry) {
        this.selectedId = selectedId;
        this.typeRegistry = typeRegistry;
    }

    @Override
    protected ListERefPropertyVO createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new ListERefPropertyVO(eStructuralFeature, true);
    }

    @Override
    protected ListERefPropertyVO buildSchemaItem(EStructuralFeature eStructuralFeature, EObject selectedElement, ListERefPropertyVO property) {
        // With this set empty, the simplified form is chosen only when exactly one creatable type
        // is found; zero types give an empty item list.
        Set<String> FIXED_TYPES = Set.of();
        List<ActionMapEntryVO> creatableTypes = this.getCreatableTypesWithActions(eStructuralFeature, selectedElement);
        boolean isSimplifiedUI = FIXED_TYPES.contains(eStructuralFeature.getEType().getName()) || creatableTypes.size() == 1;

        if (isSimplifiedUI) {
            String elementTypeId = PropertyUtil.getElementTypeId(eStructuralFeature.getName(), eStructuralFeature.getEType());
            // An empty type id leaves the VO with neither a request action nor enum items.
            if (!elementTypeId.isEmpty()) {
                property.getPropsVO()
                        .setRequestAction(new RequestCreatingNodeAction(
                                elementTypeId,
                                selectedId,
                                eStructuralFeature.getName()));
                property.getPropsVO().setTypeFieldName("ref-type-one");
            }
        } else {
            property.setEnumItems(filterUnsupportedTypes(eStructuralFeature, selectedElement, creatableTypes));
        }
        return property;
    }

    @Override
    protected boolean isSpecialReadOnly(EObject selectedElement, EStructuralFeature eStructuralFeature) {
        return super.isSpecialReadOnly(selectedElement, eStructuralFeature);
    }

    private List<ActionMapEntryVO> filterUnsupportedTypes(EStructuralFeature eStructuralFeature, EObject selectedElement, List<ActionMapEntryVO> creatableTypes) {
        return creatableTypes;
    }
}
