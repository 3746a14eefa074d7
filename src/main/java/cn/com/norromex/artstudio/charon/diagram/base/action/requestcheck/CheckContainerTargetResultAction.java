/*
 * Reply to a container-target check request, tagged with kind checkContainerTargetResult. The
 * two-argument constructor records the validity verdict and copies the target type and container
 * element id from the request, so the reply names what was checked. The no-argument constructor
 * leaves them null and false.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.requestcheck;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;

/**
 * 校验container调整响应结果
 */
public class CheckContainerTargetResultAction extends ResponseAction {
    public static final String KIND = "checkContainerTargetResult";
    private boolean isValid;
    private String targetType;
    private String containerElementId;

    public CheckContainerTargetResultAction() {
        super(KIND);
    }

    /**
     * requestAction has to be non-null, because its getters are called directly.
     */
    public CheckContainerTargetResultAction(boolean isValid, RequestCheckContainerTargetAction requestAction) {
        this();
        this.setValid(isValid);
        this.setTargetType(requestAction.getTargetType());
        this.setContainerElementId(requestAction.getContainerElementId());
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getContainerElementId() {
        return containerElementId;
    }

    public void setContainerElementId(String containerElementId) {
        this.containerElementId = containerElementId;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
    }

}
