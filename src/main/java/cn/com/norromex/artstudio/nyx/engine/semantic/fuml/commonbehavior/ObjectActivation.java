package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.uml2.uml.Behavior;

/**
 * The active part of an object: its pool of pending event occurrences, the accepters waiting for
 * them, and the executions of its classifier behaviors.
 */
public class ObjectActivation {

    public Object_ object;

    public List<EventOccurrence> eventPool = new CopyOnWriteArrayList<>();

    public List<EventAccepter> waitingEventAccepters = new CopyOnWriteArrayList<>();

    public List<Execution> classifierBehaviorExecutions = new ArrayList<>();

    /**
     * Starts the classifier behavior of the classifier: the classifier itself when it is a
     * behavior. A null classifier starts the classifier behavior of every type of the object.
     */
    public void startBehavior(org.eclipse.uml2.uml.Class classifier, List<ParameterValue> inputs) {
        if (classifier == null) {
            for (Object type : new ArrayList<>(this.object.types)) {
                if (type instanceof org.eclipse.uml2.uml.Class) {
                    this.startBehavior((org.eclipse.uml2.uml.Class) type, inputs);
                }
            }
            return;
        }
        Behavior behavior = classifier instanceof Behavior ? (Behavior) classifier : classifier.getClassifierBehavior();
        if (behavior == null) {
            return;
        }
        Execution execution = this.object.locus.getFactory().createExecution(behavior, this.object);
        if (inputs != null) {
            for (ParameterValue input : inputs) {
                execution.setParameterValue(input);
            }
        }
        this.classifierBehaviorExecutions.add(execution);
        Debug.println("[startBehavior] " + behavior.getName());
        execution.execute();
    }

    public void stop() {
        for (Execution execution : this.classifierBehaviorExecutions) {
            execution.terminate();
        }
        this.classifierBehaviorExecutions.clear();
        this.waitingEventAccepters.clear();
        this.eventPool.clear();
    }

    public void register(EventAccepter accepter) {
        this.waitingEventAccepters.add(accepter);
    }

    public void unregister(EventAccepter accepter) {
        this.waitingEventAccepters.remove(accepter);
    }

    public void send(EventOccurrence eventOccurrence) {
        this.eventPool.add(eventOccurrence);
        this.notifyEventArrival();
    }

    public void notifyEventArrival() {
        this._send(new ArrivalSignal());
    }

    /**
     * Handles the arrival of an occurrence. Here it is dispatched at once, on the sending thread.
     */
    public void _send(ArrivalSignal signal) {
        this.dispatchNextEvent();
    }

    public EventOccurrence getNextEvent() {
        GetNextEventStrategy strategy = (GetNextEventStrategy) this.object.locus.getFactory().getStrategy("getNextEvent");
        return strategy.retrieveNextEvent(this);
    }

    /**
     * Hands the next pending occurrence to the first accepter that matches it. An occurrence that
     * no accepter matches is lost.
     */
    public void dispatchNextEvent() {
        if (this.eventPool.isEmpty()) {
            return;
        }
        EventOccurrence eventOccurrence = this.getNextEvent();
        if (eventOccurrence == null) {
            return;
        }
        for (EventAccepter accepter : this.waitingEventAccepters) {
            if (accepter.match(eventOccurrence)) {
                this.waitingEventAccepters.remove(accepter);
                accepter.accept(eventOccurrence);
                return;
            }
        }
        Debug.println("[dispatchNextEvent] no accepter for " + eventOccurrence);
    }
}
