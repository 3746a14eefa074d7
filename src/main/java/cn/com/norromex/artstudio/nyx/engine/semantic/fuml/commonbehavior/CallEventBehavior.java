package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.internal.impl.BehaviorImpl;

/**
 * The behavior standing for an operation without a method: its execution turns the call into a
 * call event sent to the target object. It has a copy of each of the operation's parameters.
 */
public class CallEventBehavior extends BehaviorImpl {

    private Operation operation;

    public CallEventBehavior() {
        super();
    }

    public Operation getOperation() {
        return this.operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
        this.setName("CallEventBehavior(" + operation.getName() + ")");
        for (Parameter parameter : operation.getOwnedParameters()) {
            Parameter copy = UMLFactory.eINSTANCE.createParameter();
            copy.setName(parameter.getName());
            copy.setType(parameter.getType());
            copy.setDirection(parameter.getDirection());
            copy.setLower(parameter.getLower());
            copy.setUpper(parameter.getUpper());
            this.getOwnedParameters().add(copy);
        }
    }
}
