/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.syson.sysml.AcceptActionUsage;
import org.eclipse.syson.sysml.ActionUsage;
import org.eclipse.syson.sysml.Conjugation;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.Expression;
import org.eclipse.syson.sysml.Feature;
import org.eclipse.syson.sysml.FeatureDirectionKind;
import org.eclipse.syson.sysml.FeatureMembership;
import org.eclipse.syson.sysml.FeatureValue;
import org.eclipse.syson.sysml.Import;
import org.eclipse.syson.sysml.Membership;
import org.eclipse.syson.sysml.MembershipImport;
import org.eclipse.syson.sysml.Multiplicity;
import org.eclipse.syson.sysml.Namespace;
import org.eclipse.syson.sysml.NamespaceImport;
import org.eclipse.syson.sysml.OwningMembership;
import org.eclipse.syson.sysml.ParameterMembership;
import org.eclipse.syson.sysml.Redefinition;
import org.eclipse.syson.sysml.ReferenceSubsetting;
import org.eclipse.syson.sysml.Relationship;
import org.eclipse.syson.sysml.Specialization;
import org.eclipse.syson.sysml.StateDefinition;
import org.eclipse.syson.sysml.StateSubactionMembership;
import org.eclipse.syson.sysml.StateUsage;
import org.eclipse.syson.sysml.SysmlFactory;
import org.eclipse.syson.sysml.TransitionFeatureKind;
import org.eclipse.syson.sysml.TransitionFeatureMembership;
import org.eclipse.syson.sysml.TransitionUsage;
import org.eclipse.syson.sysml.Type;
import org.eclipse.syson.sysml.VisibilityKind;
import org.eclipse.syson.sysml.util.LibraryNamespaceProvider;

/**
 * The operations of the metaclasses and the shared helpers of the derived features.
 */
public final class SysmlOps {

    private static final Pattern BASIC_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private SysmlOps() {
    }

    // ---------------------------------------------------------------- helpers

    static <T> List<T> filter(Collection<?> values, java.lang.Class<T> kind) {
        List<T> result = new ArrayList<>();
        if (values != null) {
            for (Object value : values) {
                if (kind.isInstance(value)) {
                    result.add(kind.cast(value));
                }
            }
        }
        return result;
    }

    static <T> T first(Collection<?> values, java.lang.Class<T> kind) {
        if (values != null) {
            for (Object value : values) {
                if (kind.isInstance(value)) {
                    return kind.cast(value);
                }
            }
        }
        return null;
    }

    static <T> T as(Object value, java.lang.Class<T> kind) {
        return kind.isInstance(value) ? kind.cast(value) : null;
    }

    static <T> EList<T> elist(Collection<? extends T> values) {
        return new BasicEList<>(values);
    }

    static List<Relationship> ownedRelationships(Element element) {
        return element.getOwnedRelationship();
    }

    static List<Membership> ownedMemberships(Element element) {
        return filter(element.getOwnedRelationship(), Membership.class);
    }

    static List<FeatureMembership> ownedFeatureMemberships(Element element) {
        return filter(element.getOwnedRelationship(), FeatureMembership.class);
    }

    static Element memberOf(Membership membership) {
        return membership == null ? null : membership.getMemberElement();
    }

    static List<Feature> ownedFeatures(Element element) {
        List<Feature> result = new ArrayList<>();
        for (FeatureMembership membership : ownedFeatureMemberships(element)) {
            Feature feature = as(memberOf(membership), Feature.class);
            if (feature != null) {
                result.add(feature);
            }
        }
        return result;
    }

    static List<Element> ownedMembers(Element element) {
        List<Element> result = new ArrayList<>();
        for (OwningMembership membership : filter(element.getOwnedRelationship(), OwningMembership.class)) {
            Element member = memberOf(membership);
            if (member != null) {
                result.add(member);
            }
        }
        return result;
    }

    static List<Specialization> ownedSpecializations(Type type) {
        List<Specialization> result = new ArrayList<>();
        for (Specialization specialization : filter(type.getOwnedRelationship(), Specialization.class)) {
            Type specific = specialization.getSpecific();
            if (specific == null || specific == type) {
                result.add(specialization);
            }
        }
        return result;
    }

    static Conjugation ownedConjugator(Type type) {
        for (Conjugation conjugation : filter(type.getOwnedRelationship(), Conjugation.class)) {
            if (conjugation.getConjugatedType() == null || conjugation.getConjugatedType() == type) {
                return conjugation;
            }
        }
        return null;
    }

