package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin

/**
 * 有模型存在时的扩展
 */
interface DiagramExtensionExistModule : ProfileModule {

    /**
     * 这个扩展作用于什么图
     */
    fun extensionDiagramType(): List<String>

}
