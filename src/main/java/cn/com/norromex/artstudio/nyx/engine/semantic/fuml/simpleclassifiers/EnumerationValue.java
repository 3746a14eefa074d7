/*
 * A runtime value that names one literal of a UML enumeration.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;

/**
 * A value of an enumeration: one of its literals.
 */
public class EnumerationValue extends Value {

    public Enumeration type;

    public EnumerationLiteral literal;

    @Override
    public Value new_() {
        return new EnumerationValue();
    }

    @Override
    public Value copy() {
        // Type and literal are model references, and the copy shares both.
        EnumerationValue copy = (EnumerationValue) super.copy();
        copy.type = this.type;
        copy.literal = this.literal;
        return copy;
    }

    @Override
    public List<Classifier> getTypes() {
        // Unlike the other typed values, a null type is still added, which gives a one-element
        // list holding null.
        List<Classifier> types = new ArrayList<>();
        types.add(this.type);
        return types;
    }

    @Override
    public boolean equals(Value otherValue) {
        // Compares literals by identity and ignores the type, so two values with no literal set
        // count as equal.
        return otherValue instanceof EnumerationValue other && other.literal == this.literal;
    }

    @Override
    public String toString() {
        // An unset literal prints as the text null instead of throwing.
        return this.literal == null ? "null" : this.literal.getName();
    }
}
