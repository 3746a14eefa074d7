package cn.com.norromex.artstudio.charon.diagram.base.action.modeltree

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

/**
 * Adds a node with the given data under parentId in the client's model tree.
 */
class AddModelTreeNodeAction(val data: Any, val parentId: String?) : Action(kind = "addModelTreeNode")

/**
 * Updates the model-tree node the data's "id" names.
 */
class UpdateModelTreeNodeAction(val data: Any) : Action(kind = "updateModelTreeNode")

/**
 * Removes the model-tree node of a semantic element.
 */
class DeleteModelTreeNodeAction(val semanticId: String) : Action(kind = "deleteModelTreeNode")
