/*
 * GPortExtension backed by DynamicEObjectImpl, so its values live in the dynamic slots of
 * GPORT_EXTENSION. The protected constructor accepts a derived EClass.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GPortExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GPortExtension with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GPortExtensionImpl extends DynamicEObjectImpl implements GPortExtension {
    public GPortExtensionImpl() {
        super(GraphextPackage.Literals.GPORT_EXTENSION);
    }

    protected GPortExtensionImpl(EClass eClass) {
        super(eClass);
    }
}
