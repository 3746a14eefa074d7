/*
 * Builds the runtime objects of a fUML-style interpreter: executions for behaviors, evaluations
 * for value specifications, and default values for classifiers. Subclasses supply
 * instantiateVisitor, which maps a model element to a visitor. This class fills in the shared
 * state: the locus, opaque-behavior prototypes that are copied on demand, built-in primitive types
 * found by name, and semantic strategies keyed by name. The make*Value methods recurse through
 * makeValue, so every non-association property of a structured value gets an initial value.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.FIFOGetNextEventStrategy;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.OpaqueBehaviorExecution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.DataValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.EnumerationValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.FeatureValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.IntegerValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.PrimitiveValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.RealValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.SignalInstance;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StringValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StructuredValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.UnlimitedNaturalValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.RedefinitionBasedDispatchStrategy;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Evaluation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;
import cn.com.norromex.artstudio.nyx.engine.semantic.strategy.FirstChoiceStrategy;
import cn.com.norromex.artstudio.nyx.engine.semantic.strategy.SemanticStrategy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.OpaqueBehavior;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Factory used to instantiate semantic visitors to create executions and evaluations at runtime.
 *
 */
public abstract class AbstractExecutionFactory implements ExecutionFactory {
    /**
     * Set through setLocus. It must be set before createExecution, createEvaluation or
     * makeStructuredValue for a class, because all three read it.
     */
    private Locus locus = null;
    private EnvironmentContext environmentContext = null;
    /**
     * Opaque behaviors are not run by a visitor. Each one is matched by reference against these
     * prototypes, and a copy of the match is returned.
     */
    public List<OpaqueBehaviorExecution> primitiveBehaviorPrototypes;
    public List<PrimitiveType> builtInTypes;
    /**
     * Holds at most one strategy per name, because setStrategy removes any entry with the same
     * name before appending.
     */
    public List<SemanticStrategy> strategies;

    /**
     * Sets up the built-in types and strategies from the given model.
     */
    public AbstractExecutionFactory(Model model) {
        this.primitiveBehaviorPrototypes = new ArrayList<>();
        this.builtInTypes = new ArrayList<>();
        this.strategies = new ArrayList<>();

        // These three defaults are registered by name, so a later setStrategy with a matching name
        // replaces them.
        this.setStrategy(new RedefinitionBasedDispatchStrategy());
        this.setStrategy(new FIFOGetNextEventStrategy());
        this.setStrategy(new FirstChoiceStrategy());

        // The cast lets a null from a missing import through to addBuiltInType, which drops it.
        // getBuiltInType then returns null for that name.
        this.addBuiltInType((PrimitiveType) model.getImportedMember("Boolean", true, UMLPackage.Literals.PRIMITIVE_TYPE));
        this.addBuiltInType((PrimitiveType) model.getImportedMember("String", true, UMLPackage.Literals.PRIMITIVE_TYPE));
        this.addBuiltInType((PrimitiveType) model.getImportedMember("Integer", true, UMLPackage.Literals.PRIMITIVE_TYPE));
        this.addBuiltInType((PrimitiveType) model.getImportedMember("Real", true, UMLPackage.Literals.PRIMITIVE_TYPE));
        this.addBuiltInType((PrimitiveType) model.getImportedMember("UnlimitedNatural", true, UMLPackage.Literals.PRIMITIVE_TYPE));
    }

    // Creating an execution.
    public Execution createExecution(Behavior behavior, Object_ context) {
        Execution execution;
        if (behavior instanceof OpaqueBehavior) {
            execution = this.instantiateOpaqueBehaviorExecution((OpaqueBehavior) behavior);
        } else {
            execution = (Execution) this.instantiateVisitor(behavior);
            execution.types.add(behavior);
            execution.createFeatureValues();
        }
        this.locus.add(execution);
        // A null context makes the execution its own context, so execution.context is never left
        // null here.
        if (context == null) {
            execution.context = execution;
        } else {
            execution.context = context;
        }
        return execution;
    }

