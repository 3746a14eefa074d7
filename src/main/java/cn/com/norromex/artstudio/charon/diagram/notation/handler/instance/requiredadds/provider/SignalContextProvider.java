/*
 * Supplies the Signal choices for a single-choice required-add field stored under the "signal"
 * key. getSelectableItems takes the Signal elements from the inherited getSettableElements and
 * passes them, with the current model index, to createSelectableItems. createSelectListVO wraps
 * the choice in a SingleSelectListVO.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.BaseSelectListVO;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.SingleSelectListVO;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Signal;

/**
 * 信号选择上下文提供者
 */
public class SignalContextProvider extends AbstractRequiredAddsContextProvider {

    /**
     * CONTEXT_ID and VO_KEY_NAME are compile-time constants. They therefore already hold their
     * values while this shared instance is built, even though they are declared after it.
     */
    public static final SignalContextProvider INSTANCE = new SignalContextProvider();
    private static final String CONTEXT_ID = "requiredAdds_signal";
    private static final String VO_KEY_NAME = "signal";

    public String getContextId() {
        return CONTEXT_ID;
    }

    @Override
    public String getVoKeyName() {
        return VO_KEY_NAME;
    }

    @Override
    protected List<Map<String, String>> getSelectableItems(EditorContext editorContext) {
        // The index is fetched from the inherited state on each call rather than kept in a field.
        ModelIndex modelIndex = state.getModelIndex();

        List<EObject> selectableElements = getSettableElements(Signal.class);

        return createSelectableItems(selectableElements, modelIndex);
    }

    @Override
    protected BaseSelectListVO createSelectListVO() {
        return new SingleSelectListVO(VO_KEY_NAME);
    }

}
