/*
 * Holds the editor and language-server settings that are read as one Jackson-mapped object from
 * the classpath resource config.yaml. load() hands the file name and this class to
 * ClasspathResourceLoader and returns whatever that call returns. The enum fields take their
 * values from the JsonProperty strings on the enum constants. chineseNames gives a display label
 * for each property, keyed by the exact Kotlin property name.
 */
package cn.com.norromex.artstudio.parrot

import cn.com.norromex.artstudio.parrot.common.ClasspathResourceLoader
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys in the YAML that match no constructor parameter are skipped instead of failing the load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParrotRuntimeConfig(
    val lspSymbolRange: SymbolRangeType,
    val stopOnError: Boolean,
    val addBlankLinesBetweenTextualNotationBlocks: Boolean,
    val displaySpecializationsAsKeywords: Boolean,
    val displayMetadataAsKeywords: Boolean,
    val useShortNameInsteadOfName: Boolean,
    val useShortNameInsteadOfNameForRequirement: Boolean,
    val maxColumnForHardWrap: Int,
    val synchronizeModelWithErrors: Boolean,
    val nameResolutionErrorLimit: Int,
    val forceKerMLNamespacesOpening: Boolean,
    val preferredElementNameForAutocompletion: PreferredElementName,
    val enableStickyHeader: Boolean,
    val stickyHeaderLineCount: Int,
    val fontSize: Int,
    val smartGenerationTimeout: Double,
    val enableErrorNodeSemanticTokenModifier: Boolean = true,
    val enableUnusedSemanticTokenModifier: Boolean = true
) {
    companion object {
        private const val CONFIG_FILE = "config.yaml"

        /**
         * Nothing here caches the result, so each call goes through the loader again.
         */
        fun load(): ParrotRuntimeConfig {
            return ClasspathResourceLoader.load(CONFIG_FILE, ParrotRuntimeConfig::class.java)
        }

        /**
         * linkedMapOf keeps insertion order, so iterating gives the 18 labels in the same order as
         * the constructor parameters. Renaming a property therefore also needs its key changed
         * here.
         */
        val chineseNames: Map<String, String> = linkedMapOf(
            "lspSymbolRange" to "LSP 符号范围",
            "stopOnError" to "遇到错误时停止解析",
            "addBlankLinesBetweenTextualNotationBlocks" to "文本符号块之间添加空行",
            "displaySpecializationsAsKeywords" to "以关键字显示特化关系",
            "displayMetadataAsKeywords" to "以关键字显示元数据",
            "useShortNameInsteadOfName" to "使用短名称代替名称",
            "useShortNameInsteadOfNameForRequirement" to "使用短名称代替需求名称",
            "maxColumnForHardWrap" to "硬换行最大字符列",
            "synchronizeModelWithErrors" to "文本出错时同步模型",
            "nameResolutionErrorLimit" to "名称解析错误上限",
            "forceKerMLNamespacesOpening" to "强制打开 KerML 命名空间",
            "preferredElementNameForAutocompletion" to "自动补全优先使用的元素名称",
            "enableStickyHeader" to "启用吸附固定头部",
            "stickyHeaderLineCount" to "吸附固定头部行数",
            "fontSize" to "字体大小",
            "smartGenerationTimeout" to "智能生成超时时间",
            "enableErrorNodeSemanticTokenModifier" to "启用错误节点语义标记",
            "enableUnusedSemanticTokenModifier" to "启用未使用元素语义标记"
        )
    }
}
