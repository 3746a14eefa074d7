/*
 * Builds the property entry for a multi-valued non-containment reference, whose targets are picked
 * from a tree. The schema step attaches a tree request that names the selected element and the
 * feature. The current targets come from AbstractMultiValueERefBuilder.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference;

import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestPropertySettableTree;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference.TreeERefPropertyVO;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MultiValueERefBuilder extends AbstractMultiValueERefBuilder<TreeERefPropertyVO> {
    public MultiValueERefBuilder(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected TreeERefPropertyVO createPropertyVO(EStructuralFeature eStructuralFeature) {
        return new TreeERefPropertyVO(eStructuralFeature, true);
    }

    @Override
    protected TreeERefPropertyVO buildSchemaItem(EStructuralFeature eStructuralFeature, EObject selectedElement, TreeERefPropertyVO property) {
        // The request key joins id and feature name with an asterisk, so id e1 and feature member
        // give "e1*member".
        property.getPropsVO().setRequestAction(new RequestPropertySettableTree(Collections.singletonList(selectedId + "*" + eStructuralFeature.getName())));
        return property;
    }

    @Override
    protected boolean isSpecialReadOnly(EObject selectedElement, EStructuralFeature eStructuralFeature) {
        return super.isSpecialReadOnly(selectedElement, eStructuralFeature);
    }

}
