/*
 * A deferred-result command that produces a node and hands it to workers. Each doExecute reads the
 * owner, instance and feature from their suppliers and records the instance as the deferred
 * result. Node workers then run with the instance, owner and feature, followed by plain workers
 * with the instance alone. Worker lists come from the delegated NodeWorkerTarget.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.node

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.worker.DefaultNodeWorkerTarget
import cn.com.norromex.artstudio.charon.uml.base.worker.NodeWorkerTarget

import jakarta.inject.Provider

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 图元创建指令，即在创建或执行指令内设置宿主字段（宿主列表/对象）以关联目标节点的创建指令。
 *
 * @param ownerSupplier 当前指令操作的宿主对象（根对象）及向上提供方法
 * @param instanceSupplier 被创建的对象
 * @param featureProvider 当前创建的结构特性提供方法，给出当前应调用的结构特性元类型
 * @param workerTarget 注入，用于聚合需要支持的工作项的结果
 */
class NodeCreateCommand<O : EObject, E : EObject>(
    private val ownerSupplier: Supplier<O>,
    private val instanceSupplier: Supplier<E>,
    private val featureProvider: Provider<out EStructuralFeature?>,
    workerTarget: NodeWorkerTarget<out O, out E> = DefaultNodeWorkerTarget(),
) : DeferredResultCommand<E>(), NodeWorkerTarget<O, E> by workerTarget as NodeWorkerTarget<O, E> {

    /**
     * Asks the supplier again, so it may return a different object from the owner used during
     * execution if the supplier is not stable.
     */
    override fun getRootObject(): EObject = ownerSupplier.get()

    override fun doExecute() {
        val owner: O = ownerSupplier.get()
        val instance: E = instanceSupplier.get()
        val feature = featureProvider.get()
        // Stored before any worker runs, so the result is already set when a worker fails.
        setDeferredResult(instance)
        apply(owner, instance, feature)
    }

    /**
     * Owner and feature may be null here. Node workers always run before plain workers.
     */
    fun apply(owner: O?, instance: E, feature: EStructuralFeature?) {
        nodeWorkers().forEach { it.apply(instance, owner, feature) }
        workers().forEach { it.apply(instance) }
    }

}
