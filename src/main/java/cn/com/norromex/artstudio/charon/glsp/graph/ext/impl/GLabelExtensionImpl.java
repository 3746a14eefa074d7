/*
 * GLabelExtension backed by DynamicEObjectImpl, so its icon lives in the dynamic slots of
 * GLABEL_EXTENSION. The protected constructor lets subclasses pass a derived EClass.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GLabelExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GLabelExtension with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GLabelExtensionImpl extends DynamicEObjectImpl implements GLabelExtension {
    public GLabelExtensionImpl() {
        super(GraphextPackage.Literals.GLABEL_EXTENSION);
    }

    protected GLabelExtensionImpl(EClass eClass) {
        super(eClass);
    }
}
