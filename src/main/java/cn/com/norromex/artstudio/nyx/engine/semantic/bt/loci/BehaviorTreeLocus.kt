/*
 * Binds the behavior-tree execution factory and executor into one locus and gives the factory a
 * back-reference to it.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractLocus
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.ExecutionFactory
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor

import com.google.inject.Inject

class BehaviorTreeLocus @Inject constructor(
        @BehaviorTreeExecutionFactoryAnnotation factory: ExecutionFactory,
        @BehaviorTreeExecutorAnnotation executor: Executor
) : AbstractLocus(factory, executor) {

    /**
     * Without this back-reference the factory could not give the locus to the activations it
     * builds.
     */
    init {
        factory.locus = this
    }
}
