/*
 * Chooses which LSP symbol range is used, read from the JsonProperty strings.
 */
package cn.com.norromex.artstudio.parrot

import com.fasterxml.jackson.annotation.JsonProperty

enum class SymbolRangeType {
    @JsonProperty("sourceRange")
    SOURCE_RANGE,
    @JsonProperty("selectionRange")
    SELECTION_RANGE
}
