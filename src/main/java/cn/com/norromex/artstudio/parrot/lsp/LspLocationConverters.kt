/*
 * Converts source ranges into LSP ranges and locations. toLspLocation pairs the zero-based range
 * from toLspRange with the file URI that toLspClientUri rewrites to start with the project id.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.Range

private const val FILE_URI_PREFIX = "file:///"

fun SourceRange.toLspRange(): Range {
    // Subtracting 1 gives zero-based positions: line 3 column 5 becomes 2,4; zero or below clamps
    // to 0.
    val start = Position(
        (startLine - 1).coerceAtLeast(0),
        (startColumn - 1).coerceAtLeast(0)
    )
    val end = Position(
        (endLine - 1).coerceAtLeast(0),
        (endColumn - 1).coerceAtLeast(0)
    )
    return Range(start, end)
}

fun SourceRange.toLspLocation(projectId: String): Location {
    return Location(
        sourceFile.id.uri.toLspClientUri(projectId),
        toLspRange()
    )
}

fun String.toLspClientUri(projectId: String): String {
    val projectPrefix = "file:///$projectId/"
    // Checked first so that a URI rewritten once is never prefixed twice.
    if( startsWith(projectPrefix)) {
        return this
    }else if (startsWith(FILE_URI_PREFIX)) {
        return projectPrefix + removePrefix(FILE_URI_PREFIX)
    }
    return this
}
