/*
 * Names the target element of a paste under the action kind pasteTreeNode; the target id stays
 * null after the no-argument constructor until it is set.
 */
package cn.com.norromex.artstudio.charon.glsp.server.clipboard.actions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

/**
 * 粘贴树节点操作
 *
 */
public class PasteTreeNodeAction extends Action {

    /**
     * The kind string that sets this action apart from the copy and cut actions.
     */
    public static final String KIND = "pasteTreeNode";

    /**
     * 目标粘贴位置的元素 ID
     */
    private String targetElementId;

    public PasteTreeNodeAction() {
        super(KIND);
    }

    public PasteTreeNodeAction(String targetElementId) {
        super(KIND);
        this.targetElementId = targetElementId;
    }

    public String getTargetElementId() {
        return targetElementId;
    }

    public void setTargetElementId(String targetElementId) {
        this.targetElementId = targetElementId;
    }
}
