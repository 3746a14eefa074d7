/*
 * Base for notification payloads: an integer event code from Event plus the model element the
 * notification concerns. SubscriberManager routes each context on its event field.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.notify;

import org.eclipse.uml2.uml.NamedElement;

public abstract class Context {
    protected int event;
    protected NamedElement element;
    protected String elementId;

    public Context(int event, NamedElement element) {
        this.event = event;
        this.element = element;
        if (element != null) {
            // The id is the element's URI fragment within its EMF resource, computed once here;
            // setElement leaves it unchanged, and a null element leaves it null.
            elementId = element.eResource().getURIFragment(element);
        }
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public NamedElement getElement() {
        return element;
    }

    public void setElement(NamedElement element) {
        this.element = element;
    }

    public String getElementId() {
        return elementId;
    }
}
