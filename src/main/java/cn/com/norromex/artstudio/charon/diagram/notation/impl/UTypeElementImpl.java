/*
 * Holds three features shared by typed notation elements: two type strings, gModelType and
 * notationType, and a SemanticReference to the model element shown, all reached through reflective
 * eGet and eSet.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.SemanticReference;
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement;

import org.eclipse.emf.ecore.EClass;

/**
 * Abstract base of the notation elements that are UTypeElement.
 */
public abstract class UTypeElementImpl extends UArgumentableImpl implements UTypeElement {
    /**
     * Abstract, so only subclasses supply the EClass.
     */
    protected UTypeElementImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public String getGModelType() {
        return (String) eGet(NotationPackage.Literals.UTYPE_ELEMENT__GMODEL_TYPE);
    }

    @Override
    public void setGModelType(String value) {
        eSet(NotationPackage.Literals.UTYPE_ELEMENT__GMODEL_TYPE, value);
    }

    /**
     * TreeGModelIncrementalPatcher.resolveSemantic falls back on this value when an id does not
     * resolve directly, and uses it only while it is still attached to a resource.
     */
    @Override
    public SemanticReference getSemantic() {
        return (SemanticReference) eGet(NotationPackage.Literals.UTYPE_ELEMENT__SEMANTIC);
    }

    @Override
    public void setSemantic(SemanticReference value) {
        eSet(NotationPackage.Literals.UTYPE_ELEMENT__SEMANTIC, value);
    }

    @Override
    public String getNotationType() {
        return (String) eGet(NotationPackage.Literals.UTYPE_ELEMENT__NOTATION_TYPE);
    }

    @Override
    public void setNotationType(String value) {
        eSet(NotationPackage.Literals.UTYPE_ELEMENT__NOTATION_TYPE, value);
    }
}
