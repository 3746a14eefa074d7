/*
 * Stores a compartment's child type and fixed label as two string features on top of everything it
 * inherits from UNodeImpl. Both are read and written reflectively through eGet and eSet with the
 * UCOMPARTMENT feature literals.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UCompartment.
 */
public class UCompartmentImpl extends UNodeImpl implements UCompartment {
    /**
     * Binds the instance to the UCOMPARTMENT EClass, so eGet and eSet resolve its features.
     * Subclasses use the EClass overload to supply their own.
     */
    protected UCompartmentImpl() {
        super(NotationPackage.Literals.UCOMPARTMENT);
    }

    protected UCompartmentImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public String getChildType() {
        return (String) eGet(NotationPackage.Literals.UCOMPARTMENT__CHILD_TYPE);
    }

    @Override
    public void setChildType(String value) {
        eSet(NotationPackage.Literals.UCOMPARTMENT__CHILD_TYPE, value);
    }

    @Override
    public String getFixedLabel() {
        return (String) eGet(NotationPackage.Literals.UCOMPARTMENT__FIXED_LABEL);
    }

    @Override
    public void setFixedLabel(String value) {
        eSet(NotationPackage.Literals.UCOMPARTMENT__FIXED_LABEL, value);
    }
}
