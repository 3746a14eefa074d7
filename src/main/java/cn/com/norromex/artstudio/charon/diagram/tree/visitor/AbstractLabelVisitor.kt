/*
 * Base class for tree label visitors. Subclasses share the injected registries, the model state,
 * the icon providers and the load config. They build a node's own label in visitSelf and its child
 * labels in visitChildren. The model index is read through state each time index() is called.
 * markDynamicIfDeferred lets a subclass mark a label whose children will be loaded later.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.common.IconProvider
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DiagramDefineRegistry
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.config.TreeLoadConfig
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

import com.google.inject.Inject

import org.eclipse.emf.ecore.EObject

/**
 * [LabelVisitor]抽象实现
 */
abstract class AbstractLabelVisitor : LabelVisitor {
    @Inject
    lateinit var typeRegistry: TypeRegistry

    @Inject
    lateinit var state: ModelState

    /**
     * This is a function rather than a stored value because state is lateinit and injected after
     * construction. Reading it in an initializer would fail, so it is only read when index() is
     * invoked.
     */
    val index: () -> ModelIndex = {
        state.getModelIndex()
    }

    @Inject
    lateinit var diagramDefineRegistry: DiagramDefineRegistry

    @Inject
    lateinit var iconProviders: Set<IconProvider>

    @Inject
    lateinit var treeLoadConfig: TreeLoadConfig

    var inStandardLibraryTree: Boolean = false

    abstract fun visitSelf(e: EObject): GLabel?

    abstract fun visitChildren(e: EObject): List<GLabel>

    /**
     * 若子级需延迟加载，则将标签标记为动态
     */
    protected fun markDynamicIfDeferred(
        label: GLabel,
        semanticDepth: Int,
        hasChildren: Boolean,
    ): Boolean {
        // When the config keeps children eager, the label is left unchanged. The Boolean result
        // tells the caller whether the children were deferred.
        if (!treeLoadConfig.shouldDeferChildren(semanticDepth, hasChildren)) {
            return false
        }
        label.args["dynamic"] = true
        return true
    }
}
