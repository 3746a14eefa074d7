/*
 * Holds a diagram's canvas bounds and a list of dimensions on top of UViewImpl. Both are reached
 * reflectively through eGet and eSet with the UDIAGRAM feature literals.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram;
import cn.com.norromex.artstudio.charon.glsp.graph.GBounds;
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UDiagram.
 */
public class UDiagramImpl extends UViewImpl implements UDiagram {
    protected UDiagramImpl() {
        super(NotationPackage.Literals.UDIAGRAM);
    }

    /**
     * Lets a subclass supply its own EClass. The no-argument constructor uses UDIAGRAM.
     */
    protected UDiagramImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public GBounds getCanvasBounds() {
        return (GBounds) eGet(NotationPackage.Literals.UDIAGRAM__CANVAS_BOUNDS);
    }

    @Override
    public void setCanvasBounds(GBounds value) {
        eSet(NotationPackage.Literals.UDIAGRAM__CANVAS_BOUNDS, value);
    }

    /**
     * Returns the many-valued dimension feature as a list. There is no setter, so entries are
     * added or removed on the returned list.
     */
    @Override
    @SuppressWarnings("unchecked")
    public EList<GDimension> getDimension() {
        return (EList<GDimension>) eGet(NotationPackage.Literals.UDIAGRAM__DIMENSION);
    }
}
