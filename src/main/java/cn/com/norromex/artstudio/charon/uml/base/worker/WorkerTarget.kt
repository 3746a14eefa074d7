/*
 * Holds the workers for E, and the in projection also accepts workers written for any supertype of
 * E.
 */
package cn.com.norromex.artstudio.charon.uml.base.worker

import org.eclipse.emf.ecore.EObject

interface WorkerTarget<E : EObject> {

    fun registerWorker(worker: WorkerFactory.Worker<in E>)

    fun workers(): Collection<WorkerFactory.Worker<in E>>
}
