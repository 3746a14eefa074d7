/*
 * Sets up the environment where state-machine models run. The constructor binds a new executor and
 * the injected factory to this locus, and installs the built-in types only when the factory does
 * not have them yet. instantiate creates its objects through newObject, so every instance is an
 * SM_Object.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci;

import cn.com.norromex.artstudio.nyx.engine.bootstrap.EngineHelper;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractLocus;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.ExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.pscs.loci.CS_Executor;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.structuredclassifiers.SM_Object;

import com.google.inject.Inject;

/**
 * The locus of a state-machine run. Every class, the state machine itself included, is
 * instantiated as an SM_Object, whose behaviors run with state-machine event handling.
 */
public class SM_Locus extends AbstractLocus {

    @Inject
    public SM_Locus(@StateMachineExecutionFactoryAnnotation ExecutionFactory factory) {
        super(factory, null);
        this.executor = new CS_Executor(this);
        factory.setLocus(this);
        // Testing for String keeps a second locus built on the same factory from installing the
        // built-in types again.
        if (factory.getBuiltInType("String") == null) {
            EngineHelper.INSTANCE.installBuiltInTypes(this);
        }
    }

    @Override
    public Object_ instantiate(org.eclipse.uml2.uml.Class type) {
        // A null type gives null instead of an object with no type.
        if (type == null) {
            return null;
        }
        Object_ object = this.newObject();
        // The type is added before createFeatureValues is called, and the object is then
        // registered with the locus through add.
        object.types.add(type);
        object.createFeatureValues();
        this.add(object);
        return object;
    }

    @Override
    protected Object_ newObject() {
        return new SM_Object();
    }
}
