/*
 * Removes a trailing separator label from a node's children. An empty property-level freeform
 * compartment sitting at the very end is deleted first, so that the separator before it becomes
 * last and can be removed.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.types.propertyType
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import org.eclipse.emf.ecore.EObject

/**
 * 从[uNode]中删除分隔符
 *
 * 若最后一个子项是属性节点下空的 comp:as_freeform，则先删除它，再删除末尾的分隔符。
 */
class DeleteSeparatorNotationCommand(val uNode: UNode) : AbstractRecordingCommand() {

    override fun getRootObject(): EObject = uNode as EObject

    override fun doExecute() {
        // With no children there is no last element, so the method exits.
        if (uNode.children.size == 0) return
        // The freeform check needs at least two children. Example: for [label, separator,
        // emptyFreeform], the freeform is deleted, then the separator.
        if (uNode.children.size > 1) {
            val last = uNode.children.last() as UContainable
            if (last is UCompartment && last.gModelType == "comp:as_freeform" &&
                last.children.isEmpty() && last.owner.gModelType == propertyType.elementTypeId
            ) {
                ExtendedEcoreUtil.delete(last as EObject, true)
                deleteSeparator()
                return
            }
        }
        deleteSeparator()
    }

    /**
     * Only the current last child is examined. If it is not a ULabel with gModelType
     * "as_separator", nothing is deleted.
     */
    private fun deleteSeparator() {
        (uNode.children.last() as UContainable).let {
            if ((it is ULabel) && it.gModelType == "as_separator") {
                ExtendedEcoreUtil.delete(it as EObject, true)
            }
        }
    }
}
