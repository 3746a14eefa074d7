/*
 * Models an occurrence of a time event: it matches only a trigger whose event is the very
 * TimeEvent object it holds, and timer blocks the calling thread for the delay written in that
 * event's when expression. timer reads the expression as a string literal, takes the first number
 * followed by a seconds or milliseconds unit, converts it to milliseconds and sleeps. Any missing
 * or unusable piece makes it return at once without waiting. The occurrence carries no data:
 * getParameterValues yields one parameter value with nothing added to it, and the event-specific
 * variant returns null.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.TimeEvent;
import org.eclipse.uml2.uml.TimeExpression;
import org.eclipse.uml2.uml.Trigger;

public class TimeEventOccurrence extends EventOccurrence {
    
    /**
     * The event this occurrence stands for; match compares against it by identity and timer reads
     * its when expression.
     */
    public TimeEvent timeEvent;
    
    @Override
    public boolean match(Trigger trigger) {
        boolean matches = false;
        Event event = trigger.getEvent();
        if(event instanceof TimeEvent) {
            TimeEvent matchedEvent = (TimeEvent) event;
            // Identity comparison: a different TimeEvent object with the same expression does not
            // match.
            matches = this.timeEvent == matchedEvent;
        }
        return matches;
    }
    
    @Override
    public List<ParameterValue> getParameterValues() {
        List<ParameterValue> parameterValues = new ArrayList<>();
        ParameterValue parameterValue = new ParameterValue();
        List<Value> values = new ArrayList<>();
        parameterValue.values.addAll(values);
        parameterValues.add(parameterValue);
        return parameterValues;
    }
    
    public void timer() {
        TimeExpression  timeExpression = timeEvent.getWhen();
        if(timeExpression == null) {
            return;
        }
        
        // The cast assumes the expression is a LiteralString; any other value specification throws
        // ClassCastException here.
        LiteralString expr = (LiteralString) timeExpression.getExpr();
        String exprValue = expr.getValue();
        if(exprValue.isEmpty()){
            return;
        }
        // a number followed by the unit "s" (seconds) or "ms" (milliseconds)
        Pattern pattern = Pattern.
            compile("(?<value>[0-9]*\\.?[0-9]+)\\s*(?<unit>[S|s]|[M|m][S|s])");
        // find searches anywhere in the text, so "after 2.5 s" yields the value 2.5 and the unit
        // s.
        Matcher matcher = pattern.matcher(exprValue);
        if(!matcher.find())
            return;
        
        String valueG = matcher.group("value");
        String unitG = matcher.group("unit");
        
        Integer value = null;
        // Seconds may be fractional: "1.5s" gives 1.5 * 1000 = 1500 ms, with any remaining
        // fraction of a millisecond truncated by intValue.
        if(unitG.equalsIgnoreCase("s")) {
            Double seconds = Double.valueOf(valueG);
            if(seconds != null) {
                seconds *= 1000;
                value = seconds.intValue();
            }                
        }else if(!valueG.contains(".")) {
            value = Integer.valueOf(valueG);
        }
        
        if(value == null) {
            return;
        }

        try {
            Debug.println("sleep " + value);
            // Blocks the calling thread itself for the whole delay; no separate timer thread is
            // used.
            TimeUnit.MILLISECONDS.sleep(value);
            Debug.println("sleep end " + value);
        } catch (InterruptedException e) {
           // An interrupt ends the wait early; the exception is printed and the interrupt flag
           // is set again for the caller.
           e.printStackTrace();
           Thread.currentThread().interrupt();
        }
    }
    /**
     * @return always null
     */
    @Override
    public List<ParameterValue> getParameterValues(Event event) {
        return null;
    }

}
