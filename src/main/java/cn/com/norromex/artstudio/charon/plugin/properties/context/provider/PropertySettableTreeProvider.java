package cn.com.norromex.artstudio.charon.plugin.properties.context.provider;

import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;

/**
 * Provides the data required to populate the settable property tree when requesting context actions.
 */
public interface PropertySettableTreeProvider extends ContextActionsProvider {

    /**
     * Matches the context id that RequestPropertySettableTree sets. Change both together.
     */
    String CONTEXT_ID = "element_property_settableTree";

    @Override
    default String getContextId() {
        return CONTEXT_ID;
    }
}
