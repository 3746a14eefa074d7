/*
 * Carries the ids of the tree nodes to cut under the action kind cutTreeNode; it differs from the
 * copy action only in that kind string.
 */
package cn.com.norromex.artstudio.charon.glsp.server.clipboard.actions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

import java.util.List;

/**
 * 剪切树节点操作
 * 支持单个或多个元素剪切
 *
 */
public class CutTreeNodeAction extends Action {

    public static final String KIND = "cutTreeNode";

    /**
     * 要剪切的元素 ID 列表
     */
    private java.util.List<String> sourceElementIds;

    public CutTreeNodeAction() {
        super(KIND);
    }

    public CutTreeNodeAction(java.util.List<String> sourceElementIds) {
        super(KIND);
        // Keeps a reference to the caller's list, while the no-argument constructor leaves the
        // list null.
        this.sourceElementIds = sourceElementIds;
    }

    public java.util.List<String> getSourceElementIds() {
        return sourceElementIds;
    }

    public void setSourceElementIds(java.util.List<String> sourceElementIds) {
        this.sourceElementIds = sourceElementIds;
    }
}
