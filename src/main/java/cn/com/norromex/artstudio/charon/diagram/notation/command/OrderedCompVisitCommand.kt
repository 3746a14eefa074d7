/*
 * Runs the usual descriptor visit, then moves the root notation's matching children so they sit
 * right after its head compartment, when an order list is given. Each order key is taken in turn.
 * Every child the matcher pairs with that key goes to a moving insertion point and carries a
 * separator with it. Lookups during the move read the owner's original child list, while edits go
 * to a copy that replaces the children at the end. The companion factories build the delegation
 * from either a descriptor provider or a ready descriptor.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.Descriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultNodeDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractShapeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentSeparatorSupport
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 带顺序的子图的遍历访问命令
 *
 */
class OrderedCompVisitCommand(
    notationOwner: Supplier<UContainable>, delegation: DescriptorDelegation,
    private val orderList: List<String> = emptyList(),

    // 判定一个元素是否与orderList中的某一项匹配
    // 第一个参数是orderList中的项, 第二个参数是子元素
    private val elementMatcher: (String, Any) -> Boolean = { _, _ -> false }
) : VisitDescriptorCommand(notationOwner, delegation) {

    // The base visit runs first, so the children to be ordered already exist. An empty order list
    // leaves them as the visit produced them.
    override fun doExecute() {
        super.doExecute()
        if (orderList.isEmpty()) {
            return
        }
        // The root object is cast to UContainable, so the root must be one.
        val notationOwner = getRootObject() as UContainable
        reOrderChildrenByOrderList(notationOwner, orderList)
    }

    private fun reOrderChildrenByOrderList(notationOwner: UContainable, orderList: List<String>) {
        // Package-like owners keep each separator after its element; all other owners keep it
        // before.
        val separatorAfter = CompartmentSeparatorSupport.isPackageLike(notationOwner)
        val newChildren = ArrayList<UContainable>(notationOwner.children)
        // 这里找到 头部compartment的下一个位置，这是这种命令要排序的起点
        val headIndex = newChildren.indexOfFirst { it.notationType == "THeadCompartment" }
        var targetPos = headIndex + 1
        // Tracks separators already carried before an element. If one separator is the nearest for
        // two elements, it moves only with the first of them.
        val movedSeparators = HashSet<UContainable>()
        for (currentItem in orderList) {
            // Children matching one key keep their original relative order. Children matching no
            // key stay behind the ordered block in their old order. With the default matcher
            // nothing matches, so the order is unchanged.
            val toBeOrderedElements = notationOwner.children.filter { it ->
                elementMatcher.invoke(currentItem, it)
            }
            for (element in toBeOrderedElements) {
                //当前元素的位置
                val elementIndex = notationOwner.children.indexOf(element)
                // The separator goes before: the nearest TSeparator anywhere earlier in the
                // original list, not only the adjacent one, if not already moved. The separator goes after: only a
                // TSeparator directly following the element.
                val separator = if (!separatorAfter) {
                    // 排序后,分割线在当前element之前
                    notationOwner.children.subList(0, elementIndex).findLast {
                        // Example: original [Head, S1, A, S2, B], with order keys matching B and
                        // then A. B takes S2, giving [Head, S2, B, S1, A] with targetPos at 3. A
                        // then finds S1 in the original list, and targetPos ends at 5.
                        it.notationType == "TSeparator"
                    }?.takeIf { movedSeparators.add(it) }
                } else {
                    //排序后,分割线在当前element之后
                    notationOwner.children.getOrNull(elementIndex+1)?.takeIf { it.notationType == "TSeparator" }
                }
                // The element and its separator are taken out of the copy before they are
                // reinserted at targetPos, so neither appears twice.
                if (separator!=null){
                    newChildren.remove(separator)
                }
                newChildren.remove(element)
                if (!separatorAfter){
                    if (separator!=null){
                        //当前元素的分割线放在targetPos的位置, 然后移动targetPos的位置
                        newChildren.add(targetPos, separator)
                        targetPos++
                    }
                    newChildren.add(targetPos, element)
                    targetPos++
                } else {
                    newChildren.add(targetPos, element)
                    targetPos++

                    if (separator!=null){
                        newChildren.add(targetPos, separator)
                        targetPos++
                    }
                }
            }
        }
        // Replacing the list only here keeps the original indices valid for every lookup made in
        // the loop.
        notationOwner.children.clear()
        notationOwner.children.addAll(newChildren)
    }

    companion object {
        fun createCommand(
            notationOwner: Supplier<UContainable>,
            descriptorProvider: AbstractShapeDescriptorProvider<*>,
            semanticElement: Supplier<out EObject?>? = null, dimension: GDimension? = null, relativeLocation: GPoint? = null,
            args: Map<String, Any?> = emptyMap(), order: List<String> = emptyList(),
            elementMatcher: (String, Any) -> Boolean = { _, _ -> false }
        ): OrderedCompVisitCommand {

            // The semantic element, relative location, dimension and extra args are packed into a
            // context provider, which the delegation pairs with the descriptor provider.
            val contextProvider =
                DefaultNodeDescriptorContextProvider(
                    semanticElement, position = relativeLocation, dimension = dimension
                )
            contextProvider.putAllArg(args)

            val delegation = DescriptorDelegation(descriptorProvider,contextProvider)
            return OrderedCompVisitCommand(notationOwner, delegation, order, elementMatcher)
        }
        /**
         * Takes the same parameters as the overload above, but builds the delegation from the
         * given descriptor alone.
         */
        fun createCommand(
            notationOwner: Supplier<UContainable>,
            descriptor: Descriptor<*>,
            semanticElement: Supplier<out EObject?>? = null, dimension: GDimension? = null, relativeLocation: GPoint? = null,
            args: Map<String, Any?> = emptyMap(), order: List<String> = emptyList(),
            elementMatcher: (String, Any) -> Boolean = { _, _ -> false }
        ): OrderedCompVisitCommand {
            val contextProvider =
                DefaultNodeDescriptorContextProvider(
                    semanticElement, position = relativeLocation, dimension = dimension
                )
            contextProvider.putAllArg(args)

            val delegation = DescriptorDelegation(descriptor)
            return OrderedCompVisitCommand(notationOwner, delegation, order, elementMatcher)
        }
    }
}
