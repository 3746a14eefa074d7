/*
 * Runs two enumeration-usage commands on one definition, reads the definition's owned
 * relationships, each expected to be a variant membership holding one usage, and then undoes the
 * second command.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.VariantMembership
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * Creating enumeration usages inside an enumeration definition: each becomes a numbered variant,
 * and undo takes the last one back out.
 */
class EnumerationUsageDefineTest {

    @Test
    fun usagesBecomeNumberedVariantsOfTheDefinition() {
        val definition = SysmlFactory.eINSTANCE.createEnumerationDefinition()
        // Both commands are created before either executes; the expected names count from one,
        // enum1 then enum2.
        val commands = List(2) { EnumerationUsageDefine.createCommand(definition, EnumerationUsageDefine.newInstance()) }
        commands.forEach { it.execute() }

        // The cast throws if any owned relationship is not a VariantMembership.
        val variants = definition.ownedRelationship.map { it as VariantMembership }
        assertEquals(listOf("enum1", "enum2"), variants.map { it.ownedRelatedElement.single().declaredName })
        // deferredResult must return the very object held by the second variant.
        assertSame(commands[1].deferredResult(), variants[1].ownedRelatedElement.single())

        // Undoing only the second command must leave enum1 as the sole owned member.
        commands[1].undo()
        assertEquals(listOf("enum1"), definition.ownedMember.map { it.declaredName })
    }
}
