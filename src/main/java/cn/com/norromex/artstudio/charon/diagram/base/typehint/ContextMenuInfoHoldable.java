package cn.com.norromex.artstudio.charon.diagram.base.typehint;

import cn.com.norromex.artstudio.charon.diagram.base.keyboard.ContextMenuInfo;

/**
 * Define the capability to provide memory for {@link ContextMenuInfo}.<br/>
 * Implemented by {@link ContextMenuShapeTypeHint} and {@link ContextMenuEdgeTypeHint}.
 */
public sealed interface ContextMenuInfoHoldable permits ContextMenuShapeTypeHint, ContextMenuEdgeTypeHint {
    /**
     * Get the instance of {@link ContextMenuInfo}
     *
     * @return the instance of {@link ContextMenuInfo} that has been designated earlier
     */
    ContextMenuInfo getContextMenuInfo();
}
