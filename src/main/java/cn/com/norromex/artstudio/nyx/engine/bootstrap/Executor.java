/*
 * Central entry point that starts a UML behavior on the engine and reacts to lifecycle events.
 * Plain activities and state machines are queued as tasks on a BufferWorker, while activities with
 * the behaviorTree::BehaviorTree stereotype run directly through the injected behavior-tree
 * executor on the calling thread. It keeps the CountDown of running elements up to date through
 * StopLocks and increment/decrement calls, and it resets the shared PauseTag on each start. Its
 * lifecycle runs start, stop, then rebuild: stop halts the worker and clears the count-down, and
 * rebuild makes a fresh worker for later runs.
 */
package cn.com.norromex.artstudio.nyx.engine.bootstrap;

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeExecutorAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.concurrency.BufferWorker;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventScope;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.StatusContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.SignalEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.SignalInstance;
import cn.com.norromex.artstudio.nyx.engine.semantic.lifecycle.ILifecycle;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.ISubscriber;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.CountDown;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.PauseTag;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.StopLock;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.Inject;

import java.util.List;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StateMachine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Executor implements ISubscriber, ILifecycle {

    private static final Logger logger = LoggerFactory.getLogger(Executor.class);

    @Inject
    private ActivityEngine activityEngine;
    @Inject
    private StateMachineEngine stateMachineEngine;
    @Inject
    @BehaviorTreeExecutorAnnotation
    private cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor executor;

    @Inject
    private CountDown countDown;
    @Inject
    private Notifier notifier;
    @Inject
    @StateMachineEventQueueAnnotation
    private EventQueue stmEventQueue;
    @Inject
    @ActivityEventQueueAnnotation
    private EventQueue actEventQueue;
    @Inject
    private ClientService clientService;
    @Inject
    private PauseTag pauseTag;

    @Inject
    private org.eclipse.uml2.uml.Model model;

    /**
     * Replaced by rebuild, so other code must not keep its own reference to this worker across a
     * stop and rebuild.
     */
    private BufferWorker worker = new BufferWorker("executor", 12, 30);

    @Override
    public void start() {
        worker.start();
    }

    @Override
    public void stop() {
        worker.stop();
        countDown.clear();
    }

    @Override
    public void rebuild() {
        // Creates a new worker with the same name and settings; nothing queued on the old worker
        // is moved over, and the count-down is rebuilt alongside it.
        worker = new BufferWorker("executor", 12, 30);
        countDown.rebuild();
    }

    @Override
    public boolean isStart() {
        // Always reports false, whatever the worker's state.
        return false;
    }

    /**
     * Starting resets the pause flag first, so a run begun after a pause does not start paused.
     * Behaviors that are neither Activity nor StateMachine only get the console message and the
     * pause reset.
     */
    public void start(Behavior behavior) {
        clientService.getConsoleService().info("start");

        pauseTag.setTag(false);
        if (behavior instanceof Activity) {
            // Activities carrying the behaviorTree::BehaviorTree stereotype bypass the worker and
            // the ActivityEngine; execute runs on the caller's thread with a null second argument
            // and an empty list.
            if (behavior.getAppliedStereotype("behaviorTree::BehaviorTree") != null) {
                logger.info("[Event][Execute] {}", behavior.getName());
                executor.execute(behavior, null, List.of());
            } else {
                // ActivityEngine is a singleton, so the behavior stored here is the one it runs
                // when the worker reaches this task.
                activityEngine.setBehavior(behavior);
                worker.start();
                worker.add(activityEngine);
            }
        } else if (behavior instanceof StateMachine) {
            worker.start();
            worker.add(() -> {
                // The engine is a singleton with one behavior field, so setting it and running
                // happen under one lock; two queued state machines cannot interleave between the
                // set and the run.
                synchronized (stateMachineEngine) {
                    stateMachineEngine.setBehavior(behavior);
                    stateMachineEngine.run();
                }
            });
        }
    }

    public PauseTag getPauseTag() {
        return pauseTag;
    }

    public void newTask(Runnable runnable) {
        worker.add(runnable);
    }

    /**
     * The lock is put into the count-down before postBehaviorStart is sent, and it is returned so
     * the caller holds the same object the count-down tracks.
     */
    public StopLock initStopLock(NamedElement element) {
        StopLock stopLock = new StopLock(element);
        countDown.put(stopLock);
        notifier.postBehaviorStart(stopLock);
        return stopLock;
    }

    /**
     * Delegates to CountDown, keyed by both the owning behavior and the element.
     */
    public void countDownIncrement(NamedElement behavior, NamedElement element) {
        countDown.increment(behavior, element);
    }

    public void countDownDecrement(NamedElement behavior, NamedElement element) {
        countDown.decrement(behavior, element);
    }

    /**
     * A null signal is ignored. The event occurrence carries a copy of the new SignalInstance, is
     * given scope ALL and is sent with a null target.
     */
    public void sendSignal(Signal signal) {
        if (signal != null) {
            SignalInstance signalInstance = new SignalInstance();
            signalInstance.type = signal;

            SignalEventOccurrence signalEventInTarget = new SignalEventOccurrence();
            signalEventInTarget.signalInstance = (SignalInstance) signalInstance.copy();
            signalEventInTarget.setScope(EventScope.ALL);
            signalEventInTarget.sendTo(null);
        }
    }

    @Override
    public void action(Context context) {
        // The cast comes before the switch, so any context passed in must be a StatusContext even
        // for events other than 1 and 2.
        StatusContext statusContext = (StatusContext) context;
        // event 1 starts the given behavior, event 2 stops the executor
        switch (context.getEvent()) {
            case 1: {
                // The element is cast to Behavior, so event 1 needs a context whose element is a
                // UML Behavior. Events other than 1 and 2 are ignored.
                start((Behavior) statusContext.getElement());
                break;
            }
            case 2: {
                stop();
                break;
            }
            default:
                break;
        }
    }

}
