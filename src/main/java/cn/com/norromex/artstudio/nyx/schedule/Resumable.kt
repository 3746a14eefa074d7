package cn.com.norromex.artstudio.nyx.schedule

/**
 * 可恢复
 *
 */
interface Resumable {
    /**
     * 恢复
     *
     */
    fun resume()
}
