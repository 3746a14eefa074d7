package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci;

import cn.com.norromex.artstudio.nyx.engine.bootstrap.EngineHelper;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractLocus;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.ExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor;

import com.google.inject.Inject;

/**
 * The locus of an activity run. When the model imports no primitive types, the built-in ones are
 * installed.
 */
public class ActivityLocus extends AbstractLocus {

    @Inject
    public ActivityLocus(@ActivityExecutionFactoryAnnotation ExecutionFactory factory, @ActivityExecutorAnnotation Executor executor) {
        super(factory, executor);
        factory.setLocus(this);
        if (factory.getBuiltInType("String") == null) {
            EngineHelper.INSTANCE.installBuiltInTypes(this);
        }
    }
}
