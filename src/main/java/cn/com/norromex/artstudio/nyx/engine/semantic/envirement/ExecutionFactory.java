/*
 * Declares the factory that turns model elements into runtime objects: executions for behaviors,
 * evaluations for value specifications, and default values for classifiers. instantiateVisitor is
 * the single point that maps an element to its visitor. Opaque behaviors are served from
 * registered prototypes. Built-in primitive types and semantic strategies are found by name, and
 * the factory is bound to a locus and an environment context through its setters.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.SemanticVisitor;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.OpaqueBehaviorExecution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.EnumerationValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.PrimitiveValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StructuredValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Evaluation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.strategy.SemanticStrategy;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.OpaqueBehavior;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.ValueSpecification;

public interface ExecutionFactory {

    Execution createExecution(Behavior behavior, Object_ context);

    Evaluation createEvaluation(ValueSpecification specification);

    /**
     * AbstractExecutionFactory casts the result to Execution for behaviors and to Evaluation for
     * value specifications. Implementations must return those kinds for such elements.
     */
    SemanticVisitor instantiateVisitor(Element element);

    OpaqueBehaviorExecution instantiateOpaqueBehaviorExecution(OpaqueBehavior behavior);

    void addPrimitiveBehaviorPrototype(OpaqueBehaviorExecution execution);

    void addBuiltInType(PrimitiveType type);

    PrimitiveType getBuiltInType(String name);

    void setStrategy(SemanticStrategy strategy);

    SemanticStrategy getStrategy(String name);

    /**
     * In AbstractExecutionFactory, positions are 1-based and an unknown name gives the list size
     * plus one, not a negative value.
     */
    int getStrategyIndex(String name);

    Locus getLocus();

    void setLocus(Locus locus);

    PrimitiveValue makePrimitiveValue(Classifier classifier);

    EnumerationValue makeEnumerationValue(Classifier classifier);

    StructuredValue makeStructuredValue(Classifier classifier);
    Value makeValue(Classifier type);

    void setEnvironmentContext(EnvironmentContext environmentContext);

    EnvironmentContext getEnvironmentContext();
}
