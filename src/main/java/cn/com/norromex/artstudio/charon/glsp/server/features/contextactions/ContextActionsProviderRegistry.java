package cn.com.norromex.artstudio.charon.glsp.server.features.contextactions;

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry;

/**
 * The context actions providers of a diagram session, by context id.
 */
public interface ContextActionsProviderRegistry extends Registry<String, ContextActionsProvider> {
}
