/*
 * Builds SysML v2 text for the editor's current context and returns it by overwriting the
 * EditorContext args, while getActions itself always returns an empty list. There are three
 * routes. A non-empty docUri argument looks up a standard-library document by URI. Otherwise the
 * first selected id is resolved to a semantic element, directly or through its notation, and the
 * element's root container is serialized. If neither resolves, the interpreter's symbol index is
 * searched for a library symbol. Each successful route sets rootNamespace, textualNotation, title
 * and ext, and any exception is printed and sent to this session as a toast.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.parrot.ParrotInterpreter;
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession;
import cn.com.norromex.artstudio.parrot.di.server.ServerManager;
import cn.com.norromex.artstudio.parrot.interpreter.StandardLibraryStorage;
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam;
import org.eclipse.syson.sysml.textual.SysMLElementSerializer;
import org.eclipse.syson.sysml.textual.utils.FileNameDeresolver;

import com.google.inject.Inject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.Element;

/**
 * 默认模型转文本 op.
 *
 */
public class DefaultTextualNotationProvider implements TextualNotationProvider {

    @Inject
    private ModelState state;
    
    @Inject
    private ProjectSession projectSession;
    @Inject
    @SessionId
    private String sessionId;
    
    @Inject
    @ProjectId
    private String projectId;

    @Override
    public List<? extends LabeledAction> getActions(final EditorContext editorContext) {

        // The result travels back to the client through the args written by buildTextualNotation,
        // not through the returned action list.
        buildTextualNotation(editorContext);

        return List.of();
    }

    private void buildTextualNotation(final EditorContext editorContext) {
        try {
            ModelIndex modelIndex = this.state.getModelIndex();
            // A non-String value under either key throws ClassCastException, which ends in the
            // toast below; ext defaults to sysml.
            String ext = (String)editorContext.getArgs().getOrDefault("ext", "sysml");
            String docUri = (String)editorContext.getArgs().getOrDefault("docUri", "");
            //从标准库中拿的
            if(! docUri.isEmpty()){
                String finalDocUri = docUri.replaceFirst("file:///"+projectId+"/", "file:///");
                // The first stored library document with an exactly equal URI supplies the text,
                // or empty text if none matches; the unmodified docUri is what goes back as
                // rootNamespace.
                String sysmlv2Text = StandardLibraryStorage.INSTANCE.getParams().stream().filter(param->finalDocUri.equals(param.getSourceSnapshotId().getDocumentId().getUri())
                 ).map(TextDocumentParam::getText).findFirst().orElse("");
                editorContext.setArgs(Map.of("rootNamespace", docUri, //
                       "textualNotation", sysmlv2Text, "title", resolveLibraryTitle(docUri), "ext", ext));
                return;
            }
            // An empty selection throws here and is reported through the catch block's toast.
            String selectedId = editorContext.getSelectedElementIds().get(0);
            EObject semanticSelected =  ( EObject ) modelIndex.getModel(selectedId).orElse(null);
            if (semanticSelected == null) {
                // The selected id can belong to a diagram notation element rather than a semantic
                // one, so it is looked up a second time through the notation mapping.
                semanticSelected = (EObject) modelIndex.getModelByNotation(selectedId).orElse(null);
                if(semanticSelected == null){
                    // The interpreter for this project comes from the connection map, and its last
                    // request context holds the symbol index used to resolve ids that are not in
                    // the model index.
                    ConnectSession connectSession = ServerManager.INSTANCE.getConnectMap().get(this.projectSession.getProjectId());
                    var parrotInterpreter = connectSession.getInterpreterInjector().getInstance(ParrotInterpreter.class);
                    var firSymbolDescriptor = parrotInterpreter.getInterpreterSession().getLastRequestContext().getSymbolIndex().get(selectedId);
                    //可能是未选中任何东西，或者是 标准库引用
                    if(firSymbolDescriptor != null){
                        String uri = firSymbolDescriptor.getSourceRange().getSourceFile().getId().getUri();
                        String sysmlv2Text = StandardLibraryStorage.INSTANCE.getParams().stream().filter(param->uri.equals(param.getSourceSnapshotId().getDocumentId().getUri())
                         ).map(TextDocumentParam::getText).findFirst().orElse("");
                        // Reverses the rewrite done for docUri by adding the project segment back,
                        // so the client gets a URI it can send again as docUri.
                        editorContext.setArgs(Map.of("rootNamespace", uri.replaceFirst("file:///", "file:///"+projectId+"/"), //
                                "textualNotation", sysmlv2Text, "title", firSymbolDescriptor.getSymbol().getDeclaredName(), "ext", ext));
                        return;
                    }
                    // No symbol either, so the args stay untouched and the client receives
                    // whatever it sent.
                    return;
                }
            }
            // Serializing the topmost container means the text always covers the whole model file,
            // not only the selected element.
            Element rootNamespace = getRootModel((Element)semanticSelected);
            String modelId = modelIndex.getModelId(rootNamespace);

            String headerName = getString(rootNamespace);
            SysMLElementSerializer serializer = createSysMLElementSerializer();
            String sysmlv2Text = serializer.doSwitch(rootNamespace);
            // Map.of rejects null values, so a null modelId would throw and be shown as a toast;
            // headerName is never null here.
            editorContext.setArgs(Map.of("rootNamespace", modelId, //
                "textualNotation", sysmlv2Text, "title", headerName, "ext", ext));

        } catch (Exception e) {
            e.printStackTrace();
            ShowToastMessageAction toastAction = new ShowToastMessageAction(
                stackTraceToString(e), this.projectSession.getProjectId());
                this.projectSession.unicast(this.sessionId, toastAction);
        }
    }

