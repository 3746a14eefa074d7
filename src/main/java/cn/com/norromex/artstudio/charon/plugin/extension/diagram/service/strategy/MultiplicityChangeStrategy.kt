/*
 * Replaces the multiplicity of a SysML type from a text value such as 0..* or 5. The command first
 * removes every owned membership holding a Multiplicity. Unless the value is missing or
 * <UNSPECIFIED>, it then builds a MultiplicityRange whose bound literals are parsed from the text
 * and attaches it through a new OwningMembership.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

class MultiplicityChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference) =
        semantic is Type && "multiplicity" == reference.name

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val type = semantic as Type
        val value = newValueList.firstOrNull()

        commands += SimpleCommand(type) { obj ->
            val featureTargetType = obj as Type
            removeExistingMultiplicity(featureTargetType)
            if (value != null && value != "<UNSPECIFIED>") {
                createMultiplicity(featureTargetType, value)
            }
        }
        return commands
    }

    /**
     * 移除现有的 Multiplicity
     */
    private fun removeExistingMultiplicity(type: Type) {
        // Only memberships that own a Multiplicity are dropped, and the type's other owned
        // relationships stay in place.
        val toRemove = type.ownedRelationship
            .filterIsInstance<OwningMembership>()
            .filter { it.ownedRelatedElement.any { elem -> elem is Multiplicity } }

        type.ownedRelationship.removeAll(toRemove)
    }

    /**
     * 创建新的 MultiplicityRange
     */
    private fun createMultiplicity(type: Type, value: String) {
        val multiplicity = SysmlFactory.eINSTANCE.createMultiplicityRange()
        val bounds = parseBounds(value)

        // Bound memberships are added in text order, so the lower bound comes first, and that
        // first one is the bound LowerBoundChangeStrategy edits.
        bounds.forEach { bound ->
            val boundMembership = createBoundMembership(bound)
            multiplicity.ownedRelationship += boundMembership
        }

        val multiplicityMembership = SysmlFactory.eINSTANCE.createOwningMembership()
        multiplicityMembership.ownedRelatedElement += multiplicity
        type.ownedRelationship += multiplicityMembership
    }

    /**
     * 解析边界值
     */
    private fun parseBounds(value: String): List<String> {
        // Splitting keeps at most two parts: 0..* gives [0, *], 3 gives [3], and 1..2..3 gives [1,
        // 2..3].
        return if (value.contains("..")) {
            value.split("..", limit = 2)
        } else {
            listOf(value)
        }
    }

    /**
     * 创建包含边界表达式的 OwningMembership
     */
    private fun createBoundMembership(text: String): OwningMembership {
        // The text * becomes an infinity literal, and any other text becomes an integer literal.
        val bound = when (text) {
            "*" -> SysmlFactory.eINSTANCE.createLiteralInfinity()
            else -> SysmlFactory.eINSTANCE.createLiteralInteger().apply {
                // Text that is not a plain integer, such as 2..3 or n, falls back to 0, so 1..n
                // yields the bounds 1 and 0.
                value = text.toIntOrNull() ?: 0
            }
        }

        return SysmlFactory.eINSTANCE.createOwningMembership().apply {
            ownedRelatedElement += bound
        }
    }

}
