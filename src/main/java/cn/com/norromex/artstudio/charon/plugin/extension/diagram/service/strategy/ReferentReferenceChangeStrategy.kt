/*
 * Changes which Feature a FeatureReferenceExpression refers to by rewriting its owned memberships.
 * The first id is resolved up front, and if it is not a Feature no command is produced, so the
 * expression stays as it is. Otherwise one SimpleCommand removes the old plain memberships and
 * adds a new Membership whose memberElement is the resolved Feature.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory

class ReferentReferenceChangeStrategy: ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        return semantic is FeatureReferenceExpression && "referent" == reference.name
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // An empty list builds no command and leaves the current referent untouched.
        if(newValueList.isNotEmpty() && newValueList[0] != null){
            val newObject = service.resolveNewObject(semantic, newValueList[0])
            if(newObject !is Feature){
                return commands
            }
            val featureReferenceExpression = semantic as FeatureReferenceExpression
            commands.add(SimpleCommand(featureReferenceExpression) {
                val featureReferenceExpressionEdit =it as FeatureReferenceExpression
                val ownedRelationship = featureReferenceExpressionEdit.ownedRelationship
                // ParameterMembership is a subtype of Membership, so it is excluded explicitly and
                // parameter memberships survive the rewrite. Every other Membership is removed.
                val membershipsToDelete = ownedRelationship.filterIsInstance<Membership>().filter { it !is ParameterMembership }.toList()
                // 先删除旧的关系
                ownedRelationship.removeAll(membershipsToDelete)
                // 创建新的关系
                val newMembership = SysmlFactory.eINSTANCE.createMembership()
                // The type check above shows newObject is a Feature.
                newMembership.memberElement = newObject
                // 添加
                featureReferenceExpressionEdit.ownedRelationship.add(newMembership)
            })
        }
        // The list holds at most one command.
        return commands
    }
}
