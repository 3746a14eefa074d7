package cn.com.norromex.artstudio.nyx.schedule

/**
 * 可暂停
 *
 */
interface Suspendable {
    /**
     * 挂起
     *
     */
    fun suspend()
}
