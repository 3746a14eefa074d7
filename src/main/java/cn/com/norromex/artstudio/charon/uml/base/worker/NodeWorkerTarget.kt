package cn.com.norromex.artstudio.charon.uml.base.worker

import org.eclipse.emf.ecore.EObject

/**
 * 节点创建器配置对象
 */
interface NodeWorkerTarget<O : EObject, E : EObject> : WorkerTarget<E> {
    /**
     * 注册节点生成器
     */
    fun registerNodeWorker(worker: WorkerFactory.NodeWorker<in O, in E>)

    /**
     * 获取所有的节点生成器
     */
    fun nodeWorkers(): Collection<WorkerFactory.NodeWorker<in O, in E>>
}
