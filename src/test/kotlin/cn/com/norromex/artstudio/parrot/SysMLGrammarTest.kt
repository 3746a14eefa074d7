/*
 * Parses a SysML package through the same pipeline as the KerML test, with SysMLParserHandle as
 * the parser. The SourceFile gives the text a snapshot id, LexicalTokenProvider lexes it with the
 * shared error listener factory and options, and parseToAst builds the tree. Success means no
 * collected diagnostics, a parser syntax error count of zero and an AstNamespace at the root.
 */
package cn.com.norromex.artstudio.parrot

import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.fir.error.CollectingDiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.handle.LexicalTokenProvider
import cn.com.norromex.artstudio.parrot.handle.SysMLParserHandle
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SysMLGrammarTest {
    /**
     * The sample exercises part, port, action, state and requirement definitions, typed features
     * with a multiplicity, redefinition with :>>, a conjugated port type with ~ and a connect
     * between nested ports. It also has an action succession, a state entry with then, an accept
     * transition and a requirement subject with a require constraint.
     */
    private val text = """
        package Vehicles {
            private import ScalarValues::*;
            part def Engine { port fuelIn : FuelPort; }
            port def FuelPort;
            part def Vehicle {
                attribute mass : Real = 1200.0 * 2;
                part engine : Engine[1];
            }
            part car : Vehicle {
                attribute :>> mass = 1500.0;
                part tank { port fuelOut : ~FuelPort; }
                connect tank.fuelOut to engine.fuelIn;
            }
            action def Drive { action start; action stop; first start then stop; }
            state def Modes { entry; then off; state off; state on; transition first off accept Go then on; }
            requirement def MassLimit { subject v : Vehicle; require constraint { v.mass <= 2000 } }
        }
    """.trimIndent()

    @Test
    fun parsesThroughTheHandleAndBuildsTheAst() {
        val reporter = CollectingDiagnosticReporter()
        val factory = DiagnosticErrorListenerFactory(reporter)
        val option = InterpretOption()
        // The flag after the text is false here, where the KerML test passes true.
        val sourceFile = SourceFile(SourceSnapshotId(TextDocumentId("file:///vehicles.sysml"), 1), text, false, null)
        // The token provider runs before the handle is made, since the handle takes its tokens as
        // input.
        val handle = SysMLParserHandle(sourceFile, LexicalTokenProvider(sourceFile, factory, option).get(), factory, option)
        val ast = handle.parseToAst()
        // Every collected message goes into the failure text, so any construct that is not
        // accepted is named.
        assertFalse(reporter.hasErrors(), reporter.all().joinToString { it.message })
        assertEquals(0, handle.getParser().numberOfSyntaxErrors)
        assertTrue(ast is AstNamespace)
    }
}
