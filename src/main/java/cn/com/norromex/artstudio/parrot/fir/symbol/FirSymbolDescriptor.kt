/*
 * Bundles a symbol's id, its SysML Element and an optional AST node into one record, filling scope
 * and sourceRange from the element and node when they are not given. copy() keeps the old derived
 * values instead of recomputing them.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * 符号元信息原子
 *
 */
data class FirSymbolDescriptor(
    val id: SymbolId,
    val symbol: Element,
    val scope: Scope? = symbol.getScope(),
    val astNode: AstNode? = null,
    val sourceRange: SourceRange? = astNode?.sourceRange,
) {
    /**
     * elementId and selectionRange are always read from id, not from symbol or astNode.
     */
    val elementId: String
        get() = id.elementId

    /**
     * Unlike sourceRange, this range follows id rather than astNode, so the two can differ.
     */
    val selectionRange: SourceRange?
        get() = id.selectionRange
}
