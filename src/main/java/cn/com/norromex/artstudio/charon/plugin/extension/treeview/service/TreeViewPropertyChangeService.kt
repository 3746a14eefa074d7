/*
 * Reports what a create command produced for the tree view: the ids of the created semantics and
 * the object behind the first id.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.treeview.service

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyCreateService
import kotlin.Pair
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

class TreeViewPropertyChangeService: DefaultPropertyCreateService() {
    override fun getCreatedEffects(command: Command): Pair<List<String>, EObject> {
        val createdIds = getCreatedSemantics(command).mapNotNull { index().idGen.getOrCreateId(it) }
        // Needs at least one id; an empty list throws at index 0.
        val semantic = index().getModel(createdIds[0]).get() as EObject
        return Pair(createdIds, semantic)
    }
}
