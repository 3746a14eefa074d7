package cn.com.norromex.artstudio.parrot

import org.antlr.v4.runtime.CharStreams
import org.antlr.v4.runtime.CommonTokenStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SysMLGrammarTest {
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
    fun parsesPackagesImportsDefinitionsAndUsagesWithoutSyntaxErrors() {
        val parser = SysMLParser(CommonTokenStream(SysMLLexer(CharStreams.fromString(text))))
        val root = parser.rootNamespace()
        assertEquals(0, parser.numberOfSyntaxErrors)
        assertEquals(1, root.packageBodyElement().size)
    }
}
