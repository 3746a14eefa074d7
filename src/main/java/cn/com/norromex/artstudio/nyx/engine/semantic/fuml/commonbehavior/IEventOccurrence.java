package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;

import java.util.List;

import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Trigger;

/**
 * Something that happened and can be sent to an object and matched against triggers.
 */
public interface IEventOccurrence {

    boolean match(Trigger trigger);

    boolean matchAny(List<Trigger> triggers);

    List<ParameterValue> getParameterValues(Event event);

    void sendTo(Reference target);
}
