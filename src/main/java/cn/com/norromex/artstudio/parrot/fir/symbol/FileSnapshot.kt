/*
 * Records a file's path and hash with the symbol ids it declares and references.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId

data class FileSnapshot(
    val path: String,
    val hash: String,
    val declaredSymbols: Set<SymbolId>,
    val referencedSymbols: Set<SymbolId>,
)
