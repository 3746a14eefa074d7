/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Every getter here reads through eGet by package literal, whereas in SysON they come from
 * generated implementation classes.
 */
public interface Connector extends Feature, Relationship {
    @SuppressWarnings("unchecked")
    default EList<Feature> getRelatedFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.CONNECTOR__RELATED_FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getConnectorEnd() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.CONNECTOR__CONNECTOR_END);
    }

    default Feature getSourceFeature() {
        return (Feature) eGet(SysmlPackage.Literals.CONNECTOR__SOURCE_FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getTargetFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.CONNECTOR__TARGET_FEATURE);
    }
}
