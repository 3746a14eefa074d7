package cn.com.norromex.artstudio.charon.plugin.properties.context.provider;

import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;

/**
 * Provides information for the element property view when requesting context actions.
 */
public interface PropertiesItemProvider extends ContextActionsProvider {

    /**
     * getContextId returns this id for the property view request.
     */
    String CONTEXT_ID = "element_property";

    @Override
    default String getContextId() {
        return CONTEXT_ID;
    }
}
