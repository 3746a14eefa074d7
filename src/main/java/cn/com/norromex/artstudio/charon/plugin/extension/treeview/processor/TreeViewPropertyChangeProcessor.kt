/*
 * Works out which diagrams a property change touches: the diagrams showing the changed element, or
 * failing that its container, plus every tree in the model index, merged into one set.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.treeview.processor

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.processor.PropertyChangeProcessor
import org.eclipse.emf.ecore.EObject

class TreeViewPropertyChangeProcessor : PropertyChangeProcessor() {
    override fun getSemantic(
        selectedId: String,
    ): EObject {
        return state.modelIndex.getModel(selectedId).get() as EObject
    }

    override fun getEffectObjects(semantic: EObject, selectedId: String): Set<EObject> {
        return collectAllRelatedDiagrams(semantic)
    }

    /**
     * Falls back to the container only when the element itself has no diagrams; with no container,
     * or no diagrams for it either, the result is empty.
     */
    private fun findCurrentDiagrams(semantic: EObject): Set<EObject> {
        return state.modelIndex.getAllDiagramBySemantic(semantic).filterNotNull().toSet().takeIf { it.isNotEmpty() }
            ?: semantic.eContainer()?.let { state.modelIndex.getAllDiagramBySemantic(it).filterNotNull().toSet() }
            ?: emptySet()
    }

    private fun collectAllRelatedDiagrams(element: EObject): Set<EObject> {
        val resultSet = mutableSetOf<EObject>()
        resultSet += findCurrentDiagrams(element)
        resultSet += state.modelIndex.getAllUTree().filterNotNull()
        return resultSet
    }
}
