/*
 * Sets or clears the assertedConstraint reference of an AssertConstraintUsage using the first
 * value in the list. isSupported limits it to that type and reference name. buildCommands returns
 * a single command whose lambda looks up the feature by name on the element's EClass and writes it
 * with eSet.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

/**
 * 处理 AssertConstraintUsage 的 assertedConstraint 属性修改。
 *
 * 取第一个新值解析为目标对象并设置到 assertedConstraint；
 * 新值为空或为 "<UNSPECIFIED>" 时清空该引用。
 */
class AssertedConstraintChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        // 处理 AssertConstraintUsage 的 assertedConstraint 引用
        return semantic is org.eclipse.syson.sysml.AssertConstraintUsage &&
               reference.name == "assertedConstraint"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<org.eclipse.emf.common.command.Command> {
        val commands = mutableListOf<org.eclipse.emf.common.command.Command>()

        // 取第一个新值
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as org.eclipse.syson.sysml.Element

            // 通过反射设置 assertedConstraint 引用
            val constraintFeature = element.eClass().getEStructuralFeature("assertedConstraint")
            // If the element's class has no feature of that name, the command changes nothing.
            if (constraintFeature != null) {
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // The id is resolved inside the lambda against the element it receives, and a
                    // null result clears the reference just as the else branch does.
                    val newObject = service.resolveNewObject(element, newValue)
                    element.eSet(constraintFeature, newObject)
                } else {
                    element.eSet(constraintFeature, null)
                }
            }
        })

        return commands
    }
}
