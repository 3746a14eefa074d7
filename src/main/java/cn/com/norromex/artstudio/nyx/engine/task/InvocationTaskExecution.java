/*
 * Adapts a semantic Execution into a schedulable task: execute runs the wrapped execution's
 * executeHook, while resume, terminate and suspend do nothing.
 */
package cn.com.norromex.artstudio.nyx.engine.task;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.schedule.task.TaskExecution;

public class InvocationTaskExecution extends TaskExecution {

    /**
     * Set only by the constructor; execute throws NullPointerException if it was given null.
     */
    private Execution doActivityExecution;

    public InvocationTaskExecution(Execution execution) {
        this.doActivityExecution = execution;
    }

    @Override
    public void execute() {
        this.doActivityExecution.executeHook();
    }

    @Override
    public void resume() {

    }

    @Override
    public void terminate() {

    }

    @Override
    public void suspend() {

    }

}
