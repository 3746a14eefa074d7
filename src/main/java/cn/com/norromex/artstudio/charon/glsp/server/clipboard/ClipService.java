package cn.com.norromex.artstudio.charon.glsp.server.clipboard;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * 剪贴板服务接口
 *
 */
public interface ClipService {

    /**
     * 复制元素到剪贴板（深拷贝）
     *
     * @param elementIds 要复制的元素 ID 列表
     */
    void copyElement(List<String> elementIds);

    /**
     * 剪切元素到剪贴板（复制后标记为剪切）
     *
     * @param elementIds 要剪切的元素 ID 列表
     */
    void cutElement(List<String> elementIds);

    /**
     * 判断是否可以复制指定元素
     *
     * @param elementId 元素 ID
     * @return 是否可复制
     */
    boolean canCopy(String elementId);

    /**
     * 判断是否可以粘贴到指定目标
     *
     * @param targetId 目标元素 ID
     * @return 是否可粘贴
     */
    boolean canPaste(String targetId);

    /**
     * 获取剪贴板数据
     *
     * @return 剪贴板数据
     */
    ClipboardData getClipboard();

    /**
     * 清除剪贴板
     */
    void clearClipboard();

    /**
     * 获取操作类型
     *
     * @return 操作类型
     */
    ClipOperationType getOperationType();

    /**
     * 获取剪贴板中的元素列表
     *
     * @return 元素列表（深拷贝）
     */
    List<org.eclipse.emf.ecore.EObject> getClipedElements();

    /**
     * 判断剪贴板是否为空
     *
     * @return 是否为空
     */
    boolean isEmpty();

    /**
     * 获取剪贴板中的元素数量
     *
     * @return 元素数量
     */
    int getElementCount();

    /**
     * 设置模型状态（用于获取模型索引）
     *
     * @param modelState 模型状态
     */
    void setModelState(Object modelState);
}
