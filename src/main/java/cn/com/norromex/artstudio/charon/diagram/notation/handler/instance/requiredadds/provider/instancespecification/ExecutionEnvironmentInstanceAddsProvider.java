/*
 * Supplies the ExecutionEnvironment choices for an instance-specification required-add field.
 * getSelectableItems asks the inherited getSettableElements for ExecutionEnvironment elements and
 * passes them, with the model index read from the inherited state, to createSelectableItems to
 * build the items.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.ExecutionEnvironmentInstanceDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.ExecutionEnvironment;

public class ExecutionEnvironmentInstanceAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * This instance is built while VO_KEY_NAME and CONTEXT_ID are still unassigned, because both
     * are computed at class initialisation and are not compile-time constants. Construction must
     * not rely on them.
     */
    public static final ExecutionEnvironmentInstanceAddsProvider INSTANCE = new ExecutionEnvironmentInstanceAddsProvider();
    /**
     * The key is ExecutionEnvironmentInstanceDefine's identify turned from UpperCamel into
     * lowerCamel. For example, "AbcDef" becomes "abcDef", and CONTEXT_ID becomes
     * "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            ExecutionEnvironmentInstanceDefine.INSTANCE.getIdentify());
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

        List<EObject> selectableElements = getSettableElements(ExecutionEnvironment.class);

        return createSelectableItems(selectableElements, modelIndex);
    }


}
