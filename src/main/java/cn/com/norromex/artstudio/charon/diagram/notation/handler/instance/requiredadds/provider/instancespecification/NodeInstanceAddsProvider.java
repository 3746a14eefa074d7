package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.NodeInstanceDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Node;

public class NodeInstanceAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * Static fields initialise in textual order, so the keys stay null while this instance is
     * built.
     */
    public static final NodeInstanceAddsProvider INSTANCE = new NodeInstanceAddsProvider();
    /**
     * This is the lowerCamel form of the identify, e.g. "NodeInstance" gives "nodeInstance" and
     * the context "requiredAdds_nodeInstance". CONTEXT_ID reads it, so it must be initialised
     * first.
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            NodeInstanceDefine.INSTANCE.getIdentify());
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

        // Node elements are the candidates offered.
        List<EObject> selectableElements = getSettableElements(Node.class);

        return createSelectableItems(selectableElements, modelIndex);
    }


}
