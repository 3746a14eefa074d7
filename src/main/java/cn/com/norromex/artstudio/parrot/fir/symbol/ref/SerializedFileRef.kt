package cn.com.norromex.artstudio.parrot.fir.symbol.ref

import cn.com.norromex.artstudio.parrot.fir.SymbolId

/**
 * 位于序列化库中的符号
 */
class SerializedFileRef(
    val libraryId: String,
    val declarationId: SymbolId,
    override val origin: SymbolOrigin = SymbolOrigin.SERIALIZED_LIBRARY
) : SourceRef
