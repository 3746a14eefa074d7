package cn.com.norromex.artstudio.nyx.service

/**
 * 监视器调试数据。
 * @property name 名称
 * @property semanticId 语义化 id
 * @property value 值
 * @property items 子项
 */
data class MonitorData(val name: String, val semanticId: String, val value: String) {

    /**
     * Declared outside the constructor, so data-class equals, hashCode and toString ignore child
     * items.
     */
    val items = mutableListOf<MonitorData>()

}
