/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.util;

import java.util.UUID;

import org.eclipse.syson.sysml.Element;

public final class ElementUtil {

    private ElementUtil() {
    }

    /** A fresh random id for the element (used for pasted copies, which must not keep the id of their source). */
    public static UUID generateUUID(Element element) {
        return UUID.randomUUID();
    }
}
