/*
 * Converts a UML ReclassifyObjectAction into a SysML ActionUsage with only a declared name.
 * postProcess marks that usage with an "Action" annotation whose type is "ReclassifyObjectAction",
 * so the kind of the source stays recoverable from the target. The old and new classifiers and the
 * object pin of the action are not mapped here.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.uml2.uml.ReclassifyObjectAction

/**
 * 重新分类对象操作映射
 *
 * @property sourceType 源类型
 * @property targetType 目标类型
 */
class ReclassifyObjectActionMapping : MainMapping<ReclassifyObjectAction, ActionUsage> {

    override val sourceType = ReclassifyObjectAction::class.java
    override val targetType = org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.actionUsage

    /**
     * 将源 ReclassifyObjectAction 转换为目标 ActionUsage
     *
     * 基本属性映射：
     * - 名称 -> 声明名称
     */
    override fun transform(
        source: ReclassifyObjectAction,
        context: TransformContext
    ): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        // The "reclassifyObject" fallback is used only when the source name is null. A non-null
        // name passes through untouched.
        target.declaredName = source.name ?: "reclassifyObject"
        return target
    }

    override fun postProcess(
        source: ReclassifyObjectAction,
        target: ActionUsage,
        context: TransformContext
    ) {
        // 记录扩展标签
        context.addAnnotation(
            target, "Action", mapOf("type" to "ReclassifyObjectAction")
        )
    }
}
