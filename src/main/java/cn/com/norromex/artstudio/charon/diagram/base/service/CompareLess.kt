/*
 * Tests whether the first double is strictly less than the second.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

internal object CompareLess : ((Double, Double) -> Boolean) {
    override fun invoke(a: Double, b: Double): Boolean {
        return a < b
    }
}
