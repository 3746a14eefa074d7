/*
 * Helps serve LSP requests by turning zero-based LSP positions into offsets, building LSP output
 * ranges from symbol descriptors, and choosing one descriptor among candidates.
 * selectCurrentDescriptor uses LspSourceRegistry.contains to keep candidates whose range belongs
 * to a registered source file, then orders them so the choice does not depend on candidate order.
 * toInternalLibraryUri maps project-scoped library URIs to one shared prefix for dependency
 * lookup.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import cn.com.norromex.artstudio.parrot.fir.symbol.rangeFor
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import kotlin.comparisons.compareBy
import org.eclipse.lsp4j.Position

/**
 * Returns null for positions with no matching character slot: negative, past the end of a line, or
 * between \r and \n.
 */
internal fun SourceFile.strictOffsetOf(position: Position): Int? {
    if (position.line < 0 || position.character < 0) return null
    // LSP lines and characters are zero-based, while offsetOf and positionOf take one-based
    // values.
    val oneBasedLine = position.line + 1
    val oneBasedColumn = position.character + 1
    val intraLineOffset = offsetOf(oneBasedLine, oneBasedColumn)
    val intraLinePosition = positionOf(intraLineOffset)
    // An offset landing on a '\n' directly after '\r' points between the pair, which is not a
    // character slot.
    val insideCrLf = intraLineOffset in 1 until length && text[intraLineOffset - 1] == '\r' && text[intraLineOffset] == '\n'
    // The offset must map back to the same one-based line and column, so out-of-text positions are
    // rejected rather than moved.
    if (insideCrLf || intraLinePosition.line != oneBasedLine || intraLinePosition.column != oneBasedColumn) return null
    return intraLineOffset
}

internal fun FirSymbolDescriptor.toLspOutputRanges(
    selectionRangeType: SymbolRangeType,
): LspOutputRanges? {
    val selectionRange = rangeFor(selectionRangeType) ?: return null
    val sourceRange = rangeFor(SymbolRangeType.SOURCE_RANGE) ?: return null
    // The outer range falls back to the selection range when the source range does not enclose it;
    // a missing range of either type gives null.
    return LspOutputRanges(
        range = sourceRange.takeIf { it.contains(selectionRange) } ?: selectionRange,
        selectionRange = selectionRange,
    )
}

/**
 * Ties are broken by client URI, start offset, end offset, qualified name, then elementId; with no
 * candidate left, the result is null.
 */
internal fun LspSourceRegistry.selectCurrentDescriptor(
    candidates: Sequence<FirSymbolDescriptor>,
    projectId: String,
    rangeType: SymbolRangeType,
): FirSymbolDescriptor? = candidates
    .mapNotNull { descriptor ->
        val selectionRange = descriptor.rangeFor(rangeType) ?: return@mapNotNull null
        selectionRange.takeIf(::contains)?.let { descriptor to it }
    }
    .minWithOrNull(
        compareBy<Pair<FirSymbolDescriptor, SourceRange>> { (_, range) ->
            range.sourceFile.id.uri.toLspClientUri(projectId)
        }
            .thenBy { (_, range) -> range.startOffset }
            .thenBy { (_, range) -> range.endOffset }
            .thenBy { (descriptor, _) -> descriptor.id.qualifiedName }
            .thenBy { (descriptor, _) -> descriptor.elementId },
    )
    ?.first

private const val InternalLibraryUriPrefix = "file:///library/"

internal fun String.toInternalLibraryUri(projectId: String): String? = when {
    startsWith(InternalLibraryUriPrefix) -> this
    startsWith("file:///$projectId/library/") -> InternalLibraryUriPrefix + removePrefix("file:///$projectId/library/")
    else -> null
}