    // Creating an evaluation.
    public Evaluation createEvaluation(ValueSpecification specification) {
        // instantiateVisitor must return an Evaluation for value specifications, or this cast
        // throws ClassCastException. Unlike an execution, the evaluation is not added to the
        // locus; it only keeps a reference to it.
        Evaluation evaluation = (Evaluation) this.instantiateVisitor(specification);
        evaluation.specification = specification;
        evaluation.locus = this.locus;
        return evaluation;
    }

    public OpaqueBehaviorExecution instantiateOpaqueBehaviorExecution(OpaqueBehavior behavior) {
        OpaqueBehaviorExecution execution = null;
        int i = 1;
        // This is a linear search with a 1-based index. The non-short-circuit & still stops after
        // the first match, because execution is then non-null. Example: with prototypes for
        // behaviors A and B and a request for B, i=1 misses, i=2 copies B's prototype, and the
        // loop exits at i=3.
        while (execution == null & i <= this.primitiveBehaviorPrototypes.size()) {
            OpaqueBehaviorExecution prototype = this.primitiveBehaviorPrototypes.get(i - 1);
            if (prototype.getBehavior() == behavior) {
                execution = (OpaqueBehaviorExecution) prototype.copy();
            }
            i = i + 1;
        }

        // Logs only when no prototype matched; the method then returns null.
        Debug.println(execution == null, "[instantiateOpaqueExecution] No prototype execution found for " + behavior.getName() + ".");

        return execution;
    }

    public void addPrimitiveBehaviorPrototype(OpaqueBehaviorExecution execution) {
        this.primitiveBehaviorPrototypes.add(execution);
    }

    public void addBuiltInType(PrimitiveType type) {
        // A model that does not import a primitive type yields null, which is not a type.
        if (type != null) {
            this.builtInTypes.add(type);
        }
    }

    /**
     * Returns the first built-in type whose name equals the argument. It returns null when none
     * does, for instance when the model did not import that type.
     */
    public PrimitiveType getBuiltInType(String name) {
        PrimitiveType type = null;
        int i = 1;
        while (type == null & i <= this.builtInTypes.size()) {
            PrimitiveType primitiveType = this.builtInTypes.get(i - 1);
            if (primitiveType.getName().equals(name)) {
                type = primitiveType;
            }
            i = i + 1;
        }
        return type;
    }

    /**
     * getStrategyIndex returns size+1 when no name matches, so the remove runs only for an
     * existing entry. The new strategy is always appended, which moves it to the end. Example:
     * with [dispatch, nextEvent, choice], a new choice strategy gets index 3, entry 3 is removed,
     * and the new one is appended at position 3.
     */
    public void setStrategy(SemanticStrategy strategy) {
        int i = this.getStrategyIndex(strategy.getName());
        if (i <= this.strategies.size()) {
            this.strategies.remove(i - 1);
        }
        this.strategies.add(strategy);
    }

    public SemanticStrategy getStrategy(String name) {
        int i = this.getStrategyIndex(name);
        SemanticStrategy strategy = null;
        if (i <= this.strategies.size()) {
            strategy = this.strategies.get(i - 1);
        }
        return strategy;
    }

    /**
     * Returns the 1-based position of the first strategy with this name, or strategies.size()+1
     * when there is none. Callers compare the result with the size to tell the two apart. Example:
     * three strategies and no match leave i = 4.
     */
    public int getStrategyIndex(String name) {
        List<SemanticStrategy> strategies = this.strategies;
        int i = 1;
        boolean unmatched = true;
        while (unmatched & i <= strategies.size()) {
            if (strategies.get(i - 1).getName().equals(name)) {
                unmatched = false;
            } else {
                i = i + 1;
            }
        }
        return i;
    }

    public Locus getLocus() {
        return this.locus;
    }

    public void setLocus(Locus locus) {
        this.locus = locus;
    }

