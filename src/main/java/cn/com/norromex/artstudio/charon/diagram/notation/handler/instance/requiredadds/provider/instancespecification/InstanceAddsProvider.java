/*
 * Supplies the classifier choices for a plain instance-specification required-add field.
 * getSelectableItems takes every Classifier from the inherited getSettableElements, drops the
 * associations, and converts the rest through createSelectableItems with the model index from the
 * inherited state.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.InstanceSpecificationDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;

public class InstanceAddsProvider extends AbstractRequiredAddsContextProvider {

    /**
     * INSTANCE is constructed before VO_KEY_NAME and CONTEXT_ID are assigned, since they are
     * computed at class initialisation. Code run during its construction would see them as null.
     */
    public static final InstanceAddsProvider INSTANCE = new InstanceAddsProvider();
    /**
     * The key is InstanceSpecificationDefine's identify in lowerCamel form. For example, "AbcDef"
     * gives "abcDef" and "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            InstanceSpecificationDefine.INSTANCE.getIdentify());
    private static final String CONTEXT_ID = "requiredAdds_" + VO_KEY_NAME;

    public String getContextId() {
        return CONTEXT_ID;
    }

    @Override
    public String getVoKeyName() {
        return VO_KEY_NAME;
    }

    @Override
    protected List<Map<String, String>> getSelectableItems(EditorContext editorContext) {
        ModelIndex modelIndex = state.getModelIndex();

        List<EObject> selectableElements = getSettableElements(Classifier.class);
        // Associations are Classifiers as well, so they must be filtered out here. Stream.toList
        // returns an unmodifiable list, so later code must not add to or remove from
        // selectableElements.
        selectableElements = selectableElements.stream().filter(it -> !(it instanceof Association)).toList();

        return createSelectableItems(selectableElements, modelIndex);
    }


}
