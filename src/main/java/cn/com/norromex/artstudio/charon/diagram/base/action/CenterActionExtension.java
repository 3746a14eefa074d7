/*
 * Extends the centering action with a string argument map holding the diagram id, type and name,
 * plus a separate nested list path. The constructor stores the three diagram values through the
 * put methods. Each put method routes through putArgs, and the getters read from that same map, so
 * a later put under the same key replaces the constructor's value.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action;

import cn.com.norromex.artstudio.charon.glsp.server.actions.CenterAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CenterActionExtension extends CenterAction implements ArgsAction {
    /**
     * Keys used here are diagramId, diagramType and diagramName. A HashMap accepts null values, so
     * a getter returns null both when null was put and when the key is absent.
     */
    private final Map<String, String> args = new HashMap<>();
    /**
     * Not kept in args; it is only reachable through setPath and getPath, and stays null until
     * setPath is called.
     */
    private List<List<String>> path;

    /**
     * @param elementIds 元素列表
     * @param diagramId  图的id
     * @param diagramType 图的类型
     * @param diagramName 图的名称
     */
    public CenterActionExtension(List elementIds, String diagramId, String diagramType, String diagramName) {
        // The two boolean flags are fixed for every instance built here; only the element list
        // varies.
        super(elementIds, true, false);
        this.putDiagramId(diagramId);
        this.putDiagramType(diagramType);
        this.putDiagramName(diagramName);
    }

    @NotNull
    @Override
    public Map<String, String> getArgs() {
        return this.args;
    }

    /**
     * @param diagramId 图的id
     */
    public void putDiagramId(String diagramId) {
        this.putArgs("diagramId", diagramId);
    }

    /**
     *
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

    @Override
    public void putArgs(@NotNull String key, String value) {
        this.args.put(key, value);
    }

    public void setPath(List<List<String>> path) {
        this.path = path;
    }

    public List<List<String>> getPath() {
        return path;
    }
}
