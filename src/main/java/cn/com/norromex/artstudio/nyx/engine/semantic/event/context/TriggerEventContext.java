/*
 * Context with event code 20 that carries one EventOccurrence as its payload. Sending it to an
 * AbstractEventQueue through action passes the occurrence on to doEvent.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event.context;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

public class TriggerEventContext extends OverrideContext<EventOccurrence> {
   private final EventOccurrence eventOccurrence;
    private TriggerEventContext(int event,EventOccurrence eventOccurrence) {
        super(event,null);
        this.eventOccurrence=eventOccurrence;
    }

      /**
       * The only way to build one, since the constructor is private. It fixes the code at 20 and
       * leaves the element null.
       */
      public static TriggerEventContext create(EventOccurrence eventOccurrence){
        return new TriggerEventContext(20,eventOccurrence);
      }

    @Override
    public EventOccurrence getPayload() {
        return eventOccurrence;
    }
}
