package cn.com.norromex.artstudio.charon.diagram.base.layout;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.server.layout.LayoutEngine;

/**
 * Extended {@link LayoutEngine} where only the specified diagram node will be re-laid out
 */
public interface LayoutEngineExtension extends LayoutEngine {
    /**
     * 针对特定的根节点或子节点进行局部布局更新
     *
     * @param root 视图局部布局更新的根节点
     */
    void layout(final GModelElement root);
}
