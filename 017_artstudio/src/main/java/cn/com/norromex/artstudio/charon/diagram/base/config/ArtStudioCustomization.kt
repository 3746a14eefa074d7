package cn.com.norromex.artstudio.charon.diagram.base.config

import com.fasterxml.jackson.annotation.JsonProperty

data class ArtStudioCustomization(
    @JsonProperty("Id")
    val Id: String = "",

    @JsonProperty("Name")
    val Name: String = "",

    @JsonProperty("Customizations")
    val Customizations: List<CustomizationEntry> = listOf(),

    val Relations: List<GeneralizationRelation> = listOf(),
)
