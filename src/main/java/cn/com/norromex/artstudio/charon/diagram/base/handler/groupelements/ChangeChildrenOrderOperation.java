/*
 * Carries a request to reorder the children of the element named by ownerId, holding either an id
 * list or a direction. KIND is handed to the base Operation. Every field is a plain mutable
 * property that stays null until set, and nothing here checks which of elementIds or direction is
 * filled.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements;

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;

import java.util.List;

/**
 * Reorders the children of ownerId: either to the order of elementIds, or moves one element in a
 * direction.
 */
public class ChangeChildrenOrderOperation extends Operation {
    public static final String KIND = "changeChildrenOrder";
    private String ownerId;
    private List<String> elementIds;
    /**
     * Kept as free text; no allowed values are checked here.
     */
    private String direction;

    public ChangeChildrenOrderOperation() {
        super(KIND);
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public List<String> getElementIds() {
        return elementIds;
    }

    public void setElementIds(List<String> elementIds) {
        this.elementIds = elementIds;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