    /** The direct general types: the generals of the owned specializations and the original type of a conjugation. */
    static List<Type> generalTypes(Type type) {
        List<Type> result = new ArrayList<>();
        for (Specialization specialization : ownedSpecializations(type)) {
            Type general = specialization.getGeneral();
            if (general != null && general != type && !result.contains(general)) {
                result.add(general);
            }
        }
        Conjugation conjugation = ownedConjugator(type);
        if (conjugation != null && conjugation.getOriginalType() != null && !result.contains(conjugation.getOriginalType())) {
            result.add(conjugation.getOriginalType());
        }
        return result;
    }

    static Feature referencedFeature(Feature feature) {
        ReferenceSubsetting subsetting = first(feature.getOwnedRelationship(), ReferenceSubsetting.class);
        return subsetting == null ? null : subsetting.getReferencedFeature();
    }

    static Feature featureTarget(Feature feature) {
        if (feature == null) {
            return null;
        }
        List<Feature> chain = feature.getChainingFeature();
        return chain.isEmpty() ? feature : chain.get(chain.size() - 1);
    }

    /** The target of the owned reference subsetting (its last chained feature), as the given kind, else the feature. */
    static <T> T referencedOrSelf(Feature feature, java.lang.Class<T> kind) {
        Feature referenced = referencedFeature(feature);
        T target = as(featureTarget(referenced), kind);
        return target != null ? target : as(feature, kind);
    }

    /** Makes the owned reference subsetting of the feature point at the value (removes it for null). */
    static void setReferenced(Feature feature, Object value) {
        if (feature == null) {
            return;
        }
        ReferenceSubsetting subsetting = first(feature.getOwnedRelationship(), ReferenceSubsetting.class);
        if (!(value instanceof Feature referenced)) {
            if (subsetting != null) {
                feature.getOwnedRelationship().remove(subsetting);
            }
            return;
        }
        if (subsetting == null) {
            subsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting();
            feature.getOwnedRelationship().add(subsetting);
        }
        subsetting.setReferencedFeature(referenced);
    }

    static Object single(Object value) {
        if (value instanceof Collection<?> c) {
            return c.isEmpty() ? null : c.iterator().next();
        }
        return value;
    }

    // ---------------------------------------------------------------- Element

    public static String effectiveName(Element element) {
        String name = element.getDeclaredName();
        if (name == null && element instanceof Feature feature) {
            Feature naming = feature;
            Set<Feature> visited = new LinkedHashSet<>();
            while (naming != null && visited.add(naming)) {
                if (naming.getDeclaredName() != null) {
                    return naming.getDeclaredName();
                }
                naming = namingFeature(naming);
            }
        }
        return name;
    }

    public static String effectiveShortName(Element element) {
        String name = element.getDeclaredShortName();
        if (name == null && element instanceof Feature feature) {
            Feature naming = feature;
            Set<Feature> visited = new LinkedHashSet<>();
            while (naming != null && visited.add(naming)) {
                if (naming.getDeclaredShortName() != null) {
                    return naming.getDeclaredShortName();
                }
                naming = namingFeature(naming);
            }
        }
        return name;
    }

    public static String escapedName(Element element) {
        String name = element.getName();
        if (name == null) {
            name = element.getShortName();
        }
        return escape(name);
    }