    /**
     * The title is the root's declared name, or else the first owned element's declared name, used
     * only when that element's getName() is non-null; if neither gives a name, the title is
     * <unnamed>.
     */
    private static String getString(Element rootNamespace) {

        String rn = rootNamespace.getDeclaredName();
        if (rn == null){
            EList<Element> elements = rootNamespace.getOwnedElement();
            if (!elements.isEmpty()){
                String modelName = elements.get(0).getName();
                if(modelName!=null){
                    rn = elements.get(0).getDeclaredName();
                }
            }

        }
        return rn == null ? "<unnamed>" : rn;
    }

    private String stackTraceToString(Throwable throwable) {
        StringWriter stackTraceWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTraceWriter));
        // The prefix tells the user that model-to-text conversion failed, and the full stack trace
        // follows it.
        return  "模型转文本失败："  + stackTraceWriter;
    }

    private SysMLElementSerializer createSysMLElementSerializer() {
        String lineSeparator = System.lineSeparator();
        String indentation = "    ";
        var nameDeresolver = new FileNameDeresolver();
        // Four-space indentation, the platform line separator, and a status callback that discards
        // every status the serializer reports.
        return new SysMLElementSerializer(lineSeparator, indentation, nameDeresolver, status -> {});
    }

    /**
     * 标准库文件取去掉扩展名的文件名作为标题，否则返回原 URI.
     * @param docUri
     * @return
     */
    private String resolveLibraryTitle(final String docUri) {
        URI uri;
        try {
            uri = URI.create(docUri);
        } catch (IllegalArgumentException e) {
            return docUri;
        }
        String path = uri.getPath();
        if ("file".equalsIgnoreCase(uri.getScheme()) && path != null && path.contains("/library/")) {
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            if (fileName.endsWith(".sysml")) {
                return fileName.substring(0, fileName.length() - ".sysml".length());
            }
            if (fileName.endsWith(".kerml")) {
                return fileName.substring(0, fileName.length() - ".kerml".length());
            }
        }
        return docUri;
    }

    /**
     * Follows eContainer up to the element with no container; the recursion depth equals the
     * containment depth, and each container is cast to Element.
     */
    private Element getRootModel(final Element element) {
        if (element.eContainer() == null){
            return  element;
        }
        return getRootModel((Element) element.eContainer());
    }
}
