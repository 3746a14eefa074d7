/*
 * Contract for operation handlers: callers check isSupport before process, which returns an
 * undoable command with the objects it affects, while getEffectObjects reports objects touched by
 * a selection.
 */
package cn.com.norromex.artstudio.charon.diagram.api.service

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import org.eclipse.emf.ecore.EObject

interface OperationProcessor {
    /**
     * 判断当前操作是否支持。
     */
    fun isSupport(operation: Operation): Boolean

    /**
     * 处理当前操作，并且返回一些支持撤销的命令以及影响到的部件。
     */
    fun process(operation: Operation): ProcessResult

    /**
     * 选中某个图块的时候，对应的影响部件
     */
    fun getEffectObjects(semantic: EObject, selectedId: String): Set<EObject>
}
