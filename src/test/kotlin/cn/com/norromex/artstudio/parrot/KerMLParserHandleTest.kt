/*
 * Parses a KerML package through the parrot pipeline: a SourceFile wraps the text with a snapshot
 * id, LexicalTokenProvider turns it into tokens, and KerMLParserHandle parses those tokens into an
 * AST. The same DiagnosticErrorListenerFactory and InterpretOption go to both the lexer and the
 * parser, so problems from either stage are expected in the one CollectingDiagnosticReporter.
 * Success means no collected diagnostics, no syntax errors counted by the parser and a namespace
 * at the root.
 */
package cn.com.norromex.artstudio.parrot

import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.fir.error.CollectingDiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.handle.KerMLParserHandle
import cn.com.norromex.artstudio.parrot.handle.LexicalTokenProvider
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class KerMLParserHandleTest {
    /**
     * The sample covers an import, a doc comment, an abstract classifier, specialisation with :>,
     * a multiplicity, arithmetic with ** and comparison, and an association with end features. It
     * also has a function and a predicate whose last expression is the result, a behaviour with
     * steps and a succession, and an if expression. trimIndent strips the shared indent.
     */
    private val text = """
        package Shapes {
            private import ScalarValues::*;
            doc /* Kernel shapes */
            abstract classifier Shape;
            class Circle :> Shape {
                feature radius : Real[1] = 1.0;
                feature area : Real = 3.14 * radius ** 2;
            }
            datatype Size;
            assoc Touch { end feature a : Shape; end feature b : Shape; }
            function scale { in s : Real; in f : Real; s * f }
            predicate isBig { in s : Real; s > 10 and true }
            behavior Grow { step s1 : Grow; step s2 : Grow; succession first s1 then s2; }
            feature c : Circle;
            feature r = if c.radius > 2 ? c.radius else 2;
        }
    """.trimIndent()

    @Test
    fun parsesKerMLThroughTheHandleAndBuildsTheAst() {
        val reporter = CollectingDiagnosticReporter()
        val factory = DiagnosticErrorListenerFactory(reporter)
        val option = InterpretOption()
        // The snapshot id pairs the document id with version 1; this test passes true for the flag
        // that the SysML test passes as false.
        val sourceFile = SourceFile(SourceSnapshotId(TextDocumentId("file:///shapes.kerml"), 1), text, true, null)
        // Tokens are produced first because the handle takes them as input.
        val tokens = LexicalTokenProvider(sourceFile, factory, option).get()
        val handle = KerMLParserHandle(sourceFile, tokens, factory, option)
        val ast = handle.parseToAst()
        // The failure message joins every collected diagnostic, so a construct that fails to parse
        // is named in the report.
        assertFalse(reporter.hasErrors(), reporter.all().joinToString { it.message })
        // The parser's own syntax error count is checked as well, apart from the reporter.
        assertTrue(handle.getParser().numberOfSyntaxErrors == 0)
        assertTrue(ast is AstNamespace)
    }
}
