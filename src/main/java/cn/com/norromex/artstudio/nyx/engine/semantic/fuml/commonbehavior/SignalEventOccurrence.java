/*
 * Represents the arrival of a signal as an event occurrence: it carries a signal instance, matches
 * triggers whose event is a signal event for that signal, and turns the signal's feature values
 * into parameter values. sendTo does nothing until a scope has been set through setScope; once one
 * is set, it hands the occurrence to TriggerEventContext.create. The two getParameterValues
 * variants walk different lists: one takes every stored feature value in stored order, the other
 * takes only the features that the event's signal defines, in that signal's order.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventScope;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.context.TriggerEventContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.FeatureValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.SignalInstance;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.SignalEvent;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Trigger;

public class SignalEventOccurrence extends EventOccurrence {
    
    /**
     * The signal being carried; match and both getParameterValues variants dereference it, so it
     * must be set before any of them is called.
     */
    public SignalInstance signalInstance;
    /**
     * Stays null until setScope is called, and while it is null, sendTo returns without doing
     * anything.
     */
    private EventScope scope;

    @Override
    public void sendTo(Reference target) {
        if(scope == null)
            return;
        
        // Builds the trigger-event context from this occurrence; the returned value is not kept
        // here.
        TriggerEventContext.create(this);
        switch (scope) {
            default:
                break;
        }
        
    }
    /**
     * 
     * @param scope 设置信号作用域为局部或者跨颗树
     */
    public void setScope(EventScope scope) {
        this.scope = scope;
    }
    /**
     * scope: local /  global
     * @return 信号作用域
     */
    public EventScope getScope() {
        return scope;
    }
    
    @Override
    public boolean match(Trigger trigger) {
        boolean matches = false;
        // Triggers with any other kind of event never match, and instanceof is also false when the
        // trigger has no event.
        if(trigger.getEvent() instanceof SignalEvent) {
            SignalEvent event = (SignalEvent) trigger.getEvent();
            matches = this.signalInstance.isInstanceOf(event.getSignal());
        }
        return matches;
    }

    @Override
    public List<ParameterValue> getParameterValues() {
        List<ParameterValue> parameterValues = new ArrayList<>(); 
        List<FeatureValue> memberValues = this.signalInstance.featureValues;
        
        for(FeatureValue feature : memberValues) {
            ParameterValue parameterValue = new ParameterValue();
            // Only the value list is filled; the parameter value gets no parameter reference, and
            // it shares the feature's list object rather than a copy of it.
            parameterValue.values = feature.values;
            parameterValues.add(parameterValue);
        }
        
        return parameterValues;
    }

    @Override
    public List<ParameterValue> getParameterValues(Event event) {
        List<ParameterValue> parameterValues = new ArrayList<>(); 
        if(event instanceof SignalEvent) {
            // Only the features returned for the event's signal are used, in that order, so a
            // receiver expecting that signal's attributes gets them by position.
            List<StructuralFeature> memberFeatures = this.signalInstance.
                    getMemberFeatures(((SignalEvent) event).getSignal());
            for(StructuralFeature feature : memberFeatures) {
                ParameterValue parameterValue = new ParameterValue();
                parameterValue.values = this.signalInstance
                        .getFeatureValue(feature).values;
                parameterValues.add(parameterValue);
            }
        }
        
        // Empty when the event is not a signal event.
        return parameterValues;
    }

}
