package cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable

/**
 * Supplies the navigability marker text; the constants hold the two values.
 */
interface NavigableLabelProvide {
    /**
     * 可导航性
     * @return [NAVIGABLE_IN_ONE_DIRECTION] 或 [NAVIGABLE_NOT_IN_ONE_DIRECTION]
     */
    fun navigability(): String?
}
