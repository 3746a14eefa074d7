package cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility

/**
 * Supplies the one-character visibility marker, or null when none applies.
 */
interface VisibilityLabelProvide {
    /**
     * 可视性
     * @return `+`(公有) `-` (私有) `~` (包内) `#` (包内与后代导航空间) 或 `null`(未指定)
     */
    fun visibility(): String?
}
