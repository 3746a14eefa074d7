/*
 * Adds children, an owner and a decoration list to the notation type hierarchy, each read or
 * written through eGet and eSet with the UCONTAINABLE feature literals. Only the owner has a
 * setter. Children and decorations are changed through the lists that are returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Abstract base of the notation elements that are UContainable.
 */
public abstract class UContainableImpl extends UTypeElementImpl implements UContainable {
    /**
     * The class is abstract, so subclasses pass the EClass whose features eGet and eSet will look
     * up.
     */
    protected UContainableImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EList<UContainable> getChildren() {
        return (EList<UContainable>) eGet(NotationPackage.Literals.UCONTAINABLE__CHILDREN);
    }

    @Override
    public UContainable getOwner() {
        return (UContainable) eGet(NotationPackage.Literals.UCONTAINABLE__OWNER);
    }

    @Override
    public void setOwner(UContainable value) {
        eSet(NotationPackage.Literals.UCONTAINABLE__OWNER, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EList<GDecoration> getDecoration() {
        return (EList<GDecoration>) eGet(NotationPackage.Literals.UCONTAINABLE__DECORATION);
    }
}
