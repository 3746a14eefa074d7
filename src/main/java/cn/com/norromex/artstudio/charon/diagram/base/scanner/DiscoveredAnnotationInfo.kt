package cn.com.norromex.artstudio.charon.diagram.base.scanner

/**
 * 扫描到的扩展模块注解信息。
 *
 * @property className 模块类名。
 * @property targets 模块支持的绘图类型集合。
 */
data class DiscoveredAnnotationInfo(
    val className: String,
    val targets: Set<String>
)
