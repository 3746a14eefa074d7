/*
 * Base of the values that wrap a single Java field for a UML primitive type; it holds and copies
 * the type reference that every subclass shares.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.PrimitiveType;

/**
 * A value of a UML primitive type.
 */
public abstract class PrimitiveValue extends Value {

    /**
     * May be null, and getTypes then returns an empty list.
     */
    public PrimitiveType type;

    @Override
    public Value copy() {
        PrimitiveValue copy = (PrimitiveValue) super.copy();
        // Subclasses copy their own field after this step.
        copy.type = this.type;
        return copy;
    }

    @Override
    public List<Classifier> getTypes() {
        List<Classifier> types = new ArrayList<>();
        if (this.type != null) {
            types.add(this.type);
        }
        return types;
    }
}
