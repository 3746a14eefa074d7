package cn.com.norromex.artstudio.charon.plugin.properties.context.actions;

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType;
import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;

/**
 * Request answered with a SetCreatedNodeAction. Any field that no constructor or setter fills
 * stays null.
 */
public class RequestCreatingNodeAction extends RequestAction<SetCreatedNodeAction> {
    /**
     * Constant <code>KIND="requestCreatingNodeAction"</code>
     */
    public static final String KIND = "requestCreatingNodeAction";

    private String containerId;

    private String elementTypeId;

    private String semanticTypeId;

    private String featureName;

    /**
     * <p>Constructor for RequestCreatingNodeAction.</p>
     */
    public RequestCreatingNodeAction() {
        // Every other constructor chains to this one, so the action kind is always KIND.
        super(KIND);
    }

    /**
     * <p>Constructor for RequestCreatingNodeAction.</p>
     *
     * @param elementTypeId a {@link java.lang.String} object
     * @param containerId a {@link java.lang.String} object
     */
    public RequestCreatingNodeAction(String elementTypeId, String containerId) {
        // featureName and semanticTypeId stay null with this constructor.
        this();
        this.elementTypeId = elementTypeId;
        this.containerId = containerId;
    }

    /**
     * <p>Constructor for RequestCreatingNodeAction.</p>
     *
     * @param elementTypeId a {@link java.lang.String} object
     * @param containerId a {@link java.lang.String} object
     * @param featureName a {@link java.lang.String} object
     */
    public RequestCreatingNodeAction(String elementTypeId, String containerId, String featureName) {
        // semanticTypeId stays null here. Only the ElementType constructor fills it.
        this(elementTypeId, containerId);
        this.featureName = featureName;
    }

    /**
     * <p>Constructor for RequestCreatingNodeAction.</p>
     *
     * @param elementType a {@link cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType} object
     * @param containerId a {@link java.lang.String} object
     * @param featureName a {@link java.lang.String} object
     */
    public RequestCreatingNodeAction(ElementType<?> elementType, String containerId, String featureName) {
        // elementType and its getDefine() result are dereferenced, so neither may be null.
        this(elementType.getElementTypeId(), containerId);
        this.semanticTypeId = elementType.getDefine().getSemanticTypeId();
        this.featureName = featureName;
    }

    /**
     * <p>Getter for the field <code>containerId</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getContainerId() {
        return containerId;
    }

    /**
     * <p>Setter for the field <code>containerId</code>.</p>
     *
     * @param containerId a {@link java.lang.String} object
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /**
     * <p>Getter for the field <code>elementTypeId</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getElementTypeId() {
        return elementTypeId;
    }

    /**
     * <p>Setter for the field <code>elementTypeId</code>.</p>
     *
     * @param elementTypeId a {@link java.lang.String} object
     */
    public void setElementTypeId(String elementTypeId) {
        this.elementTypeId = elementTypeId;
    }

    /**
     * <p>Getter for the field <code>featureName</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getFeatureName() {
        return featureName;
    }

    /**
     * <p>Setter for the field <code>featureName</code>.</p>
     *
     * @param featureName a {@link java.lang.String} object
     */
    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    /**
     * <p>Getter for the field <code>semanticTypeId</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getSemanticTypeId() {
        return semanticTypeId;
    }

    /**
     * <p>Setter for the field <code>semanticTypeId</code>.</p>
     *
     * @param semanticTypeId a {@link java.lang.String} object
     */
    public void setSemanticTypeId(String semanticTypeId) {
        this.semanticTypeId = semanticTypeId;
    }

}
