/*
 * Creates dynamic EMF objects bound to the ExtraLayoutOptions EClass of GraphPackage; the class
 * declares no fields, so each feature value lives in the storage DynamicEObjectImpl keeps.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ExtraLayoutOptions;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * ExtraLayoutOptions with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class ExtraLayoutOptionsImpl extends DynamicEObjectImpl implements ExtraLayoutOptions {
    public ExtraLayoutOptionsImpl() {
        super(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS);
    }

    /**
     * Lets a subclass bind its instances to another EClass.
     */
    protected ExtraLayoutOptionsImpl(EClass eClass) {
        super(eClass);
    }
}
