/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface ViewRenderingMembership extends FeatureMembership {
    default RenderingUsage getOwnedRendering() {
        return (RenderingUsage) eGet(SysmlPackage.Literals.VIEW_RENDERING_MEMBERSHIP__OWNED_RENDERING);
    }

    default RenderingUsage getReferencedRendering() {
        return (RenderingUsage) eGet(SysmlPackage.Literals.VIEW_RENDERING_MEMBERSHIP__REFERENCED_RENDERING);
    }
}
