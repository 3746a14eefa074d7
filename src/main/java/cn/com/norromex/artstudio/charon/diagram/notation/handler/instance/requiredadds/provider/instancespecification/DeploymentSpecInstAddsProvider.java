/*
 * Supplies the DeploymentSpecification choices for an instance-specification required-add field.
 * getSelectableItems gets the DeploymentSpecification elements from the inherited
 * getSettableElements and converts them into items with createSelectableItems, using the model
 * index from the inherited state.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.DeploymentSpecificationInstanceDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.DeploymentSpecification;

public class DeploymentSpecInstAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * INSTANCE exists before VO_KEY_NAME and CONTEXT_ID receive their values, because both are
     * computed at class initialisation rather than inlined as constants. No logic reached from its
     * construction may use them.
     */
    public static final DeploymentSpecInstAddsProvider INSTANCE = new DeploymentSpecInstAddsProvider();
    /**
     * The key is derived from DeploymentSpecificationInstanceDefine's identify by
     * UpperCamel-to-lowerCamel conversion. For example, "AbcDef" becomes "abcDef", and CONTEXT_ID
     * then becomes "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            DeploymentSpecificationInstanceDefine.INSTANCE.getIdentify());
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

        List<EObject> selectableElements = getSettableElements(DeploymentSpecification.class);

        return createSelectableItems(selectableElements, modelIndex);
    }


}
