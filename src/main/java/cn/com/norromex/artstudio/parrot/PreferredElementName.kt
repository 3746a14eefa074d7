/*
 * Choices for which element name autocompletion prefers, read from the JsonProperty strings.
 */
package cn.com.norromex.artstudio.parrot

import com.fasterxml.jackson.annotation.JsonProperty

enum class PreferredElementName {
    @JsonProperty("Name")
    NAME,
    @JsonProperty("Short name")
    SHORT_NAME,
    @JsonProperty("Either name")
    EITHER_NAME
}
