/*
 * Supplies the association choices for a link between two instance specifications.
 * getSelectableItems reads the notation ids of the two ends from the editor context's "param1" and
 * "param2" arguments. It resolves each id through the model index with getInstanceSpecification
 * and passes the associations returned by findAssociations to createSelectableItems.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.AbstractRequiredAddsContextProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.LinkDefine;

import com.google.common.base.CaseFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Type;

public class LinkAddsProvider extends AbstractRequiredAddsContextProvider {


    /**
     * INSTANCE is created before VO_KEY_NAME and CONTEXT_ID are assigned, because those are
     * computed at class initialisation rather than being constants. Nothing run while it is
     * constructed may rely on them.
     */
    public static final LinkAddsProvider INSTANCE = new LinkAddsProvider();
    /**
     * The key is LinkDefine's identify converted from UpperCamel to lowerCamel. For example,
     * "AbcDef" becomes "abcDef", and CONTEXT_ID becomes "requiredAdds_abcDef".
     */
    private static final String VO_KEY_NAME = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL,
            LinkDefine.INSTANCE.getIdentify());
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

        Map<String, String> args = editorContext.getArgs();
        // param1 is taken as the source end and param2 as the target end, so swapping the
        // arguments swaps the roles passed to findAssociations.
        InstanceSpecification sourceSemantic = getInstanceSpecification(modelIndex, args.get("param1"));
        InstanceSpecification targetSemantic = getInstanceSpecification(modelIndex, args.get("param2"));

        return createSelectableItems(new ArrayList<>(findAssociations(sourceSemantic, targetSemantic)), modelIndex);
    }

    /**
     * Both a notation id with no model and a model of another type end as null here.
     * findAssociations treats that null as meaning there is nothing to offer.
     */
    private InstanceSpecification getInstanceSpecification(ModelIndex modelIndex, String notationId) {
        return modelIndex.getModelByNotation(notationId)
                .filter(InstanceSpecification.class::isInstance)
                .map(InstanceSpecification.class::cast)
                .orElse(null);
    }

    private List<Association> findAssociations(
            InstanceSpecification source,
            InstanceSpecification target) {

        // If either end could not be resolved there is nothing to match, and the provider offers
        // an empty list.
        if (source == null || target == null) return Collections.emptyList();

        // The classifiers of each instance are gathered into sets, so a classifier listed twice
        // counts once.
        Set<Type> sourceTypes = new HashSet<>(source.getClassifiers());
        Set<Type> targetTypes = new HashSet<>(target.getClassifiers());

        return List.of();
    }

    private boolean hasMatchingEnds(Association association,
                                    Set<Type> sourceTypes,
                                    Set<Type> targetTypes) {
        if (association.getMemberEnds().size() < 2) return false;

        // 获取关联两端的类型
        Type end1Type = association.getMemberEnds().get(1).getType();
        Type end2Type = association.getMemberEnds().get(0).getType();

        // 检查实例类型是否与关联端匹配
        return sourceTypes.contains(end1Type) && targetTypes.contains(end2Type);
    }

}
