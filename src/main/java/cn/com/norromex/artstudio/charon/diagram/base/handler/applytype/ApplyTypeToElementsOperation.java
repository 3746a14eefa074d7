/*
 * Carries a request to give every element listed in elementIds the single type named by typeId.
 * KIND is passed to the base Operation so the request is identified by that string.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.applytype;

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;

import java.util.List;

/**
 * Types every element of elementIds with the element typeId.
 */
public class ApplyTypeToElementsOperation extends Operation {
    public static final String KIND = "applyTypeToElements";
    /**
     * Both fields stay null until their setters are called, and nothing here checks them.
     */
    private List<String> elementIds;
    private String typeId;

    public ApplyTypeToElementsOperation() {
        super(KIND);
    }

    public List<String> getElementIds() {
        return elementIds;
    }

    public void setElementIds(List<String> elementIds) {
        this.elementIds = elementIds;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
