package cn.com.norromex.artstudio.parrot.fir.symbol.option

/**
 * Implementations may ignore the identifier; the import and relation providers do.
 */
interface DisambiguatorProvider {
    /**
     * 名称消歧义服务
     * 用于计算 SymbolId 的消歧义索引值
     * @param identifier 符号标识符
     * @return 名称消歧义索引值，无索引时返回null
     */
    fun get(identifier: String?): Int?
}
