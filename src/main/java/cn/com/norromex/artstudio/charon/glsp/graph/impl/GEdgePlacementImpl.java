package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdgePlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GEdgePlacement with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GEdgePlacementImpl extends DynamicEObjectImpl implements GEdgePlacement {
    public GEdgePlacementImpl() {
        super(GraphPackage.Literals.GEDGE_PLACEMENT);
    }

    protected GEdgePlacementImpl(EClass eClass) {
        super(eClass);
    }
}
