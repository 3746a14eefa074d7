/*
 * Handles edits of the typed definition references of SysML occurrence usages, such as
 * actionDefinition on an ActionUsage, by rewriting the usage's generic type feature instead of the
 * named reference. isSupported looks the reference name up in a fixed table and accepts the
 * element only if it is an instance of a listed usage class. buildCommands then returns one
 * SimpleCommand that, when executed, resolves the first given id and replaces the type list with
 * it, or empties the list.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.VerificationCaseUsage
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointUsage

class SysMLTypeReferenceChangeStrategy : ReferenceChangeStrategy {

    // 引用名称到适用的 Usage 类型的映射
    private val supportedProperties: Map<String, List<Class<out OccurrenceUsage>>> = mapOf(
        "allocationDefinition" to listOf(AllocationUsage::class.java),
        "flowDefinition" to listOf(FlowUsage::class.java),
        "actionDefinition" to listOf(ActionUsage::class.java),
        "calculationDefinition" to listOf(CalculationUsage::class.java),
        "constraintDefinition" to listOf(ConstraintUsage::class.java),
        "concernDefinition" to listOf(ConcernUsage::class.java),
        "requirementDefinition" to listOf(RequirementUsage::class.java),
        "caseDefinition" to listOf(CaseUsage::class.java),
        "analysisCaseDefinition" to listOf(AnalysisCaseUsage::class.java),
        "verificationCaseDefinition" to listOf(VerificationCaseUsage::class.java),
        "useCaseDefinition" to listOf(UseCaseUsage::class.java),
        "viewDefinition" to listOf(ViewUsage::class.java),
        "viewpointDefinition" to listOf(ViewpointUsage::class.java),
        "renderingDefinition" to listOf(RenderingUsage::class.java),
        "metadataDefinition" to listOf(MetadataUsage::class.java)
    )

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        val supportedClasses = supportedProperties[reference.name] ?: return false
        // For example, 'flowDefinition' on a FlowUsage gives true, while the same name on an
        // element that is not a FlowUsage gives false.
        return supportedClasses.any { it.isInstance(semantic) }
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // The id is picked here when the command is built, but it is resolved only later, inside
        // the command body.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { obj ->
            obj?.let {
                // The named reference is looked up only as a guard. If the element's EClass lacks
                // it or lacks 'type', the command returns without changing anything.
                val eClass = it.eClass()
                // 目标 Feature (e.g., actionDefinition)
                val feature = eClass.getEStructuralFeature(reference.name) ?: return@SimpleCommand
                // 实际的类型 Feature (e.g., type)
                val typeFeature = it.eClass().getEStructuralFeature("type") ?: return@SimpleCommand

                // Both a missing id and the '<UNSPECIFIED>' marker clear the type list. An id that
                // resolves to null also ends up as an empty list through listOfNotNull, so type
                // holds at most one element afterwards.
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // 解析新的类型元素
                    val newObject = service.resolveNewObject(it, newValue)
                    // 设置 type 字段
                    it.eSet(typeFeature, listOfNotNull(newObject))
                } else {
                    // 清空引用
                    it.eSet(typeFeature, emptyList<EObject>())
                }
            }
        })
        return commands
    }
}
