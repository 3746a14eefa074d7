/*
 * Maps lowercase strings to the diagram or behavior element kind.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation

enum class ElementType {

    DIAGRAM, BEHAVIOR,

    ;

    companion object {

        fun of(value: String): ElementType {
            // Matching is case-sensitive, so "Behavior" falls back to DIAGRAM.
            return when (value) {
                "behavior" -> BEHAVIOR
                "diagram" -> DIAGRAM
                else -> DIAGRAM
            }
        }
    }

}
