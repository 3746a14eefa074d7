/*
 * Builds qualified names for imports with the identifier dropped, so the name rests only on kind
 * and disambiguator.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import cn.com.norromex.artstudio.parrot.fir.SymbolId

class ImportQualifiedNameCalculatorProvider : QualifiedNameCalculatorProvider {
    override fun get(
        qualifier: String?,
        identifier: String?,
        kind: String,
        disambiguator: Int?
    ): String {
        // The identifier is dropped here and again in the override below.
        return calculateQualifiedName(qualifier, null, kind, disambiguator)
    }

    override fun calculateQualifiedName(
        qualifier: String?,
        identifier: String?,
        kind: String,
        disambiguator: Int?
    ): String {
        // 计算显示名称
        val displayName = SymbolId.calculateDisplayName(null, kind, disambiguator)
        // 构造 qualifiedName
        val qualifierName = qualifier?.let { "$it::" } ?: ""
        // With qualifier "P", the result is "P::" followed by the display name; a null qualifier
        // leaves the display name alone.
        return qualifierName + displayName
    }
}
