package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsStore
import cn.com.norromex.artstudio.charon.diagram.base.handler.OverrideOperationActionHandler
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.StandardLibraryPackageCache
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import com.google.inject.Inject
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace

/**
 * Tree 专用 [OverrideOperationActionHandler]。
 *
 * 只 override [buildAddNodeData]、[buildUpdateNodeData] 两个钩子注入 visitor-driven 数据。
 *
 * ## 匹配策略与降级
 *
 * - 按元素的 EClass 从 [LabelVisitorRegistry] 取 visitor。
 * - 命中 visitor → 调用 visitor.visit(element) 走 visitor-driven 数据。
 * - 未命中 visitor 或元素已不在 ModelIndex → 调用父类默认实现
 *   `super.buildAddNodeData` / `super.buildUpdateNodeData`。
 */
class TreeOperationActionHandler : OverrideOperationActionHandler() {

    @Inject
    lateinit var labelVisitorRegistry: LabelVisitorRegistry

    @Inject
    lateinit var treeDisplayOptionsStore: TreeDisplayOptionsStore

    override fun buildAddNodeData(semanticId: String): Any =
        buildTreeNodeByVisitor(semanticId) ?: super.buildAddNodeData(semanticId)

    override fun buildUpdateNodeData(semanticId: String?, operation: Operation): Any {
        // A null id cannot be looked up in the index, so it goes straight to the default data.
        if (semanticId == null) return super.buildUpdateNodeData(null, operation)
        return buildTreeNodeByVisitor(semanticId) ?: super.buildUpdateNodeData(semanticId, operation)
    }

    /**
     * visitor 命中时返回 visitor.visit 的结果（visit 返回 null 时返回只含 id 的 map）；
     * 元素不在 ModelIndex 或未注册 visitor 时返回 null，表示调用方降级到 super。
     *
     * visit 期间显式设置 [AbstractLabelVisitor.inStandardLibraryTree]，try/finally 还原。
     */
    private fun buildTreeNodeByVisitor(semanticId: String): Any? {
        // Anything that is not an EObject in the index also returns null, which makes callers fall
        // back to super.
        val element = state.modelIndex.getModel(semanticId).orElse(null) as? EObject ?: return null
        val visitor = labelVisitorRegistry.get(element.eClass()).orElse(null) ?: return null
        // Computed before options are applied, since it depends only on the container chain.
        val inStandardLibrary = isUnderStandardLibraryNamespace(element)
        // 优先使用上下文中已有的显示选项，否则取当前 session 的显示选项
        val options = TreeDisplayOptionsContext.peek() ?: treeDisplayOptionsStore.get(sessionId)
        return TreeDisplayOptionsContext.withOptions(options) {
            // A null visit result still yields a map with only the id, so a registered visitor
            // never falls back to super.
            withStandardLibraryContext(visitor, inStandardLibrary) {
                visitor.visit(element)
            } ?: mapOf("id" to semanticId)
        }
    }

    /**
     * 临时设置 [AbstractLabelVisitor.inStandardLibraryTree]，block 完成后恢复。visitor 不是
     * [AbstractLabelVisitor] 子类时直接执行 block。
     */
    private fun <T> withStandardLibraryContext(visitor: Any, inStandardLibrary: Boolean, block: () -> T): T {
        val abstractVisitor = visitor as? AbstractLabelVisitor ?: return block()
        // The previous value is restored instead of being reset to false, so nested use of the
        // same visitor keeps the outer flag.
        val previous = abstractVisitor.inStandardLibraryTree
        abstractVisitor.inStandardLibraryTree = inStandardLibrary
        return try {
            block()
        } finally {
            abstractVisitor.inStandardLibraryTree = previous
        }
    }

    /**
     * 沿 eContainer 链向上（含自身）查找 [Namespace]，判断其身份是否在
     * [StandardLibraryPackageCache.containsIdentity] 集合内。
     *
     * 跳过中间的非 Namespace 元素，继续向上查找。
     *
     * [StandardLibraryPackageCache.all] 为空时直接返回 false。
     */
    private fun isUnderStandardLibraryNamespace(element: EObject): Boolean {
        // With an empty cache no package can match, so the container walk is skipped.
        if (StandardLibraryPackageCache.all().isEmpty()) return false
        var cursor: EObject? = element
        while (cursor != null) {
            if (cursor is Namespace && StandardLibraryPackageCache.containsIdentity(cursor)) return true
            cursor = cursor.eContainer()
        }
        return false
    }
}
