/*
 * Finds the range of a declaration's name, or of an import's path, to use as a symbol's selection
 * range, and checks it against the node's whole source range. Declarations try the full name first
 * and then the short name. A candidate that fails the check is logged as a warning and dropped, so
 * callers get null rather than a range that does not fit.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport

import org.slf4j.LoggerFactory

fun extractSelectionRange(node: AstDeclNode): SourceRange? {
    // Imports go to the path-expression variant; every other node is resolved through its
    // declaration's identification.
    return when (node) {
        is AstImport -> extractSelectionRange(node)
        else -> extractSelectionRange(node.declaration, node.sourceRange)
    }
}

fun extractSelectionRange(declaration: AstDeclaration, sourceRange: SourceRange?): SourceRange? {
    return extractSelectionRange(declaration.identification, sourceRange)
}

fun extractSelectionRange(identification: AstIdentification, sourceRange: SourceRange?): SourceRange? {
    // Falls back to the short name when the name is absent or invalid, for example when the name's
    // range lies outside the declaration.
    return validateSelectionRange(identification.name?.sourceRange, sourceRange)
        ?: validateSelectionRange(identification.shortName?.sourceRange, sourceRange)
}

fun extractSelectionRange(node: AstImport): SourceRange? {
    return validateSelectionRange(node.pathExpression?.sourceRange, node.sourceRange)
}

private fun validateSelectionRange(
    selectionRange: SourceRange?,
    sourceRange: SourceRange?,
): SourceRange? {
    val selection = selectionRange ?: return null
    val invalidReason = when {
        !selection.isValid -> "selection range is outside its source file"
        // Without an enclosing range, only the selection itself is checked.
        sourceRange == null -> null
        !sourceRange.isValid -> "source range is outside its source file"
        // This is an identity comparison, so ranges built on separate but equal SourceFile objects
        // are rejected.
        selection.sourceFile !== sourceRange.sourceFile -> {
            "selection and source ranges use different source files"
        }

        !sourceRange.contains(selection) -> "selection range is not contained by source range"
        else -> null
    }
    if (invalidReason != null) {
        logger.warn(
            "Ignoring invalid symbol selectionRange {}:[{}..{}): {}",
            selection.sourceFile.id.uri,
            selection.startOffset,
            selection.endOffset,
            invalidReason,
        )
        return null
    }
    return selection
}

private val logger = LoggerFactory.getLogger("SymbolSelectionRange")
