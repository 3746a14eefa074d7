/*
 * Wraps a behavior as a schedulable task: executing it asks the locus's executor to start the
 * behavior as a class with no inputs.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.task

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import cn.com.norromex.artstudio.nyx.schedule.task.TaskExecution

import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.Class

/**
 * @property locus 虚拟机（边界场）
 * @property behavior 行为
 */
class BehaviorTaskExecution(
    val locus: Locus,
    val behavior: Behavior
) : TaskExecution() {

    override fun execute() {
        // The cast throws ClassCastException unless behavior is a Class.
        locus.executor.start(behavior as Class, null)
    }

    override fun terminate() {

    }

    override fun suspend() {

    }

    override fun resume() {

    }
}