    public static String escape(String name) {
        if (name == null || BASIC_NAME.matcher(name).matches()) {
            return name;
        }
        return "'" + name.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /** The feature that names an unnamed feature: the performed action of a perform, else the first redefined feature. */
    public static Feature namingFeature(Feature feature) {
        if (feature instanceof org.eclipse.syson.sysml.PerformActionUsage perform) {
            ActionUsage performed = perform.getPerformedAction();
            if (performed != null && performed != feature) {
                return performed;
            }
        }
        Redefinition redefinition = first(feature.getOwnedRelationship(), Redefinition.class);
        Feature redefined = redefinition == null ? null : redefinition.getRedefinedFeature();
        return redefined == feature ? null : redefined;
    }

    // ---------------------------------------------------------------- Namespace

    /** The memberships of the namespace visible from outside (public ones, or all), with imported and inherited ones. */
    public static EList<Membership> visibleMemberships(Namespace namespace, EList<Namespace> excluded, boolean isRecursive,
            boolean includeAll) {
        Set<Membership> result = new LinkedHashSet<>();
        collectVisible(namespace, excluded == null ? new ArrayList<>() : new ArrayList<>(excluded), isRecursive, includeAll, result);
        return elist(result);
    }

    private static void collectVisible(Namespace namespace, List<Namespace> excluded, boolean isRecursive, boolean includeAll,
            Set<Membership> result) {
        if (namespace == null || excluded.contains(namespace)) {
            return;
        }
        excluded.add(namespace);
        List<Membership> visible = new ArrayList<>();
        for (Membership membership : ownedMemberships(namespace)) {
            if (includeAll || membership.getVisibility() == VisibilityKind.PUBLIC) {
                visible.add(membership);
            }
        }
        for (Import anImport : filter(namespace.getOwnedRelationship(), Import.class)) {
            if (includeAll || anImport.getVisibility() == VisibilityKind.PUBLIC) {
                visible.addAll(importedMemberships(anImport, excluded));
            }
        }
        if (namespace instanceof Type type) {
            for (Membership membership : inheritedMemberships(type, null, null, false)) {
                if (includeAll || membership.getVisibility() == VisibilityKind.PUBLIC) {
                    visible.add(membership);
                }
            }
        }
        result.addAll(visible);
        if (isRecursive) {
            for (Membership membership : visible) {
                if (memberOf(membership) instanceof Namespace nested) {
                    collectVisible(nested, excluded, true, includeAll, result);
                }
            }
        }
    }

    static List<Membership> importedMemberships(Import anImport, List<Namespace> excluded) {
        List<Membership> result = new ArrayList<>();
        List<Namespace> exclusions = new ArrayList<>(excluded);
        if (anImport instanceof MembershipImport membershipImport) {
            Membership imported = membershipImport.getImportedMembership();
            if (imported != null) {
                result.add(imported);
                if (anImport.isIsRecursive() && memberOf(imported) instanceof Namespace nested) {
                    result.addAll(visibleMemberships(nested, elist(exclusions), true, anImport.isIsImportAll()));
                }
            }
        } else if (anImport instanceof NamespaceImport namespaceImport) {
            Namespace imported = namespaceImport.getImportedNamespace();
            if (imported != null && !exclusions.contains(imported)) {
                result.addAll(visibleMemberships(imported, elist(exclusions), anImport.isIsRecursive(), anImport.isIsImportAll()));
            }
        }
        return result;
    }

    public static List<Membership> importedMemberships(Namespace namespace) {
        Set<Membership> result = new LinkedHashSet<>();
        List<Namespace> excluded = new ArrayList<>();
        excluded.add(namespace);
        for (Import anImport : filter(namespace.getOwnedRelationship(), Import.class)) {
            result.addAll(importedMemberships(anImport, excluded));
        }
        return new ArrayList<>(result);
    }

    public static List<Membership> memberships(Namespace namespace) {
        Set<Membership> result = new LinkedHashSet<>(ownedMemberships(namespace));
        result.addAll(importedMemberships(namespace));
        if (namespace instanceof Type type) {
            result.addAll(inheritedMemberships(type, null, null, false));
        }
        return new ArrayList<>(result);
    }

    /** Resolves a (qualified) name to a membership, first among the namespaces around, then among the root namespaces. */
    public static Membership resolve(Namespace namespace, String qualifiedName) {
        if (qualifiedName == null || qualifiedName.isBlank()) {
            return null;
        }
        List<String> segments = splitQualifiedName(qualifiedName);
        Membership membership = null;
        for (Namespace scope = namespace; scope != null && membership == null; scope = outer(scope)) {
            membership = findMember(memberships(scope), segments.get(0));
        }
        if (membership == null) {
            for (Namespace root : rootNamespaces(namespace)) {
                membership = findMember(memberships(root), segments.get(0));
                if (membership != null) {
                    break;
                }
            }
        }
        for (int i = 1; i < segments.size() && membership != null; i++) {
            if (!(memberOf(membership) instanceof Namespace next)) {
                return null;
            }
            membership = findMember(visibleMemberships(next, null, false, true), segments.get(i));
        }
        return membership;
    }

    private static Namespace outer(Namespace namespace) {
        Namespace owning = namespace.getOwningNamespace();
        if (owning != null) {
            return owning;
        }
        return namespace.eContainer() instanceof Namespace container ? container : null;
    }

    static Membership findMember(Collection<Membership> memberships, String name) {
        for (Membership membership : memberships) {
            if (name.equals(membership.getMemberName()) || name.equals(membership.getMemberShortName())) {
                return membership;
            }
            Element member = memberOf(membership);
            if (member != null && (name.equals(member.getName()) || name.equals(member.getShortName()))) {
                return membership;
            }
        }
        return null;
    }

    static List<Namespace> rootNamespaces(EObject context) {
        List<Namespace> roots = new ArrayList<>();
        Resource resource = context == null ? null : context.eResource();
        ResourceSet resourceSet = resource == null ? null : resource.getResourceSet();
        if (resourceSet != null) {
            for (Resource candidate : new ArrayList<>(resourceSet.getResources())) {
                roots.addAll(filter(candidate.getContents(), Namespace.class));
            }
        } else if (resource != null) {
            roots.addAll(filter(resource.getContents(), Namespace.class));
        }
        LibraryNamespaceProvider provider = context == null ? null : LibraryNamespaceProvider.getFrom(context);
        if (provider != null) {
            for (Namespace library : provider.getLibraryNamespaces()) {
                if (!roots.contains(library)) {
                    roots.add(library);
                }
            }
        }
        return roots;
    }

    public static List<String> splitQualifiedName(String qualifiedName) {
        List<String> segments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < qualifiedName.length(); i++) {
            char c = qualifiedName.charAt(i);
            if (quoted) {
                if (c == '\\' && i + 1 < qualifiedName.length()) {
                    current.append(qualifiedName.charAt(++i));
                } else if (c == '\'') {
                    quoted = false;
                } else {
                    current.append(c);
                }
            } else if (c == '\'') {
                quoted = true;
            } else if (c == ':' && i + 1 < qualifiedName.length() && qualifiedName.charAt(i + 1) == ':') {
                segments.add(current.toString().trim());
                current.setLength(0);
                i++;
            } else {
                current.append(c);
            }
        }
        segments.add(current.toString().trim());
        return segments;
    }

