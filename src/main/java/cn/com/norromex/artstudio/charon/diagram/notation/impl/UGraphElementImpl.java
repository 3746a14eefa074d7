/*
 * Adds visibility, an alignment map and a list of referenced views to containable elements. All
 * three are stored reflectively through eGet and eSet with the UGRAPH_ELEMENT feature literals.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.diagram.notation.UView;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;

/**
 * Abstract base of the notation elements that are UGraphElement.
 */
public abstract class UGraphElementImpl extends UContainableImpl implements UGraphElement {
    protected UGraphElementImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * eGet yields a boxed Boolean, which is unboxed to the primitive return value.
     */
    @Override
    public boolean isVisible() {
        return (Boolean) eGet(NotationPackage.Literals.UGRAPH_ELEMENT__VISIBLE);
    }

    @Override
    public void setVisible(boolean value) {
        eSet(NotationPackage.Literals.UGRAPH_ELEMENT__VISIBLE, value);
    }

    /**
     * Alignment is a string-keyed map of arbitrary values, read as an EMap with no setter. Entries
     * are put on the returned map.
     */
    @Override
    @SuppressWarnings("unchecked")
    public EMap<String, Object> getAlignment() {
        return (EMap<String, Object>) eGet(NotationPackage.Literals.UGRAPH_ELEMENT__ALIGNMENT);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EList<UView> getReferenceView() {
        return (EList<UView>) eGet(NotationPackage.Literals.UGRAPH_ELEMENT__REFERENCE_VIEW);
    }
}
