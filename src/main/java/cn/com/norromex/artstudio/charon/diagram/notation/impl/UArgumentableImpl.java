package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UArgumentable;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Root of the notation implementation classes. Storage is reflective: every getter and setter
 * goes through eGet/eSet with the package's feature literals, so containment, XMI, copying and
 * change recording work without generated fields.
 */
public abstract class UArgumentableImpl extends DynamicEObjectImpl implements UArgumentable {
    protected UArgumentableImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EMap<String, Object> getArgs() {
        return (EMap<String, Object>) eGet(NotationPackage.Literals.UARGUMENTABLE__ARGS);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EMap<String, Object> getLayoutOptions() {
        return (EMap<String, Object>) eGet(NotationPackage.Literals.UARGUMENTABLE__LAYOUT_OPTIONS);
    }
}
