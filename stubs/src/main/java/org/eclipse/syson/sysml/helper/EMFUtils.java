/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.helper;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public final class EMFUtils {

    private EMFUtils() {
    }

    /** The nearest object containing (or being) both objects that is an instance of the given class, else null. */
    public static <T> T getLeastCommonContainer(Class<T> kind, EObject first, EObject second) {
        if (first == null || second == null) {
            return null;
        }
        Set<EObject> ancestors = new LinkedHashSet<>();
        for (EObject o = first; o != null; o = o.eContainer()) {
            ancestors.add(o);
        }
        for (EObject o = second; o != null; o = o.eContainer()) {
            if (ancestors.contains(o) && kind.isInstance(o)) {
                return kind.cast(o);
            }
        }
        return null;
    }
}
