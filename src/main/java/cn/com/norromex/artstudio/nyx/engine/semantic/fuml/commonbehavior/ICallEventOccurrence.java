package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

/**
 * An occurrence of a call of an operation that has no method.
 */
public interface ICallEventOccurrence extends IEventOccurrence {

    CallEventExecution getCallEventExecution();
}
