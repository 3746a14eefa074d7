/*
 * Keeps separator labels in step with the compartments of package-like containers.
 * findPairedSeparator finds the separator that pairs with a compartment, which sits after it in a
 * package and before it anywhere else. syncPackageSeparators works out how many separators the
 * members need and creates any that are missing through a descriptor command. It then rebuilds the
 * child order and deletes the separators it did not use.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.helper

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil

object CompartmentSeparatorSupport {

    fun isPackageLike(container: UContainable?): Boolean =
        container?.gModelType == "node:as_package2"

    /**
     * Returns null if the container is null, the compartment is not one of its children, the
     * neighbour index is out of range, or the neighbour is not a TSeparator label.
     */
    fun findPairedSeparator(container: UContainable?, compartment: UContainable): ULabel? {
        if (container == null) return null
        val index = container.children.indexOf(compartment)
        if (index < 0) return null
        val separator = if (isPackageLike(container)) {
            container.children.getOrNull(index + 1)
        } else {
            container.children.getOrNull(index - 1)
        }
        return (separator as? ULabel)
            ?.takeIf { it.notationType == "TSeparator" }
    }

    /**
     * 根据当前成员补齐并重排 package 的 separator。
     * 目标：
     * 1) 每个成员 compartment 后紧跟 separator（最后一个成员仅在存在 freeform 时需要）；
     * 2) freeform 总在最后；
     * 3) 多余的 separator 被删除。
    */

    fun syncPackageSeparators(host: UContainable) {
        if (!isPackageLike(host)) return

        val members = host.children.filter { it.notationType == "TMemberCompartment" }
        val freeform = host.children.firstOrNull { it.notationType == "TFreeformCompartment" }
        val sepsPool = host.children.filter { it.notationType == "TSeparator" }.toMutableList()

        // 除最后一个成员外都需要 separator；存在 freeform 时最后一个成员也需要
        val needSepCount = when {
            members.isEmpty() -> 0
            freeform != null -> members.size
            else -> (members.size - 1).coerceAtLeast(0)
        }

        // Each command run should add one separator, and the newest one is taken as the last
        // TSeparator child; the break stops the loop when the command adds nothing.
        while (sepsPool.size < needSepCount) {
            VisitDescriptorCommand.createCommand({ host }, SeparatorDescriptor()).execute()
            val newSep = host.children.lastOrNull { it.notationType == "TSeparator" } ?: break
            if (!sepsPool.contains(newSep)) {
                sepsPool += newSep
            }
        }

        val others = host.children.filter {
            it.notationType != "TMemberCompartment" &&
                it.notationType != "TSeparator" &&
                it.notationType != "TFreeformCompartment"
        }

        // The final order is unrelated children first, then each member followed by its separator,
        // then the freeform compartment last.
        val ordered = mutableListOf<UContainable>()
        ordered += others
        members.forEachIndexed { idx, member ->
            ordered += member
            val needAttachSep = if (idx == members.lastIndex) freeform != null else true
            if (needAttachSep) {
                // Separators are used in pool order, so existing ones, in their child order, come
                // before newly created ones.
                sepsPool.removeFirstOrNull()?.let { ordered += it }
            }
        }
        freeform?.let { ordered += it }

        // 删除未使用的 separator
        sepsPool.forEach { ExtendedEcoreUtil.delete(it, true) }

        // ordered is a separate list, so clearing the children does not affect it; the whole child
        // order is replaced in one step.
        host.children.clear()
        host.children += ordered
    }
}
