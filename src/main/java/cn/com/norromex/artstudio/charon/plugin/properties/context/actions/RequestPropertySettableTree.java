/*
 * Request for the settable property tree of the selected elements, sent with the context id that
 * PropertySettableTreeProvider answers to.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.actions;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestPropertySettableTree extends RequestContextActions {

    /**
     * Left out of JSON; the editorContext property is written from editorContextVO instead.
     */
    @JsonIgnore
    private EditorContext editorContext;

    @JsonProperty("editorContext")
    private EditorContextVO editorContextVO;

    /**
     * <p>Constructor for RequestPropertySettableTree.</p>
     *
     * @param selectedElementIds a {@link java.util.List} object
     */
    public RequestPropertySettableTree(List<String> selectedElementIds) {
        // Only the selected ids are filled in; the rest of the nested context keeps its defaults.
        editorContextVO = new EditorContextVO();
        this.editorContextVO.setSelectedElementIds(selectedElementIds);
        this.setContextId("element_property_settableTree");
    }

    /**
     * Its fields reuse names from EditorContext and are marked as ignored, so mouse position,
     * source URI and args are left out of the serialized context.
     */
    private class EditorContextVO extends EditorContext {
        @JsonIgnore
        private GPoint lastMousePosition;

        @JsonIgnore
        private String sourceUri;

        @JsonIgnore
        private Map<String, String> args = new HashMap<>();

    }
}
