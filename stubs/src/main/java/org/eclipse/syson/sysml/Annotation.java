/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Annotation extends Relationship {
    default Element getAnnotatedElement() {
        return (Element) eGet(SysmlPackage.Literals.ANNOTATION__ANNOTATED_ELEMENT);
    }

    default void setAnnotatedElement(Element value) {
        eSet(SysmlPackage.Literals.ANNOTATION__ANNOTATED_ELEMENT, value);
    }

    default AnnotatingElement getAnnotatingElement() {
        return (AnnotatingElement) eGet(SysmlPackage.Literals.ANNOTATION__ANNOTATING_ELEMENT);
    }
}
