/*
 * Extends the selection action with a string argument map holding the diagram id, type, name and a
 * root element id. Both constructors end in the five-argument one. It passes the ids to the parent
 * with a fixed true flag, then stores each diagram value through its put method. Every put method
 * routes through putArgs into the same map that getArgs and the getters read.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action;

import cn.com.norromex.artstudio.charon.glsp.server.actions.SelectAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectActionExtension extends SelectAction implements ArgsAction {

    /**
     * Keys are diagramId, diagramType, diagramName and root. The constructor always puts all four,
     * so the map holds four entries right after construction even when some values are null.
     */
    private final Map<String, String> args = new HashMap<>();

    /**
     * @param selectedElementIds 要选择的元素 ID
     */
    public SelectActionExtension(List<String> selectedElementIds, String diagramId, String diagramType, String diagramName) {
        // Delegates with a null root, so the root key is still stored, mapped to null, and getRoot
        // returns null.
        this(selectedElementIds, diagramId, diagramType, diagramName, null);
    }

    /**
     * @param selectedElementIds 要选择的元素 ID
     * @param diagramId          图的id
     * @param diagramType        图的约束类型
     * @param diagramName        图的名称
     */
    public SelectActionExtension(List<String> selectedElementIds, String diagramId, String diagramType, String diagramName, String root) {
        super(selectedElementIds, true);
        this.putDiagramId(diagramId);
        this.putDiagramType(diagramType);
        this.putDiagramName(diagramName);
        this.putRoot(root);
    }

    @NotNull
    @Override
    public Map<String, String> getArgs() {
        return this.args;
    }

    /**
     * A put with an existing key overwrites it, so putDiagramId after construction replaces the
     * constructor's value.
     */
    @Override
    public void putArgs(@NotNull String key, @Nullable String value) {
        this.args.put(key, value);
    }

    /**
     * @param diagramId 图的id
     */
    public void putDiagramId(String diagramId) {
        this.putArgs("diagramId", diagramId);
    }

    /**
     * @return 图的id
     */
    public String getDiagramId() {
        return this.getArgs().get("diagramId");
    }


    public void putDiagramType(String diagramType) {
        this.putArgs("diagramType", diagramType);
    }

    /**
     * @return 图的类型
     */
    public String getDiagramType() {
        return this.getArgs().get("diagramType");
    }

    public void putDiagramName(String diagramName) {
        this.putArgs("diagramName", diagramName);
    }

    /**
     * @return 图的名称
     */
    public String getDiagramName() {
        return this.getArgs().get("diagramName");
    }

    /**
     * @param root 根元素
     */
    public void putRoot(String root) {
        this.putArgs("root", root);
    }

    /**
     * @return 根元素id
     */
    public String getRoot() {
        return this.getArgs().get("root");
    }
}
