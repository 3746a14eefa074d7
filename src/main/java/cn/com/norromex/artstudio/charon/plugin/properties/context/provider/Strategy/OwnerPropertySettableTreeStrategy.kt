/*
 * Builds a candidate tree rooted directly at the model, listing descendants whose type matches the
 * property's declared type, plus a condition that excludes the selected element and its direct
 * children by id. Unlike the default strategy it adds no project or library wrapper, and it keeps
 * a root with no matching children as long as that root is selectable.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy

import cn.com.norromex.artstudio.charon.plugin.properties.context.model.ModelTreeCondition
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertySettableTreeProvider
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil
import cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

class OwnerPropertySettableTreeStrategy : PropertySettableTreeStrategy {

    override fun buildTree(
        provider: DefaultPropertySettableTreeProvider,
        selectedElement: Element,
        propertyName: String,
        rootModel: Element
    ): SettableTreeNode? {
        // Selecting the root itself yields no tree.
        if (rootModel === selectedElement) return null

        val rootTree = provider.createSettableTreeNode(rootModel)

        val targetFeature = selectedElement.eClass().getEStructuralFeature(propertyName)
            ?: return null
        val findType = targetFeature.eType.instanceClassName

        provider.addChildTreeNode(selectedElement, rootModel, rootTree) { _, potential ->
            provider.canBeRealTarget(findType, potential)
        }

        rootTree.isDisabled = !provider.canBeRealTarget(findType, rootModel)

        // Example: a selectable root with no matching descendants is still returned; a disabled
        // root with none gives null.
        if (rootTree.children.isEmpty() && rootTree.isDisabled) return null
        return rootTree
    }

    override fun buildCondition(
        selectedElement: Element?,
        propertyName: String?,
        rootModel: Element
    ): ModelTreeCondition? {
        if (selectedElement == null) return null
        val condition = ModelTreeCondition()
        val selectedId = PropertyUtil.getResourceId(selectedElement)
        condition.addExclude("id", listOf(selectedId))
        val ownedElementIds = selectedElement.ownedElement.mapNotNull {
            // An element whose id lookup throws is skipped rather than failing the whole
            // condition.
            try { PropertyUtil.getResourceId(it as EObject) } catch (e: Exception) { null }
        }
        if(ownedElementIds.isNotEmpty()) {
            condition.addExclude("id", ownedElementIds)
        }
        return condition
    }
}
