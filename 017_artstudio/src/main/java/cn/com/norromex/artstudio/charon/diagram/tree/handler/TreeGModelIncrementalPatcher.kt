package cn.com.norromex.artstudio.charon.diagram.tree.handler

import org.eclipse.emf.ecore.EObject

/**
 * 沿 semantic 父链向上找 chain 顶端节点：从 [semantic] 起一步步升到其 [EObject.eContainer]，
 * 直到父已在 [isInTree] 中（或没有父）为止——最后一个不在树中的元素即 chain 顶端。
 */
internal fun resolveInsertChainTop(semantic: EObject, isInTree: (EObject) -> Boolean): EObject {
    var current = semantic
    var top = semantic
    while (true) {
        // Returns semantic itself when it has no container or its direct parent is already in the
        // tree.
        val parent = current.eContainer() ?: return top
        if (isInTree(parent)) return top
        top = parent
        current = parent
    }
}
