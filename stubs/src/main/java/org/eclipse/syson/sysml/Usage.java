/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Usage extends Feature {
    default boolean isIsVariation() {
        return (Boolean) eGet(SysmlPackage.Literals.USAGE__IS_VARIATION);
    }

    default boolean getIsVariation() {
        return (Boolean) eGet(SysmlPackage.Literals.USAGE__IS_VARIATION);
    }

    default void setIsVariation(boolean value) {
        eSet(SysmlPackage.Literals.USAGE__IS_VARIATION, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Classifier> getDefinition() {
        return (EList<Classifier>) eGet(SysmlPackage.Literals.USAGE__DEFINITION);
    }

    @SuppressWarnings("unchecked")
    default EList<Usage> getNestedUsage() {
        return (EList<Usage>) eGet(SysmlPackage.Literals.USAGE__NESTED_USAGE);
    }

    @SuppressWarnings("unchecked")
    default EList<ActionUsage> getNestedAction() {
        return (EList<ActionUsage>) eGet(SysmlPackage.Literals.USAGE__NESTED_ACTION);
    }

    @SuppressWarnings("unchecked")
    default EList<AttributeUsage> getNestedAttribute() {
        return (EList<AttributeUsage>) eGet(SysmlPackage.Literals.USAGE__NESTED_ATTRIBUTE);
    }

    @SuppressWarnings("unchecked")
    default EList<PartUsage> getNestedPart() {
        return (EList<PartUsage>) eGet(SysmlPackage.Literals.USAGE__NESTED_PART);
    }

    @SuppressWarnings("unchecked")
    default EList<PortUsage> getNestedPort() {
        return (EList<PortUsage>) eGet(SysmlPackage.Literals.USAGE__NESTED_PORT);
    }

    default Definition getOwningDefinition() {
        return (Definition) eGet(SysmlPackage.Literals.USAGE__OWNING_DEFINITION);
    }

    default Usage getOwningUsage() {
        return (Usage) eGet(SysmlPackage.Literals.USAGE__OWNING_USAGE);
    }

    default boolean isIsReference() {
        return (Boolean) eGet(SysmlPackage.Literals.USAGE__IS_REFERENCE);
    }

    default boolean getIsReference() {
        return (Boolean) eGet(SysmlPackage.Literals.USAGE__IS_REFERENCE);
    }
}
