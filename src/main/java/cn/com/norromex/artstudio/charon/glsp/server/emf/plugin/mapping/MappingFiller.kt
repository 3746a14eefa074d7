package cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping

import org.eclipse.emf.common.util.URI

/**
 * 生成器，生成URI映射表
 */
interface MappingFiller {
    /**
     * 获取包id
     *
     * @return 包id
     */
    val packageId: String

    /**
     * 生成URI映射表
     *
     * @param uriMap uri映射表
     */
    fun fillMapping(uriMap: MutableMap<URI, URI>)
}
