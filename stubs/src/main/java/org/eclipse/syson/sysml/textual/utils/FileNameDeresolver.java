/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.textual.utils;

import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Gives the name by which the serializer refers to an element: its qualified name, else its (escaped) name.
 */
public class FileNameDeresolver {

    public String getDeresolvedName(Element element, Element context) {
        if (element == null) {
            return null;
        }
        String qualifiedName = element.getQualifiedName();
        if (qualifiedName != null) {
            return qualifiedName;
        }
        return SysmlOps.escapedName(element);
    }
}
