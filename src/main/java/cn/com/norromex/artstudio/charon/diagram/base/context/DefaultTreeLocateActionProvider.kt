/*
 * Builds the pair of actions that reveal one element in the project's model tree. It takes a tree
 * from the session's model index, derives that tree's id and type, and resolves the element's
 * dynamic path. It returns a center action followed by a select action, both aimed at the same
 * element, tree id and type.
 */
package cn.com.norromex.artstudio.charon.diagram.base.context

import cn.com.norromex.artstudio.charon.diagram.base.action.CenterActionExtension
import cn.com.norromex.artstudio.charon.diagram.base.action.SelectActionExtension
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.navigation.TreeLocateActionProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession

import jakarta.inject.Inject

import org.eclipse.emf.ecore.EObject

/**
 * Default [TreeLocateActionProvider] implementation backed by the project session's
 * [ModelState.modelIndex]. It targets the first [UTree] in the index and emits a
 * [CenterActionExtension] (with the dynamic ancestor path resolved by [ModelTreeDynamicPathResolver])
 * plus a [SelectActionExtension] for the given element.
 */
class DefaultTreeLocateActionProvider @Inject constructor(
    private val pathResolver: ModelTreeDynamicPathResolver,
) : TreeLocateActionProvider {

    override fun buildLocateActions(projectSession: ProjectSession, elementId: String): List<Action> {
        val state = projectSession.getInstance(ModelState::class.java)
        val modelIndex = state.modelIndex
        // Only the first tree in the index is used even when there are several; when the index
        // holds none, no actions are returned at all.
        val tree = modelIndex.getAllUTree().firstOrNull() ?: return emptyList()

        val diagramId = modelIndex.idGen.getOrCreateId(tree as EObject)
        // This type string fills both the type and the name arguments of each action below.
        val diagramType = tree.getGModelType()

        val path = pathResolver.resolve(elementId)

        val centerAction = CenterActionExtension(
            listOf(elementId),
            diagramId,
            diagramType,
            diagramType,
        ).apply {
            // A non-empty resolved path becomes the single entry of the list; an empty one leaves
            // the list empty.
            this.path = if (path.isEmpty()) emptyList() else listOf(path)
        }

        val selectAction = SelectActionExtension(
            listOf(elementId),
            diagramId,
            diagramType,
            diagramType,
        )

        // Center comes before select in the returned list.
        return listOf(centerAction, selectAction)
    }
}
