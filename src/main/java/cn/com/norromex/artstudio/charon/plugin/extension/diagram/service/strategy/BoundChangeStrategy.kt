/*
 * Replaces all bounds of a MultiplicityRange in one deferred SimpleCommand. When the command runs,
 * it drops every owning membership that holds an Expression, then adds one new membership for each
 * usable new value, in list order. "*" becomes a LiteralInfinity; any other text goes through
 * createLiteralExpression.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * BoundChangeStrategy enables Range Bound editing.
 */
class BoundChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference) =
        semantic is MultiplicityRange && reference.name == "bound"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ) = mutableListOf<Command>().apply {
        // This cast throws ClassCastException during building if the strategy is used without
        // checking isSupported first.
        semantic as MultiplicityRange

        add(
            SimpleCommand(semantic) {
                it as MultiplicityRange

                val existingBounds = it.ownedRelationship.filterIsInstance<OwningMembership>().filter { om ->
                    om.ownedRelatedElement.any { e -> e is Expression }
                }.toList()
                it.ownedRelationship.removeAll(existingBounds)

                // For example, ["0", "*"] yields two memberships: first the literal made from "0",
                // then an infinity. ["<UNSPECIFIED>"] or an empty list leaves the range with no
                // bounds.
                newValueList.forEach { value ->
                    if (value != null && value != "<UNSPECIFIED>") {
                        val newBound = if (value == "*") SysmlFactory.eINSTANCE.createLiteralInfinity() else createLiteralExpression(value)
                        val newMembership = SysmlFactory.eINSTANCE.createOwningMembership()

                        newMembership.ownedRelatedElement += newBound
                        it.ownedRelationship += newMembership
                    }
                }
            }
        )
    }
}
