/*
 * Backs the layout string of every layoutable notation element with the EMF feature
 * ULAYOUTABLE__LAYOUT, read and written through the reflective eGet and eSet, so no Java field
 * holds it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.ULayoutable;

import org.eclipse.emf.ecore.EClass;

/**
 * Abstract base of the notation elements that are ULayoutable.
 */
public abstract class ULayoutableImpl extends UGraphElementImpl implements ULayoutable {
    /**
     * Concrete subclasses pass their own EClass up this chain.
     */
    protected ULayoutableImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public String getLayout() {
        return (String) eGet(NotationPackage.Literals.ULAYOUTABLE__LAYOUT);
    }

    @Override
    public void setLayout(String value) {
        eSet(NotationPackage.Literals.ULAYOUTABLE__LAYOUT, value);
    }
}
