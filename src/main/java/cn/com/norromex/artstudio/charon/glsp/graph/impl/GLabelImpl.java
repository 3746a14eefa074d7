package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GLabel with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GLabelImpl extends DynamicEObjectImpl implements GLabel {
    public GLabelImpl() {
        super(GraphPackage.Literals.GLABEL);
    }

    protected GLabelImpl(EClass eClass) {
        super(eClass);
    }
}
