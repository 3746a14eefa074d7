package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

interface LabelVisitor {

    /**
     * 处理 [GLabel]
     *
     * [e] 元素
     */
    fun visit(e: EObject): GLabel?

    /**
     * 处理 [GLabel]
     *
     * [e] 元素
     *
     * 默认交由没有 [semanticDepth] 参数的处理方法 [visit]
     */
    fun visit(e: EObject, semanticDepth: Int): GLabel? {
        // A visitor that ignores depth only needs to override the one-argument visit.
        return visit(e)
    }

    /**
     * 处理 [GLabel]
     *
     * [e] 元素
     *
     * [semanticDepth] 深度记录
     *
     * [forceExpand] 强制开启访问
     */
    fun visit(e: EObject, semanticDepth: Int, forceExpand: Boolean): GLabel? {
        // forceExpand skips the depth-aware overload, so an override that limits depth does not
        // apply.
        return if (forceExpand) {
            visit(e)
        } else {
            visit(e, semanticDepth)
        }
    }

    val eClass: EClass
}
