package cn.com.norromex.artstudio.parrot.fir.symbol.ref

/**
 * 外部符号声明的位置引用
 */
sealed interface SourceRef {
    /**
     * 符号来源
     */
    val origin: SymbolOrigin
}
