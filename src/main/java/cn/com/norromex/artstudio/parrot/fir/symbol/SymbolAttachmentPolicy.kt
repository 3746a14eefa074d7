/*
 * Names two attachment choices, Default and Detached; the constants carry no data.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

enum class SymbolAttachmentPolicy {
    Default,
    Detached,
}
