/*
 * Supplies the Artifact choices for an instance-specification required-add field.
 * getSelectableItems takes the Artifact elements from the inherited getSettableElements and hands
 * them, with the model index from the inherited state, to createSelectableItems.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.ArtifactInstanceDefine;

import com.google.common.base.CaseFormat;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Artifact;

/**
 * Artifact实例化上下文提供者
 */
public class ArtifactInstanceAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * INSTANCE is created before VO_KEY_NAME and CONTEXT_ID are assigned, since those two are
     * computed at class initialisation and are not compile-time constants. Nothing that runs while
     * INSTANCE is constructed may rely on them.
     */
    public static final ArtifactInstanceAddsProvider INSTANCE = new ArtifactInstanceAddsProvider();
    /**
     * The key is ArtifactInstanceDefine's identify converted from UpperCamel to lowerCamel. For
     * example, "AbcDef" becomes "abcDef", and CONTEXT_ID then becomes "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            ArtifactInstanceDefine.INSTANCE.getIdentify());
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

        List<EObject> selectableElements = getSettableElements(Artifact.class);

        return createSelectableItems(selectableElements, modelIndex);
    }


}
