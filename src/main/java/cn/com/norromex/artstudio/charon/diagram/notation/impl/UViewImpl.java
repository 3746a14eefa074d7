/*
 * Gives every view a label and an integer revision on top of the layout from ULayoutableImpl, both
 * stored in UVIEW features through reflective access.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UView;

import org.eclipse.emf.ecore.EClass;

/**
 * Abstract base of the notation elements that are UView.
 */
public abstract class UViewImpl extends ULayoutableImpl implements UView {
    /**
     * UTreeImpl is one subclass that passes its EClass here.
     */
    protected UViewImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public String getLabel() {
        return (String) eGet(NotationPackage.Literals.UVIEW__LABEL);
    }

    @Override
    public void setLabel(String value) {
        eSet(NotationPackage.Literals.UVIEW__LABEL, value);
    }

    /**
     * Unboxed from Integer, so a null feature value throws NullPointerException.
     */
    @Override
    public int getRevision() {
        return (Integer) eGet(NotationPackage.Literals.UVIEW__REVISION);
    }

    @Override
    public void setRevision(int value) {
        eSet(NotationPackage.Literals.UVIEW__REVISION, value);
    }
}
