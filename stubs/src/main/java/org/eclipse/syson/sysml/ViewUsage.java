/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface ViewUsage extends PartUsage {
    @SuppressWarnings("unchecked")
    default EList<Element> getExposedElement() {
        return (EList<Element>) eGet(SysmlPackage.Literals.VIEW_USAGE__EXPOSED_ELEMENT);
    }

    default ViewDefinition getViewDefinition() {
        return (ViewDefinition) eGet(SysmlPackage.Literals.VIEW_USAGE__VIEW_DEFINITION);
    }

    @SuppressWarnings("unchecked")
    default EList<ViewpointUsage> getSatisfiedViewpoint() {
        return (EList<ViewpointUsage>) eGet(SysmlPackage.Literals.VIEW_USAGE__SATISFIED_VIEWPOINT);
    }

    default RenderingUsage getViewRendering() {
        return (RenderingUsage) eGet(SysmlPackage.Literals.VIEW_USAGE__VIEW_RENDERING);
    }

    @SuppressWarnings("unchecked")
    default EList<Expression> getViewCondition() {
        return (EList<Expression>) eGet(SysmlPackage.Literals.VIEW_USAGE__VIEW_CONDITION);
    }
}
