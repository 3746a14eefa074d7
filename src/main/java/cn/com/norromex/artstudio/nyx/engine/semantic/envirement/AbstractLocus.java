package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.ExtensionalValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;

/**
 * Holds the extensional values of one run, with the factory and executor working on them.
 * Subclasses link the factory back to themselves.
 */
public abstract class AbstractLocus implements Locus {

    protected ExecutionFactory factory;

    protected Executor executor;

    protected final List<ExtensionalValue> extensionalValues = new CopyOnWriteArrayList<>();

    private final AtomicInteger identifierCounter = new AtomicInteger(0);

    public AbstractLocus(ExecutionFactory factory, Executor executor) {
        this.factory = factory;
        this.executor = executor;
    }

    /**
     * The values whose types include the classifier or one of its specializations.
     */
    @Override
    public List<ExtensionalValue> getExtent(Classifier type) {
        List<ExtensionalValue> extent = new ArrayList<>();
        for (ExtensionalValue value : this.extensionalValues) {
            for (Classifier valueType : value.getTypes()) {
                if (this.conforms(valueType, type)) {
                    extent.add(value);
                    break;
                }
            }
        }
        return extent;
    }

    @Override
    public void add(ExtensionalValue value) {
        value.locus = this;
        value.identifier = this.makeIdentifier(value);
        this.extensionalValues.add(value);
    }

    @Override
    public String makeIdentifier(ExtensionalValue value) {
        return Integer.toHexString(System.identityHashCode(this)) + "#" + this.identifierCounter.incrementAndGet();
    }

    @Override
    public void remove(ExtensionalValue value) {
        this.extensionalValues.remove(value);
        value.locus = null;
    }

    /**
     * A behavior gets an execution with no context; any other class an object with empty feature
     * values. A null class gives null.
     */
    @Override
    public Object_ instantiate(org.eclipse.uml2.uml.Class type) {
        if (type == null) {
            return null;
        }
        if (type instanceof Behavior) {
            return this.factory.createExecution((Behavior) type, null);
        }
        Object_ object = this.newObject();
        object.types.add(type);
        object.createFeatureValues();
        this.add(object);
        return object;
    }

    /**
     * The kind of object this locus instantiates for a class.
     */
    protected Object_ newObject() {
        return new Object_();
    }

    @Override
    public boolean conforms(Classifier type, Classifier other) {
        return type == other || (type != null && type.allParents().contains(other));
    }

    @Override
    public ExecutionFactory getFactory() {
        return this.factory;
    }

    @Override
    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public List<ExtensionalValue> getExtensionalValues() {
        return this.extensionalValues;
    }
}
