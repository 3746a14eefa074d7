/*
 * Converts a UML ReadVariableAction into a SysML ActionUsage. transform produces the usage with
 * just a declared name. postProcess then receives that usage and adds an "Action" annotation with
 * type "ReadVariableAction". The variable being read is not mapped, so the name and that
 * annotation are all the target holds from the source.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.uml2.uml.ReadVariableAction

/**
 * 读变量操作映射
 *
 * @property sourceType 源类型
 * @property targetType 目标类型
 */
class ReadVariableActionMapping : MainMapping<ReadVariableAction, ActionUsage> {

    override val sourceType = ReadVariableAction::class.java
    override val targetType = org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.actionUsage

    /**
     * 将源 ReadVariableAction 转换为目标 ActionUsage
     *
     * 基本属性映射：
     * - 名称 -> 声明名称
     */
    override fun transform(source: ReadVariableAction, context: TransformContext): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        // Null names fall back to "readVariable". For example, an action named "x" gets the
        // declaredName "x".
        target.declaredName = source.name ?: "readVariable"
        return target
    }

    override fun postProcess(source: ReadVariableAction, target: ActionUsage, context: TransformContext) {
        // 记录扩展标签
        context.addAnnotation(target, "Action", mapOf("type" to "ReadVariableAction"))
    }
}
