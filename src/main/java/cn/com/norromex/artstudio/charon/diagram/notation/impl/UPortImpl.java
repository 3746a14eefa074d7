/*
 * Adds a port's side, direction and out-percent to the node features inherited from UNodeImpl,
 * each held in an EMF feature of the UPORT EClass and reached reflectively.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UPort;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UPort.
 */
public class UPortImpl extends UNodeImpl implements UPort {
    protected UPortImpl() {
        super(NotationPackage.Literals.UPORT);
    }

    protected UPortImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public String getSide() {
        return (String) eGet(NotationPackage.Literals.UPORT__SIDE);
    }

    @Override
    public void setSide(String value) {
        eSet(NotationPackage.Literals.UPORT__SIDE, value);
    }

    @Override
    public String getDirection() {
        return (String) eGet(NotationPackage.Literals.UPORT__DIRECTION);
    }

    @Override
    public void setDirection(String value) {
        eSet(NotationPackage.Literals.UPORT__DIRECTION, value);
    }

    /**
     * The Object from eGet is cast to Double and then unboxed, so a null value here throws
     * NullPointerException instead of returning 0.
     */
    @Override
    public double getOutPercent() {
        return (Double) eGet(NotationPackage.Literals.UPORT__OUT_PERCENT);
    }

    /**
     * The double is boxed to a Double before it reaches eSet.
     */
    @Override
    public void setOutPercent(double value) {
        eSet(NotationPackage.Literals.UPORT__OUT_PERCENT, value);
    }
}
