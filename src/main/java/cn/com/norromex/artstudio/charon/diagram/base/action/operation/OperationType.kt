/*
 * Parses control-command strings into four operation kinds.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation

enum class OperationType {
    START, PAUSE, STOP, CHANGE_PARAMETER
    ;

    companion object {

        fun of(value: String): OperationType {
            // Matching is exact and case-sensitive, so any unrecognised string, such as "Start",
            // yields STOP.
            return when (value) {
                "stop" -> STOP
                "pause" -> PAUSE
                "start" -> START
                "changeParameter" -> CHANGE_PARAMETER
                else -> STOP
            }
        }

    }
}
