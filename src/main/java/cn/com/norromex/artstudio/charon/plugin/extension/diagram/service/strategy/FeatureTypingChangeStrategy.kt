/*
 * Handles edits to the typedFeature reference of a FeatureTyping: isSupported accepts only that
 * pair, and buildCommands returns one SimpleCommand that does the work when it executes. The id is
 * resolved through the service inside the command, at execution time, and the result is assigned
 * to typedFeature or clears it.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping

/**
 * FeatureTyping.typedFeature 引用修改策略
 *
 * newValue 解析出的对象若为 Feature，则设为 typedFeature，否则清空。
 */
class FeatureTypingChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is FeatureTyping && reference.name == "typedFeature"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): MutableList<Command> {
        val commands = mutableListOf<Command>()
        @Suppress("UNCHECKED_CAST")
        val typing = semantic as FeatureTyping

        // Only the first entry is used, so an empty list gives null and the command clears
        // typedFeature.
        val newValue = newValueList.firstOrNull()
        commands += SimpleCommand(typing) { obj ->
            @Suppress("UNCHECKED_CAST")
            val typing = obj as FeatureTyping

            // 解析新值为 Feature，无法解析或类型不符时为 null
            val newFeature: Feature? = newValue?.let {
                // The safe cast turns a resolved object that is not a Feature into null, so the
                // reference is cleared rather than a cast failing.
                service.resolveNewObject(typing, it) as? Feature
            }
            typing.typedFeature = newFeature
        }
        return commands
    }
}
