/*
 * Answers property view context action requests with an empty action list. Its real output is the
 * args map of the request's editor context, which it fills with the properties PropertiesService
 * builds for the first selected element.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.provider;

import cn.com.norromex.artstudio.charon.diagram.v2.V2TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.PropertiesService;

import com.google.inject.Inject;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * <p>DefaultPropertiesItemProvider class.</p>
 */
public class DefaultPropertiesItemProvider implements PropertiesItemProvider {
    @Inject
    private ModelState state;
    @Inject
    private V2TypeRegistry typeRegistry;

    @Override
    public List<? extends LabeledAction> getActions(EditorContext editorContext) {
        this.buildArgs(editorContext);
        // Callers read the result from the editor context args, not from this list.
        return List.of();
    }

    private void buildArgs(EditorContext editorContext) {
        String selectedId = editorContext.getSelectedElementIds().get(0);
        // Optional.of throws if buildProperties returns null, so in every other case setArgs runs.
        Optional<Map<String, String>> properties = Optional.of(new PropertiesService().buildProperties(state, typeRegistry, selectedId));
        properties.ifPresent(editorContext::setArgs);
    }



}
