/*
 * Creates an edge lazily: on execution it reads owner, instance, feature, source and target from
 * their suppliers, records the instance as the deferred result, then runs the edge workers and the
 * plain workers over it. The worker lists come from the delegated EdgeWorkerTarget, a
 * DefaultEdgeWorkerTarget unless one is passed in.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.edge

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.worker.DefaultEdgeWorkerTarget
import cn.com.norromex.artstudio.charon.uml.base.worker.EdgeWorkerTarget
import cn.com.norromex.artstudio.command.EdgeDeferredResult
import jakarta.inject.Provider
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

class EdgeCreateCommand<O : EObject, E : EObject, S : EObject, T : EObject>(
    private val ownerSupplier: Supplier<O>,
    private val instanceSupplier: Supplier<E>,
    private val sourceSupplier: Supplier<S>,
    private val targetSupplier: Supplier<T>,
    private val featureProvider: Provider<EStructuralFeature?>,
    private val workerTarget: EdgeWorkerTarget<O, E, S, T> = DefaultEdgeWorkerTarget(),
) : DeferredResultCommand<E>(),
    EdgeDeferredResult<E, S, T>,
    EdgeWorkerTarget<O, E, S, T> by workerTarget {

    override fun getRootObject(): EObject = ownerSupplier.get()


    override fun doExecute() {
        val owner: O = ownerSupplier.get()
        val instance: E = instanceSupplier.get()
        val feature = featureProvider.get()
        val source: S = sourceSupplier.get()
        val target: T = targetSupplier.get()

        // Set before the workers run, so the result is already recorded even if a worker throws.
        setDeferredResult(instance)

        apply(owner, instance, source, target, feature)
    }


    fun apply(
        owner: O?,
        instance: E,
        source: S,
        target: T,
        feature: EStructuralFeature?,
    ) {
        // Edge workers get the full context and run before the plain workers, which see only the
        // instance.
        edgeWorkers().forEach { it.apply(instance, owner, source, target, feature) }

        workers().forEach {
            it.apply(instance)
        }
    }


    /**
     * Returns the supplier itself, so the source is resolved only when the caller calls get.
     */
    override val sourceDeferredResult: Supplier<S> get() {
        return sourceSupplier
    }

    override val targetDeferredResult: Supplier<T> get() {
        return targetSupplier
    }
}
