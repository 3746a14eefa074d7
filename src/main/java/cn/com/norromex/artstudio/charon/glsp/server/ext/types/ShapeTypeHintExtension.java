/*
 * Adds extra per-type data to a shape type hint: a list of node component infos, an inherit type
 * string, and separate context-menu and sidebar TypeContextMenuInfo values. Every constructor
 * hands its arguments straight to the parent hint and leaves the added fields unset, except the
 * component list, which starts empty.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.types;

import cn.com.norromex.artstudio.charon.glsp.server.types.ShapeTypeHint;

import java.util.ArrayList;
import java.util.List;

public class ShapeTypeHintExtension  extends ShapeTypeHint {

    /**
     * Starts as an empty list so addNodeCompInfo works without an earlier setter call;
     * setNodeCompInfos replaces the list, and addNodeCompInfo needs it to be non-null.
     */
    private List<NodeCompInfo> nodeCompInfos = new ArrayList<>();

    private String inheritType;

    private TypeContextMenuInfo contextMenuInfo;

    private TypeContextMenuInfo sideBarInfo;

    public ShapeTypeHintExtension(){
        super();
    }

    public ShapeTypeHintExtension(String elementTypeId, boolean repositionable, boolean deletable, boolean resizable,
                                  boolean reparentable, List<String> containableElementTypeIds) {
        super(elementTypeId, repositionable, deletable, resizable, reparentable, containableElementTypeIds);
    }

    public ShapeTypeHintExtension(String elementTypeId, boolean repositionable, boolean deletable, boolean resizable,
                                  boolean reparentable) {
        super(elementTypeId, repositionable, deletable, resizable, reparentable);
    }

    public List<NodeCompInfo> getNodeCompInfos() {
        return nodeCompInfos;
    }

    public void setNodeCompInfos(List<NodeCompInfo> nodeCompInfos) {
        this.nodeCompInfos = nodeCompInfos;
    }

    /**
     * Appends to whichever list is currently held, including one passed in through
     * setNodeCompInfos.
     */
    public void addNodeCompInfo(NodeCompInfo nodeCompInfo) {
        this.nodeCompInfos.add(nodeCompInfo);
    }

    public String getInheritType() {
        return inheritType;
    }

    public void setInheritType(String inheritType) {
        this.inheritType = inheritType;
    }

    public TypeContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    public void setContextMenuInfo(TypeContextMenuInfo contextMenuInfo) {
        this.contextMenuInfo = contextMenuInfo;
    }

    public TypeContextMenuInfo getSideBarInfo() {
        return sideBarInfo;
    }

    public void setSideBarInfo(TypeContextMenuInfo sideBarInfo) {
        this.sideBarInfo = sideBarInfo;
    }
}
