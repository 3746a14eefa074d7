package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GDecoration with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GDecorationImpl extends DynamicEObjectImpl implements GDecoration {
    public GDecorationImpl() {
        super(GraphPackage.Literals.GDECORATION);
    }

    protected GDecorationImpl(EClass eClass) {
        super(eClass);
    }
}
