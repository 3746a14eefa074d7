package cn.com.norromex.artstudio.charon.uml.base.worker

import org.eclipse.emf.ecore.EObject

/**
 * 边创建器配置对象
 */
interface EdgeWorkerTarget<O : EObject, E : EObject, S : EObject, T : EObject> : WorkerTarget<E> {
    /**
     * 注册边生成器
     */
    fun registerEdgeWorker(worker: WorkerFactory.EdgeWorker<in O, in E, in S, in T>)

    /**
     * 获取所有的边生成器
     */
    fun edgeWorkers(): Collection<WorkerFactory.EdgeWorker<in O, in E, in S, in T>>
}
