package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values;

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor;

import java.util.List;

import org.eclipse.uml2.uml.Classifier;

/**
 * A run-time value. Copies are built on new_(), and subclasses add their own state to the copy.
 */
public abstract class Value extends AbstractSemanticVisitor {

    /**
     * Creates an empty instance of the same concrete kind.
     */
    public abstract Value new_();

    public Value copy() {
        Value copy = this.new_();
        copy.setEnvironmentContext(this.environmentContext);
        return copy;
    }

    public abstract List<Classifier> getTypes();

    /**
     * Two values are equal when they have the same types; subclasses compare their content too.
     */
    public boolean equals(Value otherValue) {
        if (otherValue == null) {
            return false;
        }
        List<Classifier> myTypes = this.getTypes();
        List<Classifier> otherTypes = otherValue.getTypes();
        return myTypes.size() == otherTypes.size() && myTypes.containsAll(otherTypes);
    }

    public boolean hasType(Classifier type) {
        return this.getTypes().contains(type);
    }
}
