/*
 * Maps a UML ReadStructuralFeatureAction onto a plain SysML ActionUsage. transform creates the
 * usage and copies the name. postProcess attaches an "Action" annotation recording
 * "ReadStructuralFeatureAction" as the type, because the ActionUsage itself keeps no sign of which
 * UML action it came from. The read feature and the object pins are not transferred.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.uml2.uml.ReadStructuralFeatureAction

/**
 * 读取特征操作映射
 *
 * @property sourceType 源类型
 * @property targetType 目标类型
 */
class ReadStructuralFeatureActionMapping :
    MainMapping<ReadStructuralFeatureAction, ActionUsage> {

    override val sourceType = ReadStructuralFeatureAction::class.java
    override val targetType = org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.actionUsage

    /**
     * 将源 ReadStructuralFeatureAction 转换为目标 ActionUsage
     *
     * 基本属性映射：
     * - 名称 -> 声明名称
     */
    override fun transform(
        source: ReadStructuralFeatureAction,
        context: TransformContext
    ): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        // Only a null name triggers the fallback, so every unnamed action of this kind gets the
        // same declared name "readStructural" and can be told apart only by identity.
        target.declaredName = source.name ?: "readStructural"
        return target
    }

    override fun postProcess(
        source: ReadStructuralFeatureAction,
        target: ActionUsage,
        context: TransformContext
    ) {
        // 记录扩展标签
        context.addAnnotation(
            target, "Action", mapOf("type" to "ReadStructuralFeatureAction")
        )
    }
}
