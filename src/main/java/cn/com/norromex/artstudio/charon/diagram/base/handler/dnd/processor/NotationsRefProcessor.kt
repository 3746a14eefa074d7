/*
 * Contract for handlers of create-by-reference operations: a caller asks canHandle first, then
 * process, which yields an EMF command or empty when nothing is to be done.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 通过语义元素生成图形系列操作的处理器
 *
 */
interface NotationsRefProcessor {

    fun canHandle(op: CreateElementByRefOperation): Boolean
    fun process(op: CreateElementByRefOperation): Optional<Command>

}
