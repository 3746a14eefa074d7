/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface TextualRepresentation extends AnnotatingElement {
    default String getBody() {
        return (String) eGet(SysmlPackage.Literals.TEXTUAL_REPRESENTATION__BODY);
    }

    default void setBody(String value) {
        eSet(SysmlPackage.Literals.TEXTUAL_REPRESENTATION__BODY, value);
    }

    default String getLanguage() {
        return (String) eGet(SysmlPackage.Literals.TEXTUAL_REPRESENTATION__LANGUAGE);
    }

    default void setLanguage(String value) {
        eSet(SysmlPackage.Literals.TEXTUAL_REPRESENTATION__LANGUAGE, value);
    }
}
