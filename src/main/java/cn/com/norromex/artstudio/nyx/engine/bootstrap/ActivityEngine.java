/*
 * Runs one UML behavior per call to run, using the behavior set through setBehavior beforehand.
 * Each run registers subscribers once, starts the event queue, creates a stop lock for the
 * behavior, hands the behavior to the injected activity executor and blocks on the lock. Whatever
 * happens, the finally block posts the behavior stop when a lock exists, clears the stage keyed by
 * the behavior's id and posts the executor stop.
 */
package cn.com.norromex.artstudio.nyx.engine.bootstrap;

import cn.com.norromex.artstudio.nyx.engine.ExtKt;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.ActivityContextAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.BusData;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutorAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Event;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.SubscriberManager;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.StatusStore;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.StopLock;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.Inject;
import com.google.inject.Provider;

import java.util.ArrayList;

import org.eclipse.uml2.uml.Behavior;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task queued on Executor's worker that runs an activity as token flow. Before the first run it
 * subscribes the run's event queues, bus data and status store to the notifier. The run waits for
 * the nodes still counted on its stop lock, then clears the session stage and posts the executor
 * stop.
 */
public class ActivityEngine implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(ActivityEngine.class);

    @Inject
    @ActivityContextAnnotation
    private Provider<EnvironmentContext> contextProvider;
    @Inject
    @ActivityExecutorAnnotation
    private Provider<cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor> activityExecutor;
    @Inject
    private ClientService clientService;
    @Inject
    private Notifier notifier;
    @Inject
    private SubscriberManager subscriberManager;
    @Inject
    private EventQueue eventQueue;
    @Inject
    @ActivityEventQueueAnnotation
    private cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue activityEventQueue;
    @Inject
    @StateMachineEventQueueAnnotation
    private cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue stateMachineEventQueue;
    @Inject
    private BusData busData;
    @Inject
    private StatusStore statusStore;

    /**
     * Behavior run by the next call to run; it has to be set before run is invoked.
     */
    private Behavior behavior;

    /**
     * Guarded by the synchronized subscribe, so the registrations happen once per instance however
     * many runs there are.
     */
    private boolean subscribed = false;

    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void run() {
        // Read once so the same behavior is started, logged and cleaned up even if setBehavior is
        // called during the run.
        Behavior behavior = this.behavior;
        // Stays null if anything throws before initStopLock returns, so the finally block then
        // skips postBehaviorStop.
        StopLock stopLock = null;
        try {
            EnvironmentContext context = contextProvider.get();
            subscribe();
            // Started only after subscribe has registered it for its events.
            eventQueue.start();
            stopLock = context.executor().initStopLock(behavior);
            activityExecutor.get().execute(behavior, null, new ArrayList<>());
            stopLock.waitStop();
        } catch (Exception e) {
            // Failures are logged and posted as an executor exception; the finally block still
            // cleans up.
            logger.error("activity {} failed", behavior.getName(), e);
            notifier.postExecutorException(e, e.getMessage());
        } finally {
            if (stopLock != null) {
                notifier.postBehaviorStop(stopLock);
            }
            // The stage is keyed by the behavior's resource URI fragment from ExtKt.getID.
            clientService.getStageService().cleanSessionStage(ExtKt.getID(behavior));
            notifier.postExecutorStop(behavior);
        }
    }

    private synchronized void subscribe() {
        if (subscribed) {
            return;
        }
        subscribed = true;
        // Event queue, bus data and status store all subscribe to executor stop; status store also
        // gets the four behavior lifecycle events below.
        subscriberManager.register(Event.EXECUTOR_STOP, eventQueue, busData, statusStore);
        subscriberManager.register(Event.SIGNAL_EVENT_SEND, eventQueue, activityEventQueue, stateMachineEventQueue);
        subscriberManager.register(Event.TIME_EVENT_SEND, eventQueue);
        subscriberManager.register(Event.EVENT_WAIT, eventQueue);
        subscriberManager.register(Event.BEHAVIOR_START, statusStore);
        subscriberManager.register(Event.BEHAVIOR_PAUSED, statusStore);
        subscriberManager.register(Event.BEHAVIOR_RESUME, statusStore);
        subscriberManager.register(Event.BEHAVIOR_STOP, statusStore);
    }
}
