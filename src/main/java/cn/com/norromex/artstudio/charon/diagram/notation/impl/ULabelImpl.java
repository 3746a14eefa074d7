/*
 * Gives a label its text and its position point on top of ULayoutableImpl. Both are read and
 * written through eGet and eSet with the ULABEL feature literals.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of ULabel.
 */
public class ULabelImpl extends ULayoutableImpl implements ULabel {
    /**
     * Binds the instance to ULABEL. Subclasses use the EClass overload to supply their own.
     */
    protected ULabelImpl() {
        super(NotationPackage.Literals.ULABEL);
    }

    protected ULabelImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public String getText() {
        return (String) eGet(NotationPackage.Literals.ULABEL__TEXT);
    }

    @Override
    public void setText(String value) {
        eSet(NotationPackage.Literals.ULABEL__TEXT, value);
    }

    @Override
    public GPoint getPosition() {
        return (GPoint) eGet(NotationPackage.Literals.ULABEL__POSITION);
    }

    @Override
    public void setPosition(GPoint value) {
        eSet(NotationPackage.Literals.ULABEL__POSITION, value);
    }
}
