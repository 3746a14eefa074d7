/*
 * Supplies the Component choices for an instance-specification required-add field.
 * getSelectableItems asks the inherited getSettableElements for Component elements and converts
 * them, using the model index from the inherited state, through createSelectableItems.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.ComponentInstanceDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Component;

public class ComponentInstanceAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * This shared instance is constructed before the two fields below are assigned, because they
     * are computed at class initialisation and are not constants. Code run during its construction
     * would see them as null.
     */
    public static final ComponentInstanceAddsProvider INSTANCE = new ComponentInstanceAddsProvider();
    /**
     * The key is ComponentInstanceDefine's identify with its first letter lowered by the
     * UpperCamel-to-lowerCamel conversion. For example, "AbcDef" gives "abcDef" and a context id
     * of "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            ComponentInstanceDefine.INSTANCE.getIdentify());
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

        List<EObject> selectableElements = getSettableElements(Component.class);

        return createSelectableItems(selectableElements, modelIndex);
    }


}
