/*
 * Builds commands that move one element a step up or down within an ordered list owned by a root
 * element. createCommand casts its arguments and hands them to createCommandWithType, which reads
 * the list through getValues, derives indices with calcIndex, filters them with isValidIndex and
 * wraps an EMF list move in a command. Subclasses supply the list, its feature and the accepted
 * types.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.diagram.api.service.emptyProcessResult
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.ChangeKind

abstract class AbstractChangeIndexService<R : EObject, T : EObject> : ChangeIndexService<R, T> {

    override fun isSupport(root: EObject, target: EObject): Boolean {
        return this.root.isInstance(root) and this.target.isInstance(target)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createCommand(
        root: EObject, target: EObject, order: String
    ): ProcessResult {
        // The casts are unchecked, so arguments are expected to have passed the instance checks in
        // isSupport first.
        return createCommandWithType(root as R, target as T, order)
    }

    protected fun createCommandWithType(
        root: R, target: T, order: String
    ): ProcessResult {
        val values = getValues(root)
        val (fromIndex, toIndex) = calcIndex(order, values, target)

        // Example: in [a, b, c], moving c with DOWN_INDEX gives 2 to 3, which fails the size check
        // and yields an empty result; a target absent from the list gives fromIndex -1 and is
        // rejected too.
        if (!isValidIndex(fromIndex, toIndex, values.size)) {
            return emptyProcessResult()
        }

        val change = ChangeFactory.eINSTANCE.createListChange()
        change.moveToIndex = toIndex
        change.feature = targetFeature
        change.kind = ChangeKind.MOVE_LITERAL
        change.index = fromIndex

        val effectObjects = getEffectObjects(root)

        // The move is applied only when the command executes, and it edits the live list returned
        // by getValues.
        val optional = Optional.of<Command>(
            SimpleCommand(root) {
                @Suppress("UNCHECKED_CAST")
                change.apply(values as EList<Any>)
            }
        )
        return ProcessResult(optional, effectObjects)
    }

    /**
     * 验证索引是否有效
     */
    protected open fun isValidIndex(sourceIndex: Int, targetIndex: Int, valuesSize: Int): Boolean {
        return sourceIndex >= 0 && targetIndex >= 0 && targetIndex < valuesSize
    }

    /**
     * 获取操作所影响到的元素
     */
    open fun getEffectObjects(root: R): Set<EObject> {
        return setOf(root)
    }

    /**
     * 获取目标元素所在的集合
     */
    abstract fun getValues(root: R): Collection<T>

    /**
     * 计算索引
     */
    fun calcIndex(order: String, values: Collection<T>, target: T) : Pair<Int, Int> {
        val fromIndex = values.indexOf(target)
        // Any other order keyword leaves toIndex equal to fromIndex, which passes the default
        // check and moves the element onto its own position.
        val toIndex = when (order) {
            "UP_INDEX" -> {
                fromIndex - 1
            }
            "DOWN_INDEX" -> {
                fromIndex + 1
            }
            else -> {
                fromIndex
            }
        }
        return Pair(fromIndex, toIndex)
    }
}
