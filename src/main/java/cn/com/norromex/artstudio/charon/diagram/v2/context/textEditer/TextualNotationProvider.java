/*
 * Base for model-to-text providers that fixes the context id, so implementations only need to
 * supply getActions.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.textEditer;

import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;

/**
 * 模型转文本服务提供者.
 */
public interface TextualNotationProvider extends ContextActionsProvider {
    /** 上下文 ID. */
     String CONTEXT_ID = "model_to_textualNotation";

    @Override
    default String getContextId() {
        return CONTEXT_ID;
    }

}
