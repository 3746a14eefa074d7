/*
 * Abstract "dispatch" strategy that turns an operation call on an object into an Execution:
 * getMethod supplies the behavior, and dispatch asks the object's locus factory to build an
 * execution of it for that object.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.strategy;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.CallEventBehavior;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Operation;

public abstract class DispatchStrategy extends SemanticStrategy {

    @Override
    public String getName() {
        return "dispatch";
    }

    public Execution dispatch(Object_ object_, Operation operation) {
        // Because dispatch goes through getMethod, overriding getMethod alone changes which
        // behavior runs.
        return object_.locus.getFactory().createExecution(getMethod(object_, operation), object_);
    }

    /**
     * The default ignores object_ and returns a new CallEventBehavior bound to the operation on
     * every call.
     */
    public Behavior getMethod(Object_ object_, Operation operation) {
        CallEventBehavior createEventBehavior = new CallEventBehavior();
        createEventBehavior.setOperation(operation);
        return createEventBehavior;
    }

}
