package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.uml2.uml.Reception

/**
 * UML 接收 -> SysML 特征
 *
 * 将 UML 接收事件映射为 SysML 特征。
 *
 * 数据映射：
 * - 名称: reception.name -> feature.declaredName
 * - 方向: 设置为 IN
 *
 * @property sourceType 源类型
 * @property targetType 目标类型
 */
class ReceptionMapping : MainMapping<Reception, Feature> {

    override val sourceType = Reception::class.java
    override val targetType = org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.feature

    /**
     * 将源接收事件转换为 SysML 特征
     *
     * 基本属性映射：
     * - 名称 -> 声明名称
     * - 方向 -> 设置为 IN（输入特征）
     *
     * 关联关系映射：
     * - 无直接映射，通过 PostProcess 记录接收信号名称
     */
    override fun transform(source: Reception, context: TransformContext): Feature {
        val target = SysmlFactory.eINSTANCE.createFeature()
        // Unlike the action mappings, this has no fallback name, so a null reception name stays
        // null on the feature.
        target.declaredName = source.name

        // 接收事件直接设置方向为 IN
        target.direction = FeatureDirectionKind.IN

        return target
    }

    /**
     * The signal is kept only in this annotation. A reception without a signal still gets the
     * "signal" key, with an empty value rather than a missing entry.
     */
    override fun postProcess(source: Reception, target: Feature, context: TransformContext) {
        // 扩展标签
        context.addAnnotation(
            target, "Reception", mapOf(
                "signal" to (source.signal?.name ?: "")
            )
        )
    }
}
