/*
 * Gives an object a state-machine-aware activation. startBehavior creates an SM_ObjectActivation
 * only on the first call, links it back to this object and reuses it on later calls. destroy
 * empties that activation's event pool before the base teardown, so queued events are dropped.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.structuredclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.commonbehavior.impl.SM_ObjectActivation;

import java.util.List;

public class SM_Object extends Object_ {

    @Override
    public void startBehavior(org.eclipse.uml2.uml.Class classifier, List<ParameterValue> inputs) {
        if (this.objectActivation == null) {
            this.objectActivation = new SM_ObjectActivation();
            this.objectActivation.object = this;
        }

        this.objectActivation.startBehavior(classifier, inputs);
    }

    @Override
    public void destroy() {
        if (this.objectActivation != null) {
            this.objectActivation.eventPool.clear();
        }
        super.destroy();
    }
}
