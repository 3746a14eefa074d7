/*
 * Builds the tree of candidate values for a reference property: a project root holding the model
 * subtree and a standard-library branch. Each node is shown if it matches the search type and
 * enabled only if it matches the select type. Either section is dropped when it has no children,
 * and the whole tree is null when nothing remains.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy

import cn.com.norromex.artstudio.charon.plugin.properties.context.model.ModelTreeCondition
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertySettableTreeProvider
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil
import cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.TransitionUsage

class DefaultPropertySettableTreeStrategy : PropertySettableTreeStrategy {

    override fun buildTree(
        provider: DefaultPropertySettableTreeProvider,
        selectedElement: Element,
        propertyName: String,
        rootModel: Element
    ): SettableTreeNode? {
        val targetFeature = selectedElement.eClass().getEStructuralFeature(propertyName)
            ?: return null
        val targetElementType = targetFeature.eType.instanceClassName
        // For triggerAction the tree lists any ActionUsage but lets only an AcceptActionUsage be
        // picked; every other property uses the feature's declared type for both.
        val findType = if (propertyName == "triggerAction") {
            "org.eclipse.syson.sysml.ActionUsage"
        } else {
            targetElementType
        }
        val selectType = if (propertyName == "triggerAction") {
            "org.eclipse.syson.sysml.AcceptActionUsage"
        } else {
            findType
        }

        val excluded = mutableSetOf<EObject>()
        // A transition's own source and target are kept out of its effect and trigger choices,
        // both as model nodes and as library items.
        if (selectedElement is TransitionUsage && propertyName in listOf("effectAction", "triggerAction")) {
            selectedElement.source?.let { excluded.add(it) }
            selectedElement.target?.let { excluded.add(it) }
        }

        val projectRoot = SettableTreeNode(
            provider.projectName,
            "projectRoot:${PropertyUtil.getResourceId(rootModel)}",
            "Namespace",
            true
        )

        val rootTree = provider.createSettableTreeNode(rootModel)
        // Two predicates go to the provider: the first tests findType, the second selectType, and
        // both reject excluded elements.
        provider.addChildTreeNode(
            selectedElement, rootModel, rootTree, { _, potential ->
                potential !in excluded && provider.canBeRealTarget(findType, potential)
            }, { _, potential ->
                potential !in excluded && provider.canBeRealTarget(selectType, potential)
            })
        rootTree.isDisabled = !provider.canBeRealTarget(selectType, rootModel) || rootModel in excluded
        // The model root is attached only when it has children, so a selectable root with no
        // matching descendants does not appear.
        if (rootTree.children.isNotEmpty()) {
            projectRoot.children.add(rootTree)
        }

        val standardRoot = SettableTreeNode(
            "Standard Libraries",
            "standardLibraries",
            "Namespace",
            false
        )

        LibraryLoader.preloadStandardLibraries()
        // Only the direct owned elements of each library package are scanned, not deeper members.
        LibraryLoader.getAllLibraryPackage().forEach { lib ->
            lib.ownedElement.forEach { libItem ->
                if (
                    libItem !in excluded && provider.canBeRealTarget(findType, libItem)
                ) {
                    val libNode = provider.createSettableTreeNode(libItem)
                    if (!provider.canBeRealTarget(selectType, libItem)) {
                        libNode.isDisabled = true
                    }
                    standardRoot.children.add(libNode)
                }
            }
        }

        standardRoot.isDisabled = !provider.canBeRealTarget(selectType, rootModel)
        if (standardRoot.children.isNotEmpty()) {
            projectRoot.children.add(standardRoot)
        }

        return if (projectRoot.children.isNotEmpty()) projectRoot else null
    }

    override fun buildCondition(
        selectedElement: Element?,
        propertyName: String?,
        rootModel: Element
    ): ModelTreeCondition? {
        if (selectedElement == null) return null
        val condition = ModelTreeCondition()
        val selectedId = PropertyUtil.getResourceId(selectedElement)
        // Keeps the selected element itself out of the candidates by its resource id.
        condition.addExclude("id", listOf(selectedId))
        return condition
    }
}
