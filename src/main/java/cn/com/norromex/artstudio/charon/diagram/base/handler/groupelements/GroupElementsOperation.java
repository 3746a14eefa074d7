/*
 * Carries a grouping request: ids to compose into a group with a layout type, or ids to decompose
 * out of their group. The handler checks composeIds first, so when both lists are non-empty only
 * composition runs. groupType matters only for composition, where the handler maps "horizontal"
 * and "vertical" to a layout name.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements;

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;

import java.util.List;

public class GroupElementsOperation extends Operation {
    public static final String KIND = "groupElements";
    private String groupType;
    private List<String> composeIds;
    private List<String> decomposeIds;

    public GroupElementsOperation() {
        super(KIND);
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public List<String> getComposeIds() {
        return composeIds;
    }

    public void setComposeIds(List<String> composeIds) {
        this.composeIds = composeIds;
    }

    public List<String> getDecomposeIds() {
        return decomposeIds;
    }

    public void setDecomposeIds(List<String> decomposeIds) {
        this.decomposeIds = decomposeIds;
    }
}