    /**
     * Dispatches on the type's name, not its identity, so any PrimitiveType named like one of the
     * five built-ins gets the matching value class. An unrecognized name is logged and yields
     * null, and a non-primitive classifier also yields null.
     */
    public PrimitiveValue makePrimitiveValue(Classifier classifier) {
        if (classifier instanceof PrimitiveType) {
            PrimitiveType type = (PrimitiveType) classifier;
            PrimitiveValue value = null;
            if (type.getName().equals("Boolean")) {
                value = new BooleanValue();
            } else {
                if (type.getName().equals("Integer")) {
                    value = new IntegerValue();
                } else {
                    if (type.getName().equals("Real")) {
                        value = new RealValue();
                    } else {
                        if (type.getName().equals("String")) {
                            value = new StringValue();
                        } else {
                            if (type.getName().equals("UnlimitedNatural")) {
                                value = new UnlimitedNaturalValue();
                            }
                        }
                    }
                }
            }
            if (value != null) {
                value.type = type;
            } else {
                Debug.println("[makePrimitiveValue] " + type.getName() + " not understood.");
            }
            return value;
        } else {
            return null;
        }
    }

    /**
     * The default value is the first owned literal. An enumeration without literals makes get(0)
     * throw IndexOutOfBoundsException.
     */
    public EnumerationValue makeEnumerationValue(Classifier classifier) {
        if (classifier instanceof Enumeration) {
            Enumeration type = (Enumeration) classifier;
            EnumerationValue value = new EnumerationValue();
            value.type = type;
            value.literal = type.getOwnedLiterals().get(0);
            return value;
        } else {
            return null;
        }
    }

    /**
     * A DataType becomes a DataValue and a Signal a SignalInstance, each with feature values built
     * from its type. A Class becomes a Reference to a fresh object instantiated in the locus, and
     * any other classifier yields null. PrimitiveType and Enumeration are DataType subtypes in
     * UML, so they would take the DataValue branch here; makeValue routes them elsewhere first.
     */
    public StructuredValue makeStructuredValue(Classifier classifier) {
        StructuredValue value = null;
        if (classifier instanceof DataType) {
            value = new DataValue();
            ((DataValue) value).type = (DataType) classifier;
            value.createFeatureValues();
        } else {
            if (classifier instanceof org.eclipse.uml2.uml.Class) {
                value = new Reference();
                ((Reference) value).referent = this.locus.instantiate((org.eclipse.uml2.uml.Class) classifier);
            } else {
                if (classifier instanceof Signal) {
                    value = new SignalInstance();
                    ((SignalInstance) value).type = (Signal) classifier;
                    value.createFeatureValues();
                }
            }
        }
        if (value == null) {
            return null;
        }
        // Each Property that has no association gets a single default value, made by makeValue
        // from the property's type. Association ends are left as the value created them.
        List<FeatureValue> featureValues = value.getFeatureValues();
        for (FeatureValue featureValue : featureValues) {
            StructuralFeature feature = featureValue.feature;
            if (feature instanceof Property && ((Property) feature).getAssociation() == null) {
                List<Value> values = new ArrayList<>();
                values.add(this.makeValue((Classifier) feature.getType()));
                value.setFeatureValue(feature, values, 0);
            }
        }
        return value;
    }

    public Value makeValue(Classifier type) {
        Value value;
        // An untyped element gets a String value using the built-in String type. If the model did
        // not import String, makePrimitiveValue receives null and returns null.
        if (type == null) {
            PrimitiveType builtInType = this.getBuiltInType("String");
            value = this.makePrimitiveValue(builtInType);
        } else {
            if (type instanceof PrimitiveType) {
                value = this.makePrimitiveValue(type);
            } else {
                if (type instanceof Enumeration) {
                    value = this.makeEnumerationValue(type);
                } else {
                    value = this.makeStructuredValue(type);
                }
            }
        }
        return value;
    }

    /**
     * Stored apart from the locus; no method in this class reads it.
     */
    public EnvironmentContext getEnvironmentContext() {
        return environmentContext;
    }

    public void setEnvironmentContext(EnvironmentContext environmentContext) {
        this.environmentContext = environmentContext;
    }
}
