package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * 节点命令创建器
 *
 */
interface NodeNotationCommandCreator : NotationCommandCreator {
    /**
     * 用于创建非顶级节点的图形元素表示
     *
     * @param notationOwner 图形元素表示的宿主
     * @param semanticElement 语义对象
     * @param dimension 默认维度（可选）
     * @param relativeLocation 相对 notationOwner 的位置（可选）
     * @param args 额外的自定义参数
     */
    fun createNodeNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, kotlin.Any?>
    ): Command

    /**
     * 用于创建非顶级节点的图形元素表示。参数 args 可以包含：
     *
     * - dimension (可选)
     * - relativeLocation 相对 notationOwner 的位置（可选）
     *
     * @param notationOwner 图形元素表示的宿主
     * @param semanticElement 语义对象
     * @param args 额外的自定义参数
     */
    @Override
    override fun createNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        args: Map<String, kotlin.Any?>
    ): Command {
        // Absent keys give null; a value of another type throws ClassCastException. The full args
        // map is still passed on, so these keys remain visible downstream.
        val dimension: GDimension? = args["dimension"] as GDimension?
        val relativeLocation: GPoint? = args["relativeLocation"] as GPoint?
        return createNodeNotationCommand(
            notationOwner, semanticElement, dimension, relativeLocation, args
        )
    }
}
