/*
 * Connects an edge to a source and a target graph element and keeps its bend points, all through
 * eGet and eSet with the UEDGE feature literals. Source and target have setters. Bend points
 * change only through the returned list.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UEdge.
 */
public class UEdgeImpl extends UGraphElementImpl implements UEdge {
    /**
     * Binds the instance to UEDGE. The EClass overload serves subclasses that have their own
     * EClass.
     */
    protected UEdgeImpl() {
        super(NotationPackage.Literals.UEDGE);
    }

    protected UEdgeImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public UGraphElement getSource() {
        return (UGraphElement) eGet(NotationPackage.Literals.UEDGE__SOURCE);
    }

    @Override
    public void setSource(UGraphElement value) {
        eSet(NotationPackage.Literals.UEDGE__SOURCE, value);
    }

    /**
     * The target is read and written the same way as the source, under its own feature literal.
     */
    @Override
    public UGraphElement getTarget() {
        return (UGraphElement) eGet(NotationPackage.Literals.UEDGE__TARGET);
    }

    @Override
    public void setTarget(UGraphElement value) {
        eSet(NotationPackage.Literals.UEDGE__TARGET, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EList<GPoint> getBendPoints() {
        return (EList<GPoint>) eGet(NotationPackage.Literals.UEDGE__BEND_POINTS);
    }
}
