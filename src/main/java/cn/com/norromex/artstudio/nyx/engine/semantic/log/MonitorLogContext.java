/*
 * Carries a map of log entries about one model element as a notification context; the static
 * factory tags it with the LOG_NEW event code, so only subscribers registered for that code
 * receive it.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.log;

import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Event;

import java.util.Map;

import org.eclipse.uml2.uml.NamedElement;

/**
 * 日志变化事件
 * */
public class MonitorLogContext extends Context {


    private Map<String, String> logMap;

    public MonitorLogContext(int event, NamedElement element, Map<String, String> logMap) {
        super(event, element);
        this.logMap = logMap;
    }

    public Map<String, String> getLogMap() {
        return logMap;
    }

    public void setLogMap(Map<String, String> logMap) {
        this.logMap = logMap;
    }

    /**
     * Fixes the event code to Event.LOG_NEW; Notifier.postMonitorLog builds its contexts through
     * this factory.
     */
    public static MonitorLogContext newMonitorLogContext(NamedElement element, Map<String, String> logMap) {
        return new MonitorLogContext(Event.LOG_NEW, element, logMap);
    }
}
