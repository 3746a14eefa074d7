/*
 * doAction empties the target pin and builds a fresh SignalInstance, setting its attributes from
 * the argument pins. It then posts one occurrence, scoped to EventScope.ALL, through the
 * environment's notifier.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventScope;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.SignalEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.SignalInstance;

import java.util.List;

import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Signal;

/**
 * Builds an instance of the signal from the argument pins (one per signal attribute, in order) and
 * posts it to the run's event queues, where accept event actions waiting for it pick it up.
 */
public class SendSignalActionActivation extends ActionActivation {

    @Override
    public void doAction() {
        SendSignalAction action = (SendSignalAction) this.node;
        Signal signal = action.getSignal();
        if (action.getTarget() != null) {
            // The target's values are taken and dropped before the null-signal check, so the pin
            // is emptied in either case.
            this.takeTokens(action.getTarget());
        }
        if (signal == null) {
            return;
        }
        SignalInstance signalInstance = new SignalInstance();
        signalInstance.type = signal;
        signalInstance.createFeatureValues();
        List<Property> attributes = signal.getAllAttributes();
        List<InputPin> arguments = action.getArguments();
        // Attributes and arguments pair by position. With 3 attributes and 2 arguments, the third
        // attribute keeps the value that createFeatureValues gave it.
        for (int i = 0; i < attributes.size() && i < arguments.size(); i++) {
            signalInstance.setFeatureValue(attributes.get(i), this.takeTokens(arguments.get(i)), 0);
        }
        SignalEventOccurrence eventOccurrence = new SignalEventOccurrence();
        eventOccurrence.signalInstance = signalInstance;
        eventOccurrence.setScope(EventScope.ALL);
        EnvironmentContext context = this.getEnvironment();
        // With no environment or notifier the signal is built but never posted.
        if (context != null && context.getNotifier() != null) {
            context.getNotifier().postSignalEventSend(eventOccurrence);
        }
    }
}
