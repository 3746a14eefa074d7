/*
 * Turns a UML ReadSelfAction into a SysML ActionUsage in two steps. transform builds the usage
 * carrying only a declared name. postProcess tags that usage with an "Action" annotation whose
 * type value is "ReadSelfAction", which is the only record of the source kind on the target.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.uml2.uml.ReadSelfAction

/**
 * 读取自身操作映射
 *
 * @property sourceType 源类型
 * @property targetType 目标类型
 */
class ReadSelfActionMapping : MainMapping<ReadSelfAction, ActionUsage> {

    override val sourceType = ReadSelfAction::class.java
    override val targetType = org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.actionUsage

    /**
     * 将源 ReadSelfAction 转换为目标 ActionUsage
     *
     * 基本属性映射：
     * - 名称 -> 声明名称
     */
    override fun transform(source: ReadSelfAction, context: TransformContext): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name becomes "readSelf", while any non-null name, even an empty one, is kept as
        // is.
        target.declaredName = source.name ?: "readSelf"
        return target
    }

    override fun postProcess(source: ReadSelfAction, target: ActionUsage, context: TransformContext) {
        // 记录扩展标签
        context.addAnnotation(target, "Action", mapOf("type" to "ReadSelfAction"))
    }
}
