/*
 * Routes a drag-to-create operation: the dropped id is resolved to a semantic element,
 * relationships that ConnectorAsNodeSpec matches get their notation from
 * ConnectorAsNodeNotationHelper under an owner looked up from the container id, and all other
 * elements go to the parent processor.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.processor.DragToCreateNotationsProcessor
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.Relationship

/**
 * SysON v2 拖添（Drag-to-create）操作处理器。
 *
 * 在父类基础上增加 asNode 关系的分发：能解析出 [ConnectorAsNodeSpec] 的语义关系
 * 由 [ConnectorAsNodeNotationHelper] 创建 notation，其余仍走父类实现。
 */
class V2DragToCreateNotationsProcessor : DragToCreateNotationsProcessor() {

    /**
     * 处理操作请求。
     *
     * **asNode 分发**：`op.refElementId` 解析为语义关系且 [ConnectorAsNodeSpec.resolve] 匹配时，
     * 改走 [ConnectorAsNodeNotationHelper.create]；containerId 为空时不指定 notation owner 容器。
     * 其他情况走父类实现。
     */
    override fun process(op: CreateElementByRefOperation): Optional<Command> {
        // An id that does not resolve ends with an empty result, and the parent's process is never
        // tried.
        val semanticElement = resolveSemanticForDrag(op.refElementId) ?: return Optional.empty()
        val spec = ConnectorAsNodeSpec.resolve(semanticElement)
        if (spec != null && semanticElement is Relationship) {
            // An empty container id becomes null, so empty and missing ids reach
            // findNodeNotationOwner the same way.
            val containerId = op.containerId?.takeIf { it.isNotEmpty() }
            val notationOwner = findNodeNotationOwner(containerId)
            return ConnectorAsNodeNotationHelper(index).create(spec, semanticElement, op, notationOwner)
        }
        // Reached by relationships with no spec and by elements that are not relationships.
        return super.process(op)
    }
}
