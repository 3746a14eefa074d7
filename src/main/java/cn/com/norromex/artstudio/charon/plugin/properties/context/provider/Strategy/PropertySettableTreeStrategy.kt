/*
 * Contract for building a selectable candidate tree for one property of a selected element and,
 * optionally, a filter condition.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy

import cn.com.norromex.artstudio.charon.plugin.properties.context.model.ModelTreeCondition
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.DefaultPropertySettableTreeProvider
import cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode
import org.eclipse.syson.sysml.Element

interface PropertySettableTreeStrategy {
    /**
     * Implementations return null when there is nothing to offer; buildCondition defaults to null,
     * meaning no condition.
     */
    fun buildTree(
        provider: DefaultPropertySettableTreeProvider,
        selectedElement: Element,
        propertyName: String,
        rootModel: Element
    ): SettableTreeNode?

    fun buildCondition(
        selectedElement: Element?,
        propertyName: String?,
        rootModel: Element
    ): ModelTreeCondition? = null
}