    // ---------------------------------------------------------------- Type

    public static EList<Type> allSupertypes(Type type) {
        Set<Type> result = new LinkedHashSet<>();
        List<Type> queue = new ArrayList<>();
        queue.add(type);
        while (!queue.isEmpty()) {
            Type next = queue.remove(0);
            if (result.add(next)) {
                queue.addAll(generalTypes(next));
            }
        }
        return elist(result);
    }

    public static boolean specializes(Type type, Type supertype) {
        return supertype != null && (type == supertype || allSupertypes(type).contains(supertype));
    }

    public static EList<Membership> inheritedMemberships(Type type, EList<Namespace> excludedNamespaces, EList<Type> excludedTypes,
            boolean excludeImplied) {
        // The excludedNamespaces argument is ignored in this stub. In KerML's
        // Type::inheritedMemberships, that argument is passed on when the general types'
        // non-private memberships are gathered, so namespaces already being visited are skipped
        // there.
        List<Type> excluded = excludedTypes == null ? new ArrayList<>() : new ArrayList<>(excludedTypes);
        excluded.add(type);
        Set<Membership> result = new LinkedHashSet<>();
        for (Specialization specialization : ownedSpecializations(type)) {
            if (excludeImplied && specialization.isIsImplied()) {
                continue;
            }
            collectInherited(specialization.getGeneral(), excluded, excludeImplied, result);
        }
        Conjugation conjugation = ownedConjugator(type);
        if (conjugation != null) {
            collectInherited(conjugation.getOriginalType(), excluded, excludeImplied, result);
        }
        Set<Feature> redefined = new LinkedHashSet<>();
        for (Feature owned : ownedFeatures(type)) {
            for (Redefinition redefinition : filter(owned.getOwnedRelationship(), Redefinition.class)) {
                if (redefinition.getRedefinedFeature() != null) {
                    redefined.add(redefinition.getRedefinedFeature());
                }
            }
        }
        result.removeIf(m -> redefined.contains(memberOf(m)));
        return elist(result);
    }

    private static void collectInherited(Type general, List<Type> excluded, boolean excludeImplied, Set<Membership> result) {
        if (general == null || excluded.contains(general)) {
            return;
        }
        for (Membership membership : ownedMemberships(general)) {
            if (membership.getVisibility() != VisibilityKind.PRIVATE) {
                result.add(membership);
            }
        }
        for (Membership membership : inheritedMemberships(general, null, elist(excluded), excludeImplied)) {
            if (membership.getVisibility() != VisibilityKind.PRIVATE) {
                result.add(membership);
            }
        }
    }

    /** The direction of a feature relative to the type: reversed (in/out) when the type inherits it by conjugation. */
    public static FeatureDirectionKind directionOf(Type type, Feature feature) {
        FeatureDirectionKind direction = feature.getDirection();
        if (direction == null || feature.getOwningType() == type) {
            return direction;
        }
        Conjugation conjugation = ownedConjugator(type);
        if (conjugation != null && conjugation.getOriginalType() != null) {
            direction = directionOf(conjugation.getOriginalType(), feature);
            if (direction == FeatureDirectionKind.IN) {
                return FeatureDirectionKind.OUT;
            }
            if (direction == FeatureDirectionKind.OUT) {
                return FeatureDirectionKind.IN;
            }
        }
        return direction;
    }

