package cn.com.norromex.artstudio.charon.diagram.base.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 元素泛化
 */
data class GeneralizationRelation(
    @JsonProperty("Id")
    val id: String = "",
    @JsonProperty("SourceId")
    val sourceId: String = "",
    @JsonProperty("TargetId")
    val targetId: String = "",
    @JsonProperty("RelationType")
    val relationType:String = ""
)
