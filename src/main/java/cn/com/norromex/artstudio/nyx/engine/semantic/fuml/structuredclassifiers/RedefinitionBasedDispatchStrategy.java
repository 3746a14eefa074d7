package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.strategy.DispatchStrategy;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.RedefinableElement;

/**
 * Picks the method of the operation, or of the operation that redefines it, found among the
 * members of the object's types. Without such a method the call becomes a call event.
 */
public class RedefinitionBasedDispatchStrategy extends DispatchStrategy {

    @Override
    public Behavior getMethod(Object_ object_, Operation operation) {
        for (Classifier type : object_.types) {
            for (NamedElement member : type.getMembers()) {
                if (member instanceof Operation memberOperation && this.operationsMatch(memberOperation, operation)
                        && !memberOperation.getMethods().isEmpty()) {
                    return memberOperation.getMethods().get(0);
                }
            }
        }
        return super.getMethod(object_, operation);
    }

    /**
     * True when the owned operation is the base operation or redefines it, directly or not.
     */
    public boolean operationsMatch(Operation ownedOperation, Operation baseOperation) {
        if (ownedOperation == baseOperation) {
            return true;
        }
        for (RedefinableElement redefined : ownedOperation.getRedefinedElements()) {
            if (redefined instanceof Operation redefinedOperation && this.operationsMatch(redefinedOperation, baseOperation)) {
                return true;
            }
        }
        return false;
    }
}