    static List<Feature> directed(Type type, boolean in, boolean out) {
        List<Feature> result = new ArrayList<>();
        for (Feature feature : type.getFeature()) {
            FeatureDirectionKind direction = directionOf(type, feature);
            if (direction == null) {
                continue;
            }
            if (direction == FeatureDirectionKind.INOUT || in && direction == FeatureDirectionKind.IN
                    || out && direction == FeatureDirectionKind.OUT) {
                result.add(feature);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- Feature

    public static EList<Feature> allRedefinedFeatures(Feature feature) {
        Set<Feature> result = new LinkedHashSet<>();
        List<Feature> queue = new ArrayList<>();
        queue.add(feature);
        while (!queue.isEmpty()) {
            Feature next = queue.remove(0);
            if (result.add(next)) {
                for (Redefinition redefinition : filter(next.getOwnedRelationship(), Redefinition.class)) {
                    if (redefinition.getRedefinedFeature() != null) {
                        queue.add(redefinition.getRedefinedFeature());
                    }
                }
            }
        }
        return elist(result);
    }

    public static boolean isFeaturingType(Feature feature, Type type) {
        if (type == null) {
            return false;
        }
        for (Type featuringType : feature.getFeaturingType()) {
            if (type == featuringType || specializes(type, featuringType)) {
                return true;
            }
        }
        return false;
    }

    public static Feature ownedCrossFeature(Feature feature) {
        if (!feature.isIsEnd()) {
            return null;
        }
        for (OwningMembership membership : filter(feature.getOwnedRelationship(), OwningMembership.class)) {
            if (!(membership instanceof FeatureMembership) && memberOf(membership) instanceof Feature cross
                    && !(cross instanceof Multiplicity)) {
                return cross;
            }
        }
        return null;
    }

    public static boolean isOwnedCrossFeature(Feature feature) {
        return feature.getOwningNamespace() instanceof Feature owner && owner.isIsEnd() && ownedCrossFeature(owner) == feature;
    }

    // ---------------------------------------------------------------- actions, states

    public static EList<Feature> inputParameters(ActionUsage action) {
        List<Feature> result = new ArrayList<>();
        for (Feature feature : ownedFeatures(action)) {
            FeatureDirectionKind direction = feature.getDirection();
            if (direction == FeatureDirectionKind.IN || direction == FeatureDirectionKind.INOUT) {
                result.add(feature);
            }
        }
        if (result.isEmpty()) {
            result.addAll(directed(action, true, false));
        }
        return elist(result);
    }

    /** The i-th (1-based) input parameter. */
    public static Feature inputParameter(ActionUsage action, int i) {
        List<Feature> parameters = inputParameters(action);
        return i >= 1 && i <= parameters.size() ? parameters.get(i - 1) : null;
    }

    /** The value expression of the i-th (1-based) input parameter. */
    public static Expression argument(ActionUsage action, int i) {
        return valueOf(inputParameter(action, i));
    }

    /** The i-th (1-based) parameter owned through a ParameterMembership. */
    static Feature ownedParameter(Type type, int i) {
        List<Feature> parameters = new ArrayList<>();
        for (ParameterMembership membership : filter(type.getOwnedRelationship(), ParameterMembership.class)) {
            if (memberOf(membership) instanceof Feature feature) {
                parameters.add(feature);
            }
        }
        return i >= 1 && i <= parameters.size() ? parameters.get(i - 1) : null;
    }

    static Expression valueOf(Feature feature) {
        if (feature == null) {
            return null;
        }
        FeatureValue value = first(feature.getOwnedRelationship(), FeatureValue.class);
        return value == null ? null : as(memberOf(value), Expression.class);
    }

    public static boolean isTriggerAction(AcceptActionUsage action) {
        return action.getOwningRelationship() instanceof TransitionFeatureMembership membership
                && membership.getKind() == TransitionFeatureKind.TRIGGER
                && membership.getOwningRelatedElement() instanceof TransitionUsage;
    }

    public static boolean isSubstateUsage(StateUsage state, boolean isParallel) {
        if (state.getOwningRelationship() instanceof StateSubactionMembership) {
            return false;
        }
        Type owningType = state.getOwningType();
        if (owningType instanceof StateDefinition definition) {
            return definition.isIsParallel() == isParallel;
        }
        if (owningType instanceof StateUsage usage) {
            return usage.isIsParallel() == isParallel;
        }
        return false;
    }
}
