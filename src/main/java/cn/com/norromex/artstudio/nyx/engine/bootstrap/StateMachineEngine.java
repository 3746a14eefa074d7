/*
 * Runs one UML state machine on the engine's shared execution loop. The behavior is set first; run
 * then wraps it in a BehaviorTaskExecution on the injected SM_Locus and runs the loop. Afterwards
 * it cleans the behavior's session stage and posts an executor-stop notice.
 */
package cn.com.norromex.artstudio.nyx.engine.bootstrap;

import cn.com.norromex.artstudio.nyx.engine.ExecutionLoopWrapper;
import cn.com.norromex.artstudio.nyx.engine.ExtKt;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci.SM_Locus;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.task.BehaviorTaskExecution;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.Inject;

import org.eclipse.uml2.uml.Behavior;

public class StateMachineEngine implements Runnable {

    @Inject
    private SM_Locus stmLocus;

    @Inject
    private ClientService service;

    private Behavior behavior;

    @Inject
    private Notifier notifier;

    private void executeBefore() {
    }

    private void executeAfter() {
        service.getStageService().cleanSessionStage(ExtKt.getID(behavior));
        if (notifier != null) {
            notifier.postExecutorStop(behavior);
        }
    }

    /**
     * Exceptions are printed and swallowed, and finally makes the stage cleanup and stop notice
     * happen even when execution fails.
     */
    @Override
    public void run() {
        try {
            executeBefore();
            execute(getBehavior());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            executeAfter();
        }
    }

    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }

    public void execute(Behavior behavior) {
        BehaviorTaskExecution execution = new BehaviorTaskExecution(stmLocus, behavior);

        // include only adds the execution to the shared loop; the following run call is what
        // drives it, and this method returns once that run returns.
        ExecutionLoopWrapper.INSTANCE.getLoop().include(execution);
        ExecutionLoopWrapper.INSTANCE.getLoop().run();
    }

}
