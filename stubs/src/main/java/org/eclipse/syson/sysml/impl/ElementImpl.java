/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.ECrossReferenceEList;
import org.eclipse.syson.sysml.SysmlPackage;

/**
 * Shared base of every model object: reflective storage over the EClass given by the concrete class; the derived
 * features are computed by the setting delegates of the package. A new element gets a fresh elementId. The cross
 * references are the stored ones only, so cross referencers and deletion do not compute (or try to edit) derived
 * features.
 */
public abstract class ElementImpl extends DynamicEObjectImpl {

    private static final Map<EClass, EStructuralFeature[]> STORED_CROSS_REFERENCES = new ConcurrentHashMap<>();

    protected ElementImpl(EClass eClass) {
        super(eClass);
        eSet(SysmlPackage.Literals.ELEMENT__ELEMENT_ID, UUID.randomUUID().toString());
    }

    @Override
    public EList<EObject> eCrossReferences() {
        EStructuralFeature[] features = STORED_CROSS_REFERENCES.computeIfAbsent(eClass(), eClass -> {
            List<EStructuralFeature> stored = new ArrayList<>();
            for (EReference reference : eClass.getEAllReferences()) {
                if (!reference.isDerived() && !reference.isContainment() && !reference.isContainer()) {
                    stored.add(reference);
                }
            }
            return stored.toArray(new EStructuralFeature[0]);
        });
        return new ECrossReferenceEList<EObject>(this, features) {
        };
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }
        Object name = eGet(SysmlPackage.Literals.ELEMENT__DECLARED_NAME);
        return eClass().getName() + "@" + Integer.toHexString(hashCode()) + (name != null ? " " + name : "");
    }
}
