/*
 * Holds one clipboard snapshot: the copied EObjects, the ids they came from, the source parent and
 * package, the COPY or CUT type and a creation time. The two list fields start empty, and their
 * setters turn null into a new empty list, so getElements and getSourceElementIds never return
 * null. The type stays null until it is set, and then isCopy and isCut both return false.
 */
package cn.com.norromex.artstudio.charon.glsp.server.clipboard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * 剪贴板数据，存储复制或剪切的元素信息
 *
 */
public class ClipboardData {

    /**
     * 复制或剪切的元素列表（深拷贝的 Ecore EObject）
     */
    private List<EObject> elements;

    /**
     * 源父容器的元素 ID
     */
    private String sourceParentId;

    /**
     * 操作类型（复制或剪切）
     */
    private ClipOperationType type;

    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 源元素 ID 列表
     */
    private List<String> sourceElementIds;

    /**
     * 源包 ID
     */
    private String sourcePackageId;

    /**
     * 源包名称
     */
    private String sourcePackageName;

    public ClipboardData() {
        this.elements = new ArrayList<>();
        this.sourceElementIds = new ArrayList<>();
        // The timestamp is the construction time in epoch milliseconds; setTimestamp can overwrite
        // it.
        this.timestamp = System.currentTimeMillis();
    }

    public List<EObject> getElements() {
        // Returns the live list, not a copy, so callers that add to it or clear it change this
        // clipboard.
        return elements;
    }

    public void setElements(List<EObject> elements) {
        // A null argument becomes a new empty list, so isEmpty and getElementCount never meet null
        // through this path.
        this.elements = elements != null ? elements : new ArrayList<>();
    }

    public String getSourceParentId() {
        return sourceParentId;
    }

    public void setSourceParentId(String sourceParentId) {
        this.sourceParentId = sourceParentId;
    }

    public ClipOperationType getType() {
        return type;
    }

    public void setType(ClipOperationType type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getSourceElementIds() {
        return sourceElementIds;
    }

    public void setSourceElementIds(List<String> sourceElementIds) {
        this.sourceElementIds = sourceElementIds != null ? sourceElementIds : new ArrayList<>();
    }

    public String getSourcePackageId() {
        return sourcePackageId;
    }

    public void setSourcePackageId(String sourcePackageId) {
        this.sourcePackageId = sourcePackageId;
    }

    public String getSourcePackageName() {
        return sourcePackageName;
    }

    public void setSourcePackageName(String sourcePackageName) {
        this.sourcePackageName = sourcePackageName;
    }

    /**
     * 判断剪贴板是否为空
     *
     * @return 是否为空
     */
    public boolean isEmpty() {
        return elements == null || elements.isEmpty();
    }

    /**
     * 判断是复制还是剪切操作
     *
     * @return 是否是复制操作
     */
    public boolean isCopy() {
        return type == ClipOperationType.COPY;
    }

    /**
     * 判断是复制还是剪切操作
     *
     * @return 是否是剪切操作
     */
    public boolean isCut() {
        return type == ClipOperationType.CUT;
    }

    /**
     * 获取剪贴板中的元素数量
     *
     * @return 元素数量
     */
    public int getElementCount() {
        // Counts only the top-level entries of the list; children cloned inside them are not
        // counted.
        return elements != null ? elements.size() : 0;
    }

    @Override
    public String toString() {
        // Leaves out the element list, the source ids and the package name, and shows only the
        // count and the scalar fields.
        return "ClipboardData{" +
                "elementCount=" + getElementCount() +
                ", type=" + type +
                ", sourceParentId='" + sourceParentId + '\'' +
                ", sourcePackageId='" + sourcePackageId + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
