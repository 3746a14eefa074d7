/*
 * Adds state-machine ordering to the object activation's event pool. Completion events are kept at
 * the front of eventPool, and getNextEvent takes them before any other event. Deferred events wait
 * in a separate pool until the state that deferred them releases them back into eventPool, just
 * after the completion events. getNextEvent unwraps a released deferred event to the occurrence it
 * holds, and _send starts an EventDispatchTaskExecution bound to this activation instead of
 * queuing the signal.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.commonbehavior.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ArrivalSignal;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ObjectActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.ICompletionEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.IDeferredEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.IStateActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl.CompletionEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl.DeferredEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.task.EventDispatchTaskExecution;

import java.util.ArrayList;
import java.util.List;

public class SM_ObjectActivation extends ObjectActivation {
  public List<IDeferredEventOccurrence> deferredEventPool = new ArrayList<>();

  public ICompletionEventOccurrence getNextCompletionEvent() {
    ICompletionEventOccurrence completionEvent = null;

    // Scans from the front and removes the first completion event found; the loop condition stops
    // the scan right after that removal.
    for(int i = 0; completionEvent == null && i < this.eventPool.size(); ++i) {
      if (this.eventPool.get(i) instanceof ICompletionEventOccurrence) {
        completionEvent = (ICompletionEventOccurrence)this.eventPool.get(i);
        this.eventPool.remove(i);
      }
    }

    return completionEvent;
  }

  public int getDeferredEventInsertionIndex() {
    int index = 0;

    // Counts the completion events in the whole pool; because register keeps them at the front,
    // the count is also the index just past them. For example, a pool of [C, C, S] gives 2.
    for(int i = 0; i < this.eventPool.size(); ++i) {
      if (this.eventPool.get(i) instanceof CompletionEventOccurrence) {
        ++index;
      }
    }

    return index;
  }

  @Override
  public EventOccurrence getNextEvent() {
    IEventOccurrence nextEvent = this.getNextCompletionEvent();
    if (nextEvent == null) {
      nextEvent = super.getNextEvent();
      // Deferred events come back wrapped, and the caller receives the original occurrence.
      if (nextEvent instanceof DeferredEventOccurrence) {
        nextEvent = ((IDeferredEventOccurrence)nextEvent).getDeferredEventOccurrence();
      }
    }

    // Returns null when nothing is queued or the event is not an EventOccurrence.
    if (nextEvent instanceof EventOccurrence) {
      return (EventOccurrence)nextEvent;
    } else {
      return null;
    }
  }

  public void register(ICompletionEventOccurrence completionEventOccurrence) {
    int insertionIndex;
    boolean insertionPointFound;
    // Finds the first non-completion event, so a new completion event goes after existing ones but
    // ahead of all others. For example, [C1, S] plus C2 becomes [C1, C2, S].
    for (insertionIndex = 0, insertionPointFound = false; !insertionPointFound && insertionIndex < this.eventPool.size(); ) {
      insertionPointFound = !(this.eventPool.get(insertionIndex) instanceof CompletionEventOccurrence);
      if (!insertionPointFound) {
        ++insertionIndex;
      }
    }

    // Only EventOccurrence instances enter eventPool; others are dropped without notification.
    if (completionEventOccurrence instanceof EventOccurrence) {
      this.eventPool.add(insertionIndex, (EventOccurrence)completionEventOccurrence);
      this.notifyEventArrival();
    }

  }

  public void register(IDeferredEventOccurrence deferredEventOccurrence) {
    this.deferredEventPool.add(deferredEventOccurrence);
  }

  public void releaseDeferredEvents(IStateActivation deferringState) {
    List<IDeferredEventOccurrence> releasedEvents = new ArrayList<>();
    for (IDeferredEventOccurrence eventOccurrence : this.deferredEventPool) {
      if (eventOccurrence.getConstrainingStateActivation() == deferringState) {
        releasedEvents.add(eventOccurrence);
      }
    }

    // Released events are removed from the deferred pool before reinsertion, so each one is
    // released only once.
    this.deferredEventPool.removeAll(releasedEvents);
    // Released events keep their deferral order and are inserted after the completion events. For
    // example, [C, S] with released D1 and D2 becomes [C, D1, D2, S].
    int insertionPoint = this.getDeferredEventInsertionIndex();
    int i = 0;

    while(i < releasedEvents.size()) {
      IDeferredEventOccurrence event = releasedEvents.get(i);
      if (event instanceof DeferredEventOccurrence) {
        this.eventPool.add(insertionPoint, (DeferredEventOccurrence)event);
        // Arrival is notified once per inserted event.
        this.notifyEventArrival();
        ++insertionPoint;
        ++i;
      }
    }

    releasedEvents.clear();
  }

  /**
   * Returns the live pool, so changes made by the caller affect this activation.
   */
  public List<IDeferredEventOccurrence> getDeferredEvents() {
    return this.deferredEventPool;
  }

  @Override
  public void _send(ArrivalSignal signal) {
    EventDispatchTaskExecution execution = new EventDispatchTaskExecution();
    execution.setEventHandle(this);
    execution.newSignalArrival();
  }
}
