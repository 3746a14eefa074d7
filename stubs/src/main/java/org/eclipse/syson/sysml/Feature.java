/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Direction, flag, chaining, subsetting, typing and ownership accessors are default methods that
 * read and write the object reflectively through eGet and eSet, keyed by SysmlPackage literals.
 * Each boolean flag has an is form and a get form that read one feature; both cast to Boolean and
 * unbox, so a null from eGet throws NullPointerException. Only direction also offers eIsSet and
 * eUnset checks.
 */
public interface Feature extends Type {
    default FeatureDirectionKind getDirection() {
        return (FeatureDirectionKind) eGet(SysmlPackage.Literals.FEATURE__DIRECTION);
    }

    default void setDirection(FeatureDirectionKind value) {
        eSet(SysmlPackage.Literals.FEATURE__DIRECTION, value);
    }

    default boolean isSetDirection() {
        return eIsSet(SysmlPackage.Literals.FEATURE__DIRECTION);
    }

    default void unsetDirection() {
        eUnset(SysmlPackage.Literals.FEATURE__DIRECTION);
    }

    default boolean isIsComposite() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_COMPOSITE);
    }

    default boolean getIsComposite() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_COMPOSITE);
    }

    default void setIsComposite(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_COMPOSITE, value);
    }

    default boolean isIsConstant() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_CONSTANT);
    }

    default boolean getIsConstant() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_CONSTANT);
    }

    default void setIsConstant(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_CONSTANT, value);
    }

    default boolean isIsDerived() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_DERIVED);
    }

    default boolean getIsDerived() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_DERIVED);
    }

    default void setIsDerived(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_DERIVED, value);
    }

    default boolean isIsEnd() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_END);
    }

    default boolean getIsEnd() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_END);
    }

    default void setIsEnd(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_END, value);
    }

    default boolean isIsOrdered() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_ORDERED);
    }

    default boolean getIsOrdered() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_ORDERED);
    }

    default void setIsOrdered(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_ORDERED, value);
    }

    default boolean isIsPortion() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_PORTION);
    }

    default boolean getIsPortion() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_PORTION);
    }

    default void setIsPortion(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_PORTION, value);
    }

    default boolean isIsUnique() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_UNIQUE);
    }

    default boolean getIsUnique() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_UNIQUE);
    }

    default void setIsUnique(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_UNIQUE, value);
    }

    default boolean isIsVariable() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_VARIABLE);
    }

    default boolean getIsVariable() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE__IS_VARIABLE);
    }

    default void setIsVariable(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE__IS_VARIABLE, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Feature> getChainingFeature() {
        return (EList<Feature>) eGet(SysmlPackage.Literals.FEATURE__CHAINING_FEATURE);
    }

    default Feature getCrossFeature() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE__CROSS_FEATURE);
    }

    default Feature getFeatureTarget() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE__FEATURE_TARGET);
    }

    @SuppressWarnings("unchecked")
    default EList<Type> getFeaturingType() {
        return (EList<Type>) eGet(SysmlPackage.Literals.FEATURE__FEATURING_TYPE);
    }

    default CrossSubsetting getOwnedCrossSubsetting() {
        return (CrossSubsetting) eGet(SysmlPackage.Literals.FEATURE__OWNED_CROSS_SUBSETTING);
    }

    @SuppressWarnings("unchecked")
    default EList<FeatureChaining> getOwnedFeatureChaining() {
        return (EList<FeatureChaining>) eGet(SysmlPackage.Literals.FEATURE__OWNED_FEATURE_CHAINING);
    }

    @SuppressWarnings("unchecked")
    default EList<Redefinition> getOwnedRedefinition() {
        return (EList<Redefinition>) eGet(SysmlPackage.Literals.FEATURE__OWNED_REDEFINITION);
    }

    default ReferenceSubsetting getOwnedReferenceSubsetting() {
        return (ReferenceSubsetting) eGet(SysmlPackage.Literals.FEATURE__OWNED_REFERENCE_SUBSETTING);
    }

    @SuppressWarnings("unchecked")
    default EList<Subsetting> getOwnedSubsetting() {
        return (EList<Subsetting>) eGet(SysmlPackage.Literals.FEATURE__OWNED_SUBSETTING);
    }

    @SuppressWarnings("unchecked")
    default EList<TypeFeaturing> getOwnedTypeFeaturing() {
        return (EList<TypeFeaturing>) eGet(SysmlPackage.Literals.FEATURE__OWNED_TYPE_FEATURING);
    }

    @SuppressWarnings("unchecked")
    default EList<FeatureTyping> getOwnedTyping() {
        return (EList<FeatureTyping>) eGet(SysmlPackage.Literals.FEATURE__OWNED_TYPING);
    }

    default FeatureMembership getOwningFeatureMembership() {
        return (FeatureMembership) eGet(SysmlPackage.Literals.FEATURE__OWNING_FEATURE_MEMBERSHIP);
    }

    default Type getOwningType() {
        return (Type) eGet(SysmlPackage.Literals.FEATURE__OWNING_TYPE);
    }

    @SuppressWarnings("unchecked")
    default EList<Type> getType() {
        return (EList<Type>) eGet(SysmlPackage.Literals.FEATURE__TYPE);
    }

    /**
     * These four operations compute nothing here: each passes this feature, plus the given type
     * for isFeaturingType, to SysmlOps and returns its result.
     */
    default EList<Feature> allRedefinedFeatures() { return SysmlOps.allRedefinedFeatures(this); }

    default boolean isFeaturingType(Type type) { return SysmlOps.isFeaturingType(this, type); }

    default boolean isOwnedCrossFeature() { return SysmlOps.isOwnedCrossFeature(this); }

    default Feature ownedCrossFeature() { return SysmlOps.ownedCrossFeature(this); }
}
