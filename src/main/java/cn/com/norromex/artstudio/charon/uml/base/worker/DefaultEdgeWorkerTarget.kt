/*
 * Keeps plain workers and edge workers in two separate lists, in the order they were registered.
 * workers() and edgeWorkers() return those same mutable lists, so later registrations show through
 * them. Registering a worker twice keeps both entries.
 */
package cn.com.norromex.artstudio.charon.uml.base.worker

import org.eclipse.emf.ecore.EObject

internal class DefaultEdgeWorkerTarget<O : EObject, E : EObject, S : EObject, T : EObject> : EdgeWorkerTarget<O, E, S, T> {
    private val workerCollections = mutableListOf<WorkerFactory.Worker<in E>>()
    private val edgeWorkerCollections = mutableListOf<WorkerFactory.EdgeWorker<in O, in E, in S, in T>>()

    override fun registerWorker(worker: WorkerFactory.Worker<in E>) {
        workerCollections.add(worker)
    }

    override fun registerEdgeWorker(worker: WorkerFactory.EdgeWorker<in O, in E, in S, in T>) {
        edgeWorkerCollections.add(worker)
    }

    override fun workers(): Collection<WorkerFactory.Worker<in E>> = workerCollections

    override fun edgeWorkers(): Collection<WorkerFactory.EdgeWorker<in O, in E, in S, in T>> = edgeWorkerCollections
}
