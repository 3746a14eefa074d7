package cn.com.norromex.artstudio.parrot.lsp

/**
 * 会话生命周期接口。
 */
interface SessionLifecycle {
    /** 释放本会话持有的资源。 */
    fun disposeSession()
}
