/*
 * Wraps an Object_ so that a value can stand for it. Starting a behavior, dispatching an
 * operation, sending an event, destroying, and every feature-value accessor all forward to the
 * referent field, so reads and writes through any reference land on the same object. Copying a
 * reference gives a new Reference that shares the same referent instead of a new object. Equality
 * is identity of referents, so two references built separately to one object compare equal.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.FeatureValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StructuredValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StructuralFeature;

/**
 * A value pointing at an object. Everything but identity is delegated to the referent.
 */
public class Reference extends StructuredValue {

    /**
     * Must be set before any forwarding call, since each method dereferences it directly and a
     * null referent throws NullPointerException.
     */
    public Object_ referent;

    public void startBehavior(org.eclipse.uml2.uml.Class classifier, List<ParameterValue> inputs) {
        this.referent.startBehavior(classifier, inputs);
    }

    public Execution dispatch(Operation operation) {
        return this.referent.dispatch(operation);
    }

    public void send(EventOccurrence eventOccurrence) {
        this.referent.send(eventOccurrence);
    }

    public void destroy() {
        this.referent.destroy();
    }

    @Override
    public List<Classifier> getTypes() {
        return this.referent.getTypes();
    }

    @Override
    public List<FeatureValue> getFeatureValues() {
        return this.referent.getFeatureValues();
    }

    @Override
    public FeatureValue getFeatureValue(StructuralFeature feature) {
        return this.referent.getFeatureValue(feature);
    }

    @Override
    public void setFeatureValue(StructuralFeature feature, List<Value> values, int position) {
        this.referent.setFeatureValue(feature, values, position);
    }

    /**
     * Left empty because the feature-value accessors all go to the referent, so the reference
     * holds no feature values of its own.
     */
    @Override
    public void createFeatureValues() {
        // the referent holds the feature values
    }

    @Override
    public Value new_() {
        return new Reference();
    }

    @Override
    public Value copy() {
        // super.copy builds the empty Reference through new_ and copies the environment context.
        // The referent is then shared, not copied, so the copy and the original point at one
        // object and compare equal.
        Reference copy = (Reference) super.copy();
        copy.referent = this.referent;
        return copy;
    }

    /**
     * References are equal when they point at the same object.
     */
    @Override
    public boolean equals(Value otherValue) {
        // Types and feature values are not compared, only identity. Two references to distinct
        // objects with identical content are unequal, and a null or non-reference argument gives
        // false.
        return otherValue instanceof Reference other && other.referent == this.referent;
    }

    @Override
    public String toString() {
        return "Reference to " + this.referent;
    }
}
