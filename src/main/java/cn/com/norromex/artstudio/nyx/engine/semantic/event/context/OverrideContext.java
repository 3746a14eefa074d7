/*
 * Context that carries a typed payload next to its event code and element. AbstractEventQueue
 * reads the payload for code 20.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event.context;

import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;

import org.eclipse.uml2.uml.NamedElement;

//可以携带不同载荷T的context
public abstract  class OverrideContext<T> extends Context {
    public OverrideContext(int event, NamedElement element) {
        super(event, element);
    }
    public abstract T getPayload();
}
