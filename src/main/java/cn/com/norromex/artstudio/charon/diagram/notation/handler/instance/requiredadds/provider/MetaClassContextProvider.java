/*
 * Builds the list of UML metaclass names for a single-choice required-add field.
 * getSelectableItems ignores the editor context and turns each name from getAllUMLMetaClasses into
 * one value/label pair. createSelectListVO wraps the choice in a SingleSelectListVO stored under
 * the "metaClass" key.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.BaseSelectListVO;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.SingleSelectListVO;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.uml2.uml.UMLPackage;

public class MetaClassContextProvider extends AbstractRequiredAddsContextProvider {

    private static final String CONTEXT_ID = "requiredAdds_metaClass";
    private static final String VO_KEY_NAME = "metaClass";

    public String getContextId() {
        return CONTEXT_ID;
    }

    @Override
    public String getVoKeyName() {
        return VO_KEY_NAME;
    }

    @Override
    protected List<Map<String, String>> getSelectableItems(EditorContext editorContext) {
        // Value and label hold the same string, so the stored value is exactly what the user
        // picked. The list is rebuilt from the UML package on every call and is never cached.
        List<Map<String, String>> selectableItems = new ArrayList<>();
        List<String> metaClasses = getAllUMLMetaClasses();
        for (String metaClass : metaClasses) {
            selectableItems.add(Map.of(
                    "value", metaClass,
                    "label", metaClass
            ));
        }
        return selectableItems;
    }

    /**
     * 获取UML包中所有可用的UML元类型
     *
     * @return metaclass names
     */
    private List<String> getAllUMLMetaClasses() {
        // Data types and enumerations fail the EClass test and are dropped. Abstract metaclasses
        // are kept, because only isInterface is checked.
        List<String> metaClasses = new ArrayList<>();

        // 获取UML2包中的所有EClass
        for (EClassifier classifier : UMLPackage.eINSTANCE.getEClassifiers()) {
            // 过滤出EClass类型，且不是接口
            if (classifier instanceof EClass eClass) {
                if (!eClass.isInterface()) {
                    metaClasses.add(classifier.getName());
                }
            }
        }

        // 按名称排序
        Collections.sort(metaClasses);
        // The names were sorted in natural String order, which is case-sensitive, so a name
        // starting "Zeta" would come before one starting "alpha".
        return metaClasses;
    }

    @Override
    protected BaseSelectListVO createSelectListVO() {
        return new SingleSelectListVO(VO_KEY_NAME);
    }

}
