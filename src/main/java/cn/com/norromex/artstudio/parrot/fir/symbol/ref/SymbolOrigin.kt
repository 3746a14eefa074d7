/*
 * Where a symbol's declaration comes from; SourceCodeRef defaults to SOURCE and SerializedFileRef
 * to SERIALIZED_LIBRARY.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.ref

enum class SymbolOrigin {
    SOURCE,
    LIBRARY,
    SERIALIZED_LIBRARY
}
