/*
 * Holds one customization record read from JSON keys Id, Name, Customizations and Relations.
 */
package cn.com.norromex.artstudio.charon.diagram.base.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, an empty string or empty list, so the class also gets a
 * no-argument constructor.
 */
data class ArtStudioCustomization(
    @JsonProperty("Id")
    val id: String = "",

    @JsonProperty("Name")
    val name: String = "",

    @JsonProperty("Customizations")
    val customizations: List<CustomizationEntry> = listOf(),

    @JsonProperty("Relations")
    val relations: List<GeneralizationRelation> = listOf(),
)
