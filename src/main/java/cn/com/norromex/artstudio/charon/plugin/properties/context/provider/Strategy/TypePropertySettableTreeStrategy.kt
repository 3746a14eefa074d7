/*
 * Builds the selectable tree and the filter condition used when a type-like property of a model
 * element is set. For these properties, buildTree assembles a project root node containing two
 * things: the model root's subtree, filtered by whether each element can be a real Type target,
 * and a "Standard Libraries" node listing eligible library members. buildCondition handles "type"
 * and "attributeDefinition" on an AttributeUsage. Any other property or element goes to the
 * wrapped default strategy.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy

import cn.com.norromex.artstudio.charon.plugin.properties.context.model.ModelTreeCondition
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertySettableTreeProvider
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil
import cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Type

/**
 * 类型属性可设置树策略
 *
 */
class TypePropertySettableTreeStrategy(private val defaultStrategy: PropertySettableTreeStrategy = DefaultPropertySettableTreeStrategy()) : PropertySettableTreeStrategy {
    override fun buildTree(
        provider: DefaultPropertySettableTreeProvider,
        selectedElement: Element,
        propertyName: String,
        rootModel: Element,
    ): SettableTreeNode? {
        // Only "type" or names ending in "Definition" are handled here. For example,
        // "itemDefinition" stays in this strategy, while "name" is delegated.
        if (propertyName != "type" && !propertyName.endsWith("Definition")) {
            return this.defaultStrategy.buildTree(provider, selectedElement, propertyName, rootModel)
        }

        // 类型属性策略
        val typeClassName = Type::class.java.name
        val projectRoot = SettableTreeNode(provider.getProjectName(), "projectRoot:${PropertyUtil.getResourceId(rootModel)}", "Namespace", true)
        val rootNode = provider.createSettableTreeNode(rootModel)
        // The filter checks only the second argument. It drops null children and any child that
        // canBeRealTarget rejects for the Type class.
        provider.addChildTreeNode(selectedElement, rootModel, rootNode) { element, eObject -> eObject != null && provider.canBeRealTarget(typeClassName, eObject) }
        // The root node is always kept as a container but is disabled when the root model itself
        // cannot be chosen as a Type.
        rootNode.isDisabled = !provider.canBeRealTarget(typeClassName, rootModel)

        // 标准库 Standard Libraries
        val standardLib = SettableTreeNode("Standard Libraries", "standardLibraries", "Namespace", false)
        // Libraries are preloaded before their packages are read. Only the direct owned elements
        // of each package are tested, not deeper descendants.
        LibraryLoader.preloadStandardLibraries()
        LibraryLoader.getAllLibraryPackage()
            .forEach { lib ->
                lib.ownedElement.forEach { ele ->
                    if (provider.canBeRealTarget(typeClassName, ele)) {
                        val node = provider.createSettableTreeNode(ele)
                        standardLib.children.add(node)
                    }
                }
            }
        // The library node's disabled flag follows the root model's eligibility, not that of the
        // library elements.
        standardLib.isDisabled = !provider.canBeRealTarget(typeClassName, rootModel)

        projectRoot.children.add(rootNode)
        // 只有库元素存在时，添加
        if (standardLib.children.isNotEmpty()) projectRoot.children.add(standardLib)
        if (projectRoot.children.isEmpty()) return null
        return projectRoot
    }

    /**
     * 类型属性条件
     */
    override fun buildCondition(
        selectedElement: Element?,
        propertyName: String?,
        rootModel: Element,
    ): ModelTreeCondition? {
        // Both the property name and the element kind must match. For example, "type" on an
        // element that is not an AttributeUsage is delegated.
        if ((propertyName != "type" && propertyName != "attributeDefinition") || selectedElement !is AttributeUsage) {
            return this.defaultStrategy.buildCondition(selectedElement, propertyName, rootModel)
        }

        // 递归收集所有类型元素的 id
        fun collectTypeNodes(typeTargetIds: MutableSet<String>, node: Element) {
            if (node is Type) typeTargetIds.add(PropertyUtil.getResourceId(node))
            node.ownedElement.forEach { child -> collectTypeNodes(typeTargetIds = typeTargetIds, node = child) }
        }

        val condition = ModelTreeCondition()
        val elementId = PropertyUtil.getResourceId(selectedElement)
        // Excluding the selected element's own id keeps it from being offered as its own type.
        condition.addExclude("id", listOf(elementId))

        val typeTargetIds = LinkedHashSet<String>()
        if (typeTargetIds.isNotEmpty()) condition.addInclude("id", typeTargetIds.toList())
        return condition
    }
}
