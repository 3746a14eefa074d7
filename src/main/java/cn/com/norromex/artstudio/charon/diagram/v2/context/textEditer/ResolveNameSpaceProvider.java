package cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer;

import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.Namespace;
import org.eclipse.syson.sysml.textual.SysMLElementSerializer;
import org.eclipse.syson.sysml.textual.utils.FileNameDeresolver;

/**
 * 所有命名空间转文本 op.
 *
 */
public class ResolveNameSpaceProvider  implements ContextActionsProvider {
     /**
      * getContextId returns this value; it is an instance field with package access, not an
      * inherited constant.
      */
     String CONTEXT_ID = "namespace_text_all";

    @Override
    public String getContextId() {
        return CONTEXT_ID;
    }
    @Inject
    private ModelState state;
    @Inject 
    @ProjectId
    private String projectId;
    @Override
    public List<? extends LabeledAction> getActions(final EditorContext editorContext) {
        buildTextualNotation(editorContext);
        return List.of();
    }
    private void buildTextualNotation(final EditorContext editorContext) {
        ModelIndex modelIndex = this.state.getModelIndex();
        Map<String, String> stringStringMap = new HashMap<>();
        // Only Namespace entries are processed; every nested namespace leads back to its root,
        // which causes the repeated work described above.
        modelIndex.getModelIndex().values().stream().filter(eObject->eObject instanceof Namespace)//
        .map(eObject->(Namespace)eObject)
        .forEach(namespace->{
            Element rootModel = getRootModel(namespace);
            // A root that is not itself a Namespace is skipped and produces no entry.
            if (rootModel instanceof Namespace rootNamespace){
                String modelId = modelIndex.getModelId(rootNamespace);
                String uri = "file:///"+projectId+"/"+modelId+".sysml";
                String sysmlv2Text = "";
                try {
                    SysMLElementSerializer serializer = createSysMLElementSerializer();
                    sysmlv2Text = serializer.doSwitch(rootNamespace);
                } catch (Exception e) {
                    // 序列化失败时使用空文本
                }
                // An entry is stored even when serialization failed, so the client still sees the
                // URI with empty text.
                stringStringMap.put(uri, sysmlv2Text);
            }
        });
        // Replaces all incoming args; with no namespaces in the index the client gets an empty
        // map.
        editorContext.setArgs(stringStringMap);
    }
        private SysMLElementSerializer createSysMLElementSerializer() {
        String lineSeparator = System.lineSeparator();
        String indentation = "    ";
        var nameDeresolver = new FileNameDeresolver();
        return new SysMLElementSerializer(lineSeparator, indentation, nameDeresolver, status -> {});
    }

    
    private Element getRootModel(final Element element) {
        if (element.eContainer() == null){
            return  element;
        }
        return getRootModel((Element) element.eContainer());
    }
}
