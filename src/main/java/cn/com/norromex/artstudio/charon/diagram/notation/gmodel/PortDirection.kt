/*
 * Maps port direction strings to enum entries.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.gmodel

enum class PortDirection(
    val value: String?,
) {
    None(null),
    IN("in"),
    OUT("out"),
    INOUT("inout"),
    ;

    companion object {
        fun fromValue(value: String?): PortDirection? {
            if (value == null) {
                return null
            }

            // Unknown strings give null, and because null input returns early, None is never
            // returned.
            return entries.find { it.value == value }
        }
    }
}
