/*
 * GNodeExtension backed by DynamicEObjectImpl, so its values live in the dynamic slots of
 * GNODE_EXTENSION. The protected constructor accepts a derived EClass.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GNodeExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GNodeExtension with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GNodeExtensionImpl extends DynamicEObjectImpl implements GNodeExtension {
    public GNodeExtensionImpl() {
        super(GraphextPackage.Literals.GNODE_EXTENSION);
    }

    protected GNodeExtensionImpl(EClass eClass) {
        super(eClass);
    }
}
