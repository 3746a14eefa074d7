/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface ActionUsage extends OccurrenceUsage, Step {
    @SuppressWarnings("unchecked")
    default EList<Behavior> getActionDefinition() {
        return (EList<Behavior>) eGet(SysmlPackage.Literals.ACTION_USAGE__ACTION_DEFINITION);
    }

    default Feature inputParameter(int i) { return SysmlOps.inputParameter(this, i); }

    default Expression argument(int i) { return SysmlOps.argument(this, i); }

    default EList<Feature> inputParameters() { return SysmlOps.inputParameters(this); }
}
