/*
 * Turns an edit of a FramedConcernMembership reference into one command that, when it runs, sets
 * or clears the feature named "referencedConstraint" on that element. Only the first id is used,
 * and it is resolved inside the command at execution time, not when the command list is built.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FramedConcernMembership

class ReferencedConcernChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        return semantic is FramedConcernMembership &&
                reference.name == "referencedConcern"
    }

    override fun buildCommands(selectedId: String, semantic: EObject, reference: EReference, newValueList: List<String>, service: DefaultPropertyChangeService): List<Command> {
        val commands = mutableListOf<Command>()
        // 获取新连接的id，这里按单值引用处理
        val newValue = newValueList.firstOrNull()
        // The feature is looked up by name on the element's class, so a class without that feature
        // leaves the command with nothing to change.
        commands.add(SimpleCommand(semantic) {
            // 把实体转换成element类型好使用emf的接口
            val e = it as Element
            // 查找referencedConstraint特征
            val feature = e.eClass().getEStructuralFeature("referencedConstraint")
            if(feature != null){
                // 只有在合法的情况下才执行连接操作
                if(newValue != null && newValue != "<UNSPECIFIED>"){
                    // 根据资源中的id获取新的对象
                    val newObject = service.resolveNewObject(e, newValue)
                    // The resolved object is passed to eSet as is, with no type check in this
                    // code.
                    it.eSet(feature, newObject)
                }else{
                    // 值为空或未指定时取消连接
                    it.eSet(feature, null)
                }
            }
        })
        return commands
    }
}
