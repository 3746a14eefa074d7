/*
 * Tests two doubles for exact equality with ==.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

internal object CompareEqual : ((Double, Double) -> Boolean) {
    override fun invoke(a: Double, b: Double): Boolean {
        return a == b
    }
}
