/*
 * Request for a container-target check, of kind requestCheckContainerTarget, typed by its parent
 * to the CheckContainerTargetResultAction reply. It carries a target type and a container element
 * id, which the result action's constructor copies back from this request.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.requestcheck;

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;

/**
 * 校验container调整请求
 */
public class RequestCheckContainerTargetAction extends RequestAction<CheckContainerTargetResultAction> {
    public static final String KIND = "requestCheckContainerTarget";

    private String targetType;
    private String containerElementId;

    /**
     * Leaves both fields null until the setters or the two-argument constructor set them.
     */
    public RequestCheckContainerTargetAction() {
        super(KIND);
    }

    public RequestCheckContainerTargetAction(String targetType, String containerElementId) {
        this();
        this.targetType = targetType;
        this.containerElementId = containerElementId;
    }

    public String getContainerElementId() {
        return containerElementId;
    }

    public void setContainerElementId(String containerElementId) {
        this.containerElementId = containerElementId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
