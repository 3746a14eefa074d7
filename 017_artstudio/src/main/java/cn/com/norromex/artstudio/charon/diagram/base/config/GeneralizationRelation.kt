package cn.com.norromex.artstudio.charon.diagram.base.config

/**
 * 元素泛化
 */
data class GeneralizationRelation(
    val Id: String = "",
    val SourceId: String = "",
    val TargetId: String = "",
    val RelationType:String = ""
)
