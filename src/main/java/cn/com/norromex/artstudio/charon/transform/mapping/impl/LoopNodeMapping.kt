/*
 * Turns a UML LoopNode into a SysML v2 ActionUsage in two steps. transform creates the usage and
 * names it. postProcess then records whether the loop tests its condition before or after the body
 * in a "LoopNode" annotation, and passes the source, context and usage to
 * TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LoopNode

/**
 * UML LoopNode → SysML v2 ActionUsage。
 *
 * 将 UML 的循环节点（while/doWhile 风格）转换为 SysML v2 的 ActionUsage，
 * 保留循环类型（测试优先 / 测试后置）作为注解。
 *
 * isTestedFirst = true  → whileLoop（先判断条件，再执行循环体）
 * isTestedFirst = false → doWhileLoop（先执行循环体，再判断条件）
 */
class LoopNodeMapping : MainMapping<LoopNode, ActionUsage> {

    override val sourceType: Class<LoopNode> = LoopNode::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: LoopNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // Only a null name falls back to "loop", and an empty name is kept as it is.
            declaredName = source.name ?: "loop"
        }
    }

    override fun postProcess(source: LoopNode, target: ActionUsage, context: TransformContext) {
        // For example, isTestedFirst true gives {type: whileLoop}, and false gives {type:
        // doWhileLoop}.
        val loopType = if (source.isTestedFirst) "whileLoop" else "doWhileLoop"
        context.addAnnotation(target, "LoopNode", mapOf("type" to loopType))

        // 挂载到父元素
        TransformHelpers.attachToParent(source, context, target)
    }
}
