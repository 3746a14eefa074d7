/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Type extends Namespace {
    default boolean isIsAbstract() {
        return (Boolean) eGet(SysmlPackage.Literals.TYPE__IS_ABSTRACT);
    }

    default boolean getIsAbstract() {
        return (Boolean) eGet(SysmlPackage.Literals.TYPE__IS_ABSTRACT);
    }

    default void setIsAbstract(boolean value) {
        eSet(SysmlPackage.Literals.TYPE__IS_ABSTRACT, value);
    }

    default boolean isIsSufficient() {
        return (Boolean) eGet(SysmlPackage.Literals.TYPE__IS_SUFFICIENT);
    }

    default boolean getIsSufficient() {
        return (Boolean) eGet(SysmlPackage.Literals.TYPE__IS_SUFFICIENT);
    }

    default void setIsSufficient(boolean value) {
        eSet(SysmlPackage.Literals.TYPE__IS_SUFFICIENT, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getEndFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__END_FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<FeatureMembership> getFeatureMembership() {
        return (EList<FeatureMembership>) eGet(SysmlPackage.Literals.TYPE__FEATURE_MEMBERSHIP);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getInheritedFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__INHERITED_FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<Membership> getInheritedMembership() {
        return (EList<Membership>) eGet(SysmlPackage.Literals.TYPE__INHERITED_MEMBERSHIP);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getInput() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__INPUT);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getOutput() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__OUTPUT);
    }

    default Multiplicity getMultiplicity() {
        return (Multiplicity) eGet(SysmlPackage.Literals.TYPE__MULTIPLICITY);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getOwnedEndFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__OWNED_END_FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getOwnedFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.TYPE__OWNED_FEATURE);
    }

    @SuppressWarnings("unchecked")
    default EList<FeatureMembership> getOwnedFeatureMembership() {
        return (EList<FeatureMembership>) eGet(SysmlPackage.Literals.TYPE__OWNED_FEATURE_MEMBERSHIP);
    }

    @SuppressWarnings("unchecked")
    default EList<Specialization> getOwnedSpecialization() {
        return (EList<Specialization>) eGet(SysmlPackage.Literals.TYPE__OWNED_SPECIALIZATION);
    }

    default boolean getIsConjugated() {
        return (Boolean) eGet(SysmlPackage.Literals.TYPE__IS_CONJUGATED);
    }

    default EList<Type> allSupertypes() { return SysmlOps.allSupertypes(this); }

    default EList<Membership> inheritedMemberships(EList<Namespace> excludedNamespaces, EList<Type> excludedTypes, boolean excludeImplied) { return SysmlOps.inheritedMemberships(this, excludedNamespaces, excludedTypes, excludeImplied); }

    default boolean specializes(Type supertype) { return SysmlOps.specializes(this, supertype); }
}
