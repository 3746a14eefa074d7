/*
 * Fixed set of four diagnostic codes that mark error nodes; any other code gives false from
 * contains.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode

internal val ERROR_NODE_DIAGNOSTIC_CODES = setOf(
    DiagnosticCode.UnresolvedImport,
    DiagnosticCode.UnresolvedName,
    DiagnosticCode.AmbiguousReference,
    DiagnosticCode.InvalidReferenceKind
)
