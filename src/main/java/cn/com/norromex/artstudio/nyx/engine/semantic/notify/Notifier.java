/*
 * Publishes engine notifications. Each post method builds a Context through a factory of
 * StatusContext, EventContext or MonitorLogContext, then wraps delivery in a task handed to a
 * named BufferWorker. The task later calls SubscriberManager.notifyEvent. The worker is started in
 * the constructor, and restart swaps in a newly started one.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.notify;

import cn.com.norromex.artstudio.nyx.engine.semantic.concurrency.BufferWorker;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.StatusContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event.EventContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.MonitorLogContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.ILock;

import com.google.inject.Inject;

import java.util.Map;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.NamedElement;

public class Notifier {

    /**
     * restart replaces this with a fresh, started worker without touching the old one.
     */
    private BufferWorker worker = new BufferWorker("notifier");

    /**
     * Guice injects this field after the constructor has run; the lambda in post reads it when the
     * task runs, not when the task is queued.
     */
    @Inject
    private SubscriberManager subscriberManager;

    public Notifier() {
        worker.start();
    }

    /**
     * Tasks posted after this call go to the new worker.
     */
    public void restart() {
        worker = new BufferWorker("notifier");
        worker.start();
    }

    public void postExecutorStart(Behavior behavior) {
        post(StatusContext.executorStartContext(behavior));
    }

    public void postExecutorException(Exception exception, String message) {
        post(StatusContext.executorExceptionContext(exception, message));
    }

    public void postExecutorStop() {
        // Sends a stop context with a null behavior.
        post(StatusContext.executorStopContext(null));
    }

    public void postExecutorStop(Behavior behavior) {
        post(StatusContext.executorStopContext(behavior));
    }

    public void postBehaviorPaused(ILock lock) {
        post(StatusContext.behaviorPausedContext(lock));
    }

    public void postBehaviorStart(ILock lock) {
        post(StatusContext.behvaiorStartContext(lock));
    }

    public void postBehaviorResume(ILock lock) {
        post(StatusContext.behaviorResumeContext(lock));
    }

    public void postBehaviorStop(ILock lock) {
        post(StatusContext.behaviorStopContext(lock));
    }

    public void postSignalEventSend(EventOccurrence eventOccurrence) {
        post(EventContext.signalEventSendContext(eventOccurrence));
    }

    public void postTimeEventSend(EventOccurrence eventOccurrence) {
        post(EventContext.timeEventSendContext(eventOccurrence));
    }

    public void postEventWait(ILock lock) {
        post(EventContext.eventWaitContext(lock));
    }

    public void postMonitorLog(NamedElement element, Map<String, String> logMap) {
        post(MonitorLogContext.newMonitorLogContext(element, logMap));
    }

    public void post(Context context) {
        // The lambda captures the context, and the lookup of subscribers by event code happens
        // only when the task runs.
        worker.add(() -> subscriberManager.notifyEvent(context));
    }

}
