package cn.com.norromex.artstudio.charon.glsp.server.clipboard;

/**
 * 剪贴板操作类型
 *
 */
public enum ClipOperationType {
    /**
     * 复制
     */
    COPY,
    /**
     * 剪切
     */
    CUT
}
