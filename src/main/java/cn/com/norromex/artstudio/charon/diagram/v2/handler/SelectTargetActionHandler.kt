/*
 * Answers a request for candidate targets by listing every model in the model index except the
 * source element. Each model becomes a childless node labelled with its type and name, and the
 * nodes are returned in one response that repeats the request's fields.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

import com.google.inject.Inject

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

class SelectTargetActionHandler : AbstractActionHandler<SelectTargetRequestAction>() {

    @Inject
    lateinit var state: ModelState

    /**
     * The semantic type and direction are copied into the response unchanged; the node list
     * depends only on the source id.
     */
    override fun executeAction(actualAction: SelectTargetRequestAction): MutableList<Action> {
        val nodes = getModelTreeNodes(actualAction.sourceElementId)
        val response = SelectTargetResponseAction(
            sourceElementId = actualAction.sourceElementId,
            semanticTypeId = actualAction.semanticTypeId,
            direction = actualAction.direction,
            nodes = nodes,
        )
        return mutableListOf(response)
    }

    private fun getModelTreeNodes(sourceElementId: String): List<TargetNode> {
        // An element counts as the source when its index id, or failing that its SysML elementId,
        // equals the requested id.
        val modelIndex = state.modelIndex
        // 获取所有模型
        val allElements = modelIndex.getAllModels()
        // 过滤掉自身
        val filtered = allElements
            .filter { elem -> modelIndex.getModelId(elem) ?: (elem as? Element)?.elementId != sourceElementId }
        // 转换成 TargetNode
        return filtered.map { elem ->
            val elementId = modelIndex.getModelId(elem) ?: (elem as? Element)?.elementId ?: ""
            val elementName = (elem as? Element)?.name ?: ""
            // A type PartUsage with the name Engine gives the label "PartUsage Engine"; a blank
            // name leaves just "PartUsage".
            val elementType = elem.eClass().name
            // 获取label
            val label = if (elementName.isNotBlank()) "$elementType $elementName" else elementType
            TargetNode(
                id = elementId,
                label = label,
                type = elementType,
                children = emptyList(),
            )
        }.toList()
    }
}
