package cn.com.norromex.artstudio.nyx.service

import org.eclipse.lsp4j.jsonrpc.services.JsonNotification

/**
 * 舞台服务。
 */
interface StageService {

    /**
     * 添加舞台的行为链节点。
     * @param nodeId 节点语义化 id
     */
    @JsonNotification
    fun addStage(nodeId: String?)

    /**
     * 清理舞台。
     * @param behaviorId 舞台的行为链语义化 id
     */
    @JsonNotification
    fun cleanStage(behaviorId: String?)

    /**
     * 暂停舞台。
     */
    @JsonNotification
    fun suspendStage()

    /**
     * 仍在执行中的舞台。
     */
    @JsonNotification
    fun executingStage()

    /**
     * 清理某 Session 下的舞台。
     * @param behaviorId 行为链语义化 id
     */
    @JsonNotification
    fun cleanSessionStage(behaviorId: String?)

}
