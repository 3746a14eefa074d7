/*
 * Filters a diagram tree by display options, rebuilding the root's children from filtered copies
 * of the originals. If essential-only mode is off and implied nodes are shown, the root comes back
 * unchanged. Otherwise processNodes walks the tree recursively. Non-label elements are copied
 * whole. Implied labels are dropped. Essential labels are replaced by their own processed
 * children. Merge labels are gathered under one relations label at the front of their level. The
 * root is changed in place and returned.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.display

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptions
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import org.eclipse.emf.ecore.util.EcoreUtil
import java.util.concurrent.atomic.AtomicInteger

class TreeDisplayFilterService {

    fun apply(root: GModelRoot, options: TreeDisplayOptions): GModelRoot {
        if (options.showEssentialOnly.not() && options.showImplied) {
            return root
        }

        val output = mutableListOf<GModelElement>()
        // The children are snapshotted with toList because the root's list is cleared afterwards.
        // Its contents are replaced by new copies, not by the original objects.
        processNodes(root.children.toList(), output, options)

        root.children.clear()
        root.children.addAll(output)
        return root
    }

    private fun processNodes(
        origin: List<GModelElement>,
        output: MutableList<GModelElement>,
        options: TreeDisplayOptions
    ) {
        for (element in origin) {
            if (element !is GLabel) {
                // Non-label elements are deep-copied with all their descendants, and none of those
                // descendants are filtered.
                output.add(EcoreUtil.copy(element))
                continue
            }

            if (options.showImplied.not() && isImpliedNode(element)) {
                continue
            }

            // The essential label itself disappears, and its children are processed into the same
            // output list, so they move up a level. For example, [A(ne)[B, C]] becomes [B, C].
            if (options.showEssentialOnly && isEssentialNode(element)) {
                if (element.children.isNotEmpty()) {
                    processNodes(element.children.toList(), output, options)
                }
                continue
            }

            // The children are cleared on the copy so that only the filtered results are attached
            // below it.
            val copied = shallowCopyLabel(element)
            if (options.showEssentialOnly && isMergeNode(element)) {
                // Merge labels at one level share a relations label. Labels lifted from essential
                // parents write to the same list, so they share it as well.
                val relationNode = ensureRelationNode(output)
                relationNode.children.add(copied)
                if (element.children.isNotEmpty()) {
                    val childOutput = mutableListOf<GModelElement>()
                    processNodes(element.children.toList(), childOutput, options)
                    copied.children.clear()
                    copied.children.addAll(childOutput)
                }
                continue
            } else {
                output.add(copied)
                if (element.children.isNotEmpty()) {
                    val childOutput = mutableListOf<GModelElement>()
                    processNodes(element.children.toList(), childOutput, options)
                    copied.children.clear()
                    copied.children.addAll(childOutput)
                }
                continue
            }
        }
    }

    private fun shallowCopyLabel(label: GLabel): GLabel {
        val copied = EcoreUtil.copy(label)
        copied.children.clear()
        return copied
    }

    private fun ensureRelationNode(output: MutableList<GModelElement>): GLabel {
        val first = output.firstOrNull()
        // Only the first slot is checked. The relations label is always inserted at index 0 and
        // every other element is appended, so once it is created it stays first.
        if (first is GLabel && first.type == RELATION_NODE_TYPE) {
            return first
        }
        val relationNode = GLabelExtensionBuilder(RELATION_NODE_TYPE)
            .id("relations_${relationCounter.getAndIncrement()}")
            .text("Relationships")
            .icon(iconUrl("relations"))
            .build()
        output.add(0, relationNode)
        return relationNode
    }

    private fun isImpliedNode(label: GLabel): Boolean {
        // A missing "t" argument, or one that is not a list, counts as not implied.
        val types = label.args["t"] as? List<*> ?: return false
        return types.contains("i")
    }

    private fun isEssentialNode(label: GLabel): Boolean {
        val types = label.args["t"] as? List<*> ?: return false
        return types.contains("ne")
    }

    private fun isMergeNode(label: GLabel): Boolean {
        val mergeValue = label.args["m"] ?: return false
        // Any Number whose toInt() is 1 counts, so 1.7 does as well. A string "1" does not.
        return (mergeValue as? Number)?.toInt() == 1
    }

    private val relationCounter = AtomicInteger(0)

    private companion object {

        @Deprecated("")
        const val RELATION_NODE_TYPE = "art-gen-relations"
    }
}
