/*
 * Holds two tree display flags, both false by default, and builds them from a string option map.
 */
package cn.com.norromex.artstudio.charon.diagram.base.display

data class TreeDisplayOptions(
    val showEssentialOnly: Boolean = false,
    val showImplied: Boolean = false
) {
    companion object {
        const val OPTION_SHOW_IMPLIED = "showImplied"
        const val OPTION_SHOW_ESSENTIAL_ONLY = "showEssentialOnly"

        /**
         * A null map, a missing key or any value other than case-insensitive "true" gives false;
         * for example {"showImplied": "TRUE"} gives showImplied = true and showEssentialOnly =
         * false.
         */
        fun from(options: Map<String, String>?): TreeDisplayOptions {
            val values = options.orEmpty()
            return TreeDisplayOptions(
                showEssentialOnly = values[OPTION_SHOW_ESSENTIAL_ONLY].toBoolean(),
                showImplied = values[OPTION_SHOW_IMPLIED].toBoolean()
            )
        }
    }
}
