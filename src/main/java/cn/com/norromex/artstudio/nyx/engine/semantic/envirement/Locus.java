/*
 * Declares the store of extensional values that exist during a run. Values are added and removed,
 * listed in full or by classifier extent, and given identifiers. Objects are created from classes
 * here, type conformance is decided here, and the locus links to its factory and executor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.ExtensionalValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;

import java.util.List;

import org.eclipse.uml2.uml.Classifier;

public interface Locus {
    List<ExtensionalValue> getExtent(Classifier type);
    void add(ExtensionalValue object);
    String makeIdentifier(ExtensionalValue object);
    void remove(ExtensionalValue value);

    /**
     * AbstractExecutionFactory.makeStructuredValue wraps the object returned here in a Reference.
     */
    Object_ instantiate(
            org.eclipse.uml2.uml.Class type);
    boolean conforms(Classifier type, Classifier other);
    ExecutionFactory getFactory();
    Executor getExecutor();

    public List<ExtensionalValue> getExtensionalValues();
}
