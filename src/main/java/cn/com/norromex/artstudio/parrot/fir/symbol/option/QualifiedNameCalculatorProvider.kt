package cn.com.norromex.artstudio.parrot.fir.symbol.option

import cn.com.norromex.artstudio.parrot.fir.SymbolId

/**
 * calculateQualifiedName is the shared default body; the import calculator overrides it to drop
 * the identifier.
 */
interface QualifiedNameCalculatorProvider {
    /**
     * 完整名称计算服务
     * 当以`::`作为命名空间时，
     * 用于计算 SymbolId 的完整名称 `{namespace}::{标识符}`。
     * @param qualifier 命名空间
     * @param identifier 符号标识符
     * @param kind 符号类型
     * @param disambiguator 消歧义
     * @return 完整名称
     */
    fun get(
        qualifier: String?,
        identifier: String?,
        kind: String,
        disambiguator: Int?
    ): String

    /**
     * 完整名称计算实现
     */
    fun calculateQualifiedName(
        qualifier: String?,
        identifier: String?,
        kind: String,
        disambiguator: Int?
    ): String {
        // 计算显示名称
        val displayName = SymbolId.calculateDisplayName(identifier, kind, disambiguator)
        // 构造 qualifiedName
        val qualifierName = qualifier?.let { "$it::" } ?: ""
        // Qualifier "Pkg" gives "Pkg::" followed by the display name; a null qualifier adds no
        // prefix.
        return qualifierName + displayName
    }
}
