/*
 * Keeps plain workers and node workers in two separate lists, in the order they were registered.
 * workers() and nodeWorkers() hand back those same mutable lists, so callers see later
 * registrations; duplicates are not filtered.
 */
package cn.com.norromex.artstudio.charon.uml.base.worker

import org.eclipse.emf.ecore.EObject

/**
 * 可配置的创建器配置对象
 */
internal class DefaultNodeWorkerTarget<O : EObject, E : EObject> : NodeWorkerTarget<O, E> {
    private val workerCollections = mutableListOf<WorkerFactory.Worker<in E>>()
    private val nodeWorkerCollections = mutableListOf<WorkerFactory.NodeWorker<in O, in E>>()

    override fun registerWorker(worker: WorkerFactory.Worker<in E>) {
        workerCollections.add(worker)
    }

    override fun registerNodeWorker(worker: WorkerFactory.NodeWorker<in O, in E>) {
        nodeWorkerCollections.add(worker)
    }

    override fun workers(): Collection<WorkerFactory.Worker<in E>> = workerCollections

    override fun nodeWorkers(): Collection<WorkerFactory.NodeWorker<in O, in E>> = nodeWorkerCollections

}
