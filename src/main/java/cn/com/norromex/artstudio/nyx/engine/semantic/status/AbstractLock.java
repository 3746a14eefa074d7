/*
 * Base for status locks. It remembers a model element and the element's URI fragment within its
 * resource as its id, plus an optional notifier that subclasses use to report changes.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;

import org.eclipse.uml2.uml.NamedElement;

public abstract class AbstractLock implements ILock {
    protected NamedElement element;
    protected String elementId;
    protected Notifier eventor = null;

    /**
     * A null element leaves both the element and its id null.
     */
    public AbstractLock(NamedElement element) {
        if (element != null) {
            this.element = element;
            this.elementId = element.eResource().getURIFragment(element);
        }
    }

    @Override
    public NamedElement getElement() {
        return element;
    }

    @Override
    public String getElementId() {
        return this.elementId;
    }

    protected Notifier getEventor() {
        return eventor;
    }

    public void setEventor(Notifier eventor) {
        this.eventor = eventor;
    }
}
