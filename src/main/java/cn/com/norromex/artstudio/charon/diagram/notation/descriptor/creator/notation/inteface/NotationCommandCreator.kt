package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * 图形表示创建命令创建器
 *
 */
interface NotationCommandCreator {
    /**
     * 创建图形表示的command
     *
     * @param notationOwner    图形表示的宿主
     * @param semanticElement  语义元素，可能为空
     * @param args             额外的自定义参数
     */
    fun createNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        args: Map<String, kotlin.Any?>
    ): Command
}
