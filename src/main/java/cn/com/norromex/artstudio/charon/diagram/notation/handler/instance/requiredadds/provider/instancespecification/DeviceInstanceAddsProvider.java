/*
 * Supplies the Device choices for an instance-specification required-add field. getSelectableItems
 * collects Device elements from the inherited getSettableElements and turns them into items
 * through createSelectableItems, using the model index taken from the inherited state.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.DeviceInstanceDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Device;

public class DeviceInstanceAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * Created before VO_KEY_NAME and CONTEXT_ID are assigned, since those are computed when the
     * class initialises and are not constants. Nothing run during this construction may depend on
     * them.
     */
    public static final DeviceInstanceAddsProvider INSTANCE = new DeviceInstanceAddsProvider();
    /**
     * The key is DeviceInstanceDefine's identify converted from UpperCamel to lowerCamel. For
     * example, "AbcDef" gives "abcDef" and a context id of "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            DeviceInstanceDefine.INSTANCE.getIdentify());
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

        List<EObject> selectableElements = getSettableElements(Device.class);

        return createSelectableItems(selectableElements, modelIndex);
    }


}
