/*
 * A view kind that adds no features of its own; it only fixes the EClass to UTREE and inherits
 * label, revision and layout from UViewImpl.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UTree;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UTree.
 */
public class UTreeImpl extends UViewImpl implements UTree {
    protected UTreeImpl() {
        super(NotationPackage.Literals.UTREE);
    }

    protected UTreeImpl(EClass eClass) {
        super(eClass);
    }
}
