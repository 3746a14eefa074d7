package cn.com.norromex.artstudio.nyx.schedule

/**
 * 可终止
 *
 */
interface Terminable {
    /**
     * 终止
     *
     */
    fun terminate()
}
