package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventAccepter;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ObjectActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.strategy.DispatchStrategy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;

/**
 * An instance of one or more classes. Its object activation, created when a behavior is started,
 * holds its event pool and runs its classifier behaviors.
 */
public class Object_ extends ExtensionalValue {

    public List<Classifier> types = new ArrayList<>();

    public ObjectActivation objectActivation = null;

    @Override
    public List<Classifier> getTypes() {
        return this.types;
    }

    /**
     * Starts the classifier behavior of the given class (all of them when null).
     */
    public void startBehavior(org.eclipse.uml2.uml.Class classifier, List<ParameterValue> inputs) {
        if (this.objectActivation == null) {
            this.objectActivation = new ObjectActivation();
            this.objectActivation.object = this;
        }
        this.objectActivation.startBehavior(classifier, inputs);
    }

    /**
     * Creates the execution of the operation's method on this object, through the dispatch
     * strategy of the locus.
     */
    public Execution dispatch(Operation operation) {
        return ((DispatchStrategy) this.locus.getFactory().getStrategy("dispatch")).dispatch(this, operation);
    }

    /**
     * Puts the event occurrence in the pool of this object, if it is active.
     */
    public void send(EventOccurrence eventOccurrence) {
        if (this.objectActivation != null) {
            this.objectActivation.send(eventOccurrence);
        }
    }

    public void register(EventAccepter accepter) {
        if (this.objectActivation != null) {
            this.objectActivation.register(accepter);
        }
    }

    public void unregister(EventAccepter accepter) {
        if (this.objectActivation != null) {
            this.objectActivation.unregister(accepter);
        }
    }

    @Override
    public void destroy() {
        if (this.objectActivation != null) {
            this.objectActivation.stop();
            this.objectActivation = null;
        }
        super.destroy();
    }

    @Override
    public Value new_() {
        return new Object_();
    }

    @Override
    public Value copy() {
        Object_ copy = (Object_) super.copy();
        copy.types = new ArrayList<>(this.types);
        return copy;
    }

    /**
     * Objects are equal only to themselves.
     */
    @Override
    public boolean equals(Value otherValue) {
        return otherValue == this;
    }

    @Override
    public String toString() {
        String name = this.types.isEmpty() ? "Object" : this.types.get(0).getName();
        return name + "#" + this.identifier + super.toString();
    }
}
