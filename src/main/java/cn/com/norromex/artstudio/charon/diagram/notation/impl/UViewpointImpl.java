/*
 * Groups views: a viewpoint holds a list of UView elements in its UVIEWPOINT__VIEW feature and
 * inherits the rest from UContainableImpl.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UView;
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UViewpoint.
 */
public class UViewpointImpl extends UContainableImpl implements UViewpoint {
    protected UViewpointImpl() {
        super(NotationPackage.Literals.UVIEWPOINT);
    }

    protected UViewpointImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * There is no setter, so callers change membership by editing the returned EList; the
     * unchecked cast does not check element types.
     */
    @Override
    @SuppressWarnings("unchecked")
    public EList<UView> getView() {
        return (EList<UView>) eGet(NotationPackage.Literals.UVIEWPOINT__VIEW);
    }
}
