/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

import static org.eclipse.syson.sysml.impl.SysmlOps.as;
import static org.eclipse.syson.sysml.impl.SysmlOps.filter;
import static org.eclipse.syson.sysml.impl.SysmlOps.first;
import static org.eclipse.syson.sysml.impl.SysmlOps.memberOf;
import static org.eclipse.syson.sysml.impl.SysmlOps.ownedFeatures;
import static org.eclipse.syson.sysml.impl.SysmlOps.ownedMembers;
import static org.eclipse.syson.sysml.impl.SysmlOps.ownedMemberships;
import static org.eclipse.syson.sysml.impl.SysmlOps.referencedOrSelf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.syson.sysml.*;

/**
 * The rules of the derived features (one method per feature, named owner_feature), read through the setting
 * delegates that the package puts on them. Writable ones have a set_ method.
 */
final class SysmlDerived {

    private SysmlDerived() {
    }

    private static <T> List<T> one(T value) {
        List<T> result = new ArrayList<>();
        if (value != null) {
            result.add(value);
        }
        return result;
    }

    private static <T> List<T> concat(List<? extends T> a, List<? extends T> b) {
        List<T> result = new ArrayList<>(a);
        result.addAll(b);
        return result;
    }

    private static <T> T firstOf(List<T> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    // ------------------------------------------------------------ Element

    static Object element_name(Element o) {
        return o.effectiveName();
    }

    static Object element_shortName(Element o) {
        return o.effectiveShortName();
    }

    static Object element_qualifiedName(Element o) {
        Namespace owning = o.getOwningNamespace();
        String escaped = SysmlOps.escapedName(o);
        if (owning == null || escaped == null) {
            return null;
        }
        if (owning.getOwner() == null) {
            return escaped;
        }
        String prefix = owning.getQualifiedName();
        return prefix == null ? null : prefix + "::" + escaped;
    }

    static Object element_isLibraryElement(Element o) {
        Set<Element> visited = new LinkedHashSet<>();
        for (Element e = o; e != null && visited.add(e); e = e.getOwner()) {
            if (e instanceof LibraryPackage) {
                return true;
            }
        }
        return false;
    }

    static Object element_documentation(Element o) {
        return filter(o.getOwnedElement(), Documentation.class);
    }

    static Object element_ownedElement(Element o) {
        List<Element> result = new ArrayList<>();
        for (Relationship relationship : o.getOwnedRelationship()) {
            result.addAll(relationship.getOwnedRelatedElement());
        }
        return result;
    }

    static Object element_owner(Element o) {
        Relationship owning = o.getOwningRelationship();
        return owning == null ? null : owning.getOwningRelatedElement();
    }

    static Object element_owningMembership(Element o) {
        return as(o.getOwningRelationship(), OwningMembership.class);
    }

    static Object element_owningNamespace(Element o) {
        OwningMembership membership = o.getOwningMembership();
        return membership == null ? null : membership.getMembershipOwningNamespace();
    }

    // ------------------------------------------------------------ Relationship

    private static List<Element> ends(Relationship o, boolean source) {
        if (o instanceof Membership m) {
            return one(source ? m.getMembershipOwningNamespace() : m.getMemberElement());
        }
        if (o instanceof MembershipImport i) {
            return one(source ? i.getImportOwningNamespace() : i.getImportedMembership());
        }
        if (o instanceof NamespaceImport i) {
            return one(source ? i.getImportOwningNamespace() : i.getImportedNamespace());
        }
        if (o instanceof Specialization s) {
            return one(source ? s.getSpecific() : s.getGeneral());
        }
        if (o instanceof Conjugation c) {
            Type conjugated = c.getConjugatedType() != null ? c.getConjugatedType() : as(c.getOwningRelatedElement(), Type.class);
            return one(source ? conjugated : c.getOriginalType());
        }
        if (o instanceof Annotation a) {
            return one(source ? a.getAnnotatingElement() : a.getAnnotatedElement());
        }
        if (o instanceof Dependency d) {
            return new ArrayList<>(source ? d.getClient() : d.getSupplier());
        }
        if (o instanceof Disjoining d) {
            return one(source ? d.getTypeDisjoined() : d.getDisjoiningType());
        }
        if (o instanceof Intersecting i) {
            return one(source ? i.getTypeIntersected() : i.getIntersectingType());
        }
        if (o instanceof Unioning u) {
            return one(source ? u.getTypeUnioned() : u.getUnioningType());
        }
        if (o instanceof Differencing d) {
            return one(source ? d.getTypeDifferenced() : d.getDifferencingType());
        }
        if (o instanceof FeatureInverting f) {
            return one(source ? f.getFeatureInverted() : f.getInvertingFeature());
        }
        if (o instanceof FeatureChaining f) {
            return one(source ? f.getFeatureChained() : f.getChainingFeature());
        }
        if (o instanceof TypeFeaturing t) {
            return one(source ? t.getFeatureOfType() : t.getFeaturingType());
        }
        if (o instanceof Connector c) {
            return source ? one(c.getSourceFeature()) : new ArrayList<>(c.getTargetFeature());
        }
        if (o instanceof Association a) {
            List<Feature> ends = a.getAssociationEnd();
            List<Element> types = new ArrayList<>();
            for (Feature end : ends) {
                types.addAll(end.getType());
            }
            return source ? one(firstOf(types)) : (types.size() > 1 ? new ArrayList<>(types.subList(1, types.size())) : new ArrayList<>());
        }
        return new ArrayList<>();
    }

    static Object relationship_source(Relationship o) {
        return ends(o, true);
    }

    static Object relationship_target(Relationship o) {
        return ends(o, false);
    }

    static Object relationship_relatedElement(Relationship o) {
        return concat(ends(o, true), ends(o, false));
    }

    // ------------------------------------------------------------ Namespace, Membership, Import, annotations

    static Object namespace_ownedImport(Namespace o) {
        return filter(o.getOwnedRelationship(), Import.class);
    }

    static Object namespace_ownedMember(Namespace o) {
        return ownedMembers(o);
    }

    static Object namespace_ownedMembership(Namespace o) {
        return ownedMemberships(o);
    }

    static Object namespace_importedMembership(Namespace o) {
        return SysmlOps.importedMemberships(o);
    }

    static Object namespace_membership(Namespace o) {
        return SysmlOps.memberships(o);
    }

    static Object namespace_member(Namespace o) {
        List<Element> result = new ArrayList<>();
        for (Membership membership : SysmlOps.memberships(o)) {
            Element member = memberOf(membership);
            if (member != null && !result.contains(member)) {
                result.add(member);
            }
        }
        return result;
    }

    static Object membership_memberElement(Membership o, Object stored) {
        if (o instanceof OwningMembership && !o.getOwnedRelatedElement().isEmpty()) {
            return o.getOwnedRelatedElement().get(0);
        }
        return stored;
    }

    static Object membership_memberName(Membership o, Object stored) {
        if (o instanceof OwningMembership && o.getMemberElement() != null) {
            return o.getMemberElement().getName();
        }
        return stored;
    }

    static Object membership_memberShortName(Membership o, Object stored) {
        if (o instanceof OwningMembership && o.getMemberElement() != null) {
            return o.getMemberElement().getShortName();
        }
        return stored;
    }

    static Object membership_membershipOwningNamespace(Membership o) {
        return as(o.getOwningRelatedElement(), Namespace.class);
    }

    static Object owningMembership_ownedMemberElement(OwningMembership o) {
        return o.getMemberElement();
    }

    static Object owningMembership_ownedMemberName(OwningMembership o) {
        return o.getMemberName();
    }

    static Object owningMembership_ownedMemberShortName(OwningMembership o) {
        return o.getMemberShortName();
    }

    static Object import_importOwningNamespace(Import o) {
        return as(o.getOwningRelatedElement(), Namespace.class);
    }

    static Object import_importedElement(Import o) {
        if (o instanceof MembershipImport i) {
            return memberOf(i.getImportedMembership());
        }
        if (o instanceof NamespaceImport i) {
            return i.getImportedNamespace();
        }
        return null;
    }

    static Object annotatingElement_annotatedElement(AnnotatingElement o) {
        List<Element> result = new ArrayList<>();
        if (o.getOwningRelationship() instanceof Annotation a && a.getAnnotatedElement() != null) {
            result.add(a.getAnnotatedElement());
        }
        for (Annotation a : filter(o.getOwnedRelationship(), Annotation.class)) {
            if (a.getAnnotatedElement() != null) {
                result.add(a.getAnnotatedElement());
            }
        }
        if (result.isEmpty() && o.getOwner() != null) {
            result.add(o.getOwner());
        }
        return result;
    }

    static Object annotation_annotatingElement(Annotation o) {
        AnnotatingElement owning = as(o.getOwningRelatedElement(), AnnotatingElement.class);
        return owning != null ? owning : first(o.getOwnedRelatedElement(), AnnotatingElement.class);
    }

    static Object documentation_documentedElement(Documentation o) {
        return firstOf(o.getAnnotatedElement());
    }

    // ------------------------------------------------------------ Type

    static Object type_endFeature(Type o) {
        List<Feature> result = new ArrayList<>();
        for (Feature f : o.getFeature()) {
            if (f.isIsEnd()) {
                result.add(f);
            }
        }
        return result;
    }

    static Object type_feature(Type o) {
        List<Feature> result = new ArrayList<>();
        for (FeatureMembership m : o.getFeatureMembership()) {
            Feature f = as(memberOf(m), Feature.class);
            if (f != null) {
                result.add(f);
            }
        }
        return result;
    }

    static Object type_featureMembership(Type o) {
        return concat(SysmlOps.ownedFeatureMemberships(o), filter(o.getInheritedMembership(), FeatureMembership.class));
    }

    static Object type_inheritedFeature(Type o) {
        List<Feature> result = new ArrayList<>();
        for (FeatureMembership m : filter(o.getInheritedMembership(), FeatureMembership.class)) {
            Feature f = as(memberOf(m), Feature.class);
            if (f != null) {
                result.add(f);
            }
        }
        return result;
    }

    static Object type_inheritedMembership(Type o) {
        return SysmlOps.inheritedMemberships(o, null, null, false);
    }

    static Object type_input(Type o) {
        return SysmlOps.directed(o, true, false);
    }

    static Object type_output(Type o) {
        return SysmlOps.directed(o, false, true);
    }

    static Object type_directedFeature(Type o) {
        return SysmlOps.directed(o, true, true);
    }

    static Object type_multiplicity(Type o) {
        return first(ownedMembers(o), Multiplicity.class);
    }

    static Object type_ownedEndFeature(Type o) {
        List<Feature> result = new ArrayList<>();
        for (Feature f : ownedFeatures(o)) {
            if (f.isIsEnd()) {
                result.add(f);
            }
        }
        return result;
    }

    static Object type_ownedFeature(Type o) {
        return ownedFeatures(o);
    }

    static Object type_ownedFeatureMembership(Type o) {
        return SysmlOps.ownedFeatureMemberships(o);
    }

    static Object type_ownedSpecialization(Type o) {
        return SysmlOps.ownedSpecializations(o);
    }

    static Object type_ownedConjugator(Type o) {
        return SysmlOps.ownedConjugator(o);
    }

    static Object type_isConjugated(Type o) {
        return SysmlOps.ownedConjugator(o) != null;
    }

    static Object specialization_specific(Specialization o, Object stored) {
        return stored != null ? stored : as(o.getOwningRelatedElement(), Type.class);
    }

    static Object intersecting_typeIntersected(Intersecting o) {
        return as(o.getOwningRelatedElement(), Type.class);
    }

    static Object unioning_typeUnioned(Unioning o) {
        return as(o.getOwningRelatedElement(), Type.class);
    }

    static Object differencing_typeDifferenced(Differencing o) {
        return as(o.getOwningRelatedElement(), Type.class);
    }

    static Object classifier_ownedSubclassification(Classifier o) {
        return filter(SysmlOps.ownedSpecializations(o), Subclassification.class);
    }

    // ------------------------------------------------------------ Feature

    static Object feature_chainingFeature(Feature o) {
        List<Feature> result = new ArrayList<>();
        for (FeatureChaining chaining : filter(o.getOwnedRelationship(), FeatureChaining.class)) {
            if (chaining.getChainingFeature() != null) {
                result.add(chaining.getChainingFeature());
            }
        }
        return result;
    }

    static Object feature_crossFeature(Feature o) {
        CrossSubsetting cross = o.getOwnedCrossSubsetting();
        Feature crossed = cross == null ? null : cross.getCrossedFeature();
        if (crossed == null) {
            return null;
        }
        List<Feature> chain = crossed.getChainingFeature();
        return chain.size() >= 2 ? chain.get(1) : crossed;
    }

    static Object feature_featureTarget(Feature o) {
        return SysmlOps.featureTarget(o);
    }

    static Object feature_featuringType(Feature o) {
        List<Type> result = new ArrayList<>();
        for (TypeFeaturing featuring : o.getOwnedTypeFeaturing()) {
            if (featuring.getFeaturingType() != null && !result.contains(featuring.getFeaturingType())) {
                result.add(featuring.getFeaturingType());
            }
        }
        Type owningType = o.getOwningType();
        if (owningType != null && !result.contains(owningType)) {
            result.add(owningType);
        }
        List<Feature> chain = o.getChainingFeature();
        if (!chain.isEmpty() && chain.get(0) != o) {
            for (Type t : chain.get(0).getFeaturingType()) {
                if (!result.contains(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    static Object feature_ownedCrossSubsetting(Feature o) {
        return first(o.getOwnedSubsetting(), CrossSubsetting.class);
    }

    static Object feature_ownedFeatureChaining(Feature o) {
        return filter(o.getOwnedRelationship(), FeatureChaining.class);
    }

    static Object feature_ownedRedefinition(Feature o) {
        return filter(o.getOwnedSubsetting(), Redefinition.class);
    }

    static Object feature_ownedReferenceSubsetting(Feature o) {
        return first(o.getOwnedSubsetting(), ReferenceSubsetting.class);
    }

    static Object feature_ownedSubsetting(Feature o) {
        return filter(SysmlOps.ownedSpecializations(o), Subsetting.class);
    }

    static Object feature_ownedTypeFeaturing(Feature o) {
        List<TypeFeaturing> result = new ArrayList<>();
        for (TypeFeaturing featuring : filter(o.getOwnedRelationship(), TypeFeaturing.class)) {
            if (featuring.getFeatureOfType() == null || featuring.getFeatureOfType() == o) {
                result.add(featuring);
            }
        }
        return result;
    }

    static Object feature_ownedTyping(Feature o) {
        return filter(SysmlOps.ownedSpecializations(o), FeatureTyping.class);
    }

    static Object feature_owningFeatureMembership(Feature o) {
        return as(o.getOwningRelationship(), FeatureMembership.class);
    }

    static Object feature_owningType(Feature o) {
        FeatureMembership membership = o.getOwningFeatureMembership();
        return membership == null ? null : as(membership.getOwningRelatedElement(), Type.class);
    }

    static Object feature_type(Feature o) {
        List<Type> types = new ArrayList<>();
        collectTypes(o, new LinkedHashSet<>(), types);
        List<Type> minimal = new ArrayList<>();
        for (Type t : types) {
            boolean general = false;
            for (Type u : types) {
                if (u != t && SysmlOps.specializes(u, t) && !SysmlOps.specializes(t, u)) {
                    general = true;
                    break;
                }
            }
            if (!general) {
                minimal.add(t);
            }
        }
        return minimal;
    }

    private static void collectTypes(Feature f, Set<Feature> visited, List<Type> types) {
        if (f == null || !visited.add(f)) {
            return;
        }
        for (FeatureTyping typing : filter(SysmlOps.ownedSpecializations(f), FeatureTyping.class)) {
            Type t = typing.getType();
            if (t != null && !types.contains(t)) {
                types.add(t);
            }
        }
        for (Subsetting subsetting : filter(SysmlOps.ownedSpecializations(f), Subsetting.class)) {
            collectTypes(subsetting.getSubsettedFeature(), visited, types);
        }
        List<Feature> chain = f.getChainingFeature();
        if (!chain.isEmpty()) {
            collectTypes(chain.get(chain.size() - 1), visited, types);
        }
    }

    static void set_feature_type(Feature o, Object value) {
        List<FeatureTyping> typings = filter(SysmlOps.ownedSpecializations(o), FeatureTyping.class);
        o.getOwnedRelationship().removeAll(typings);
        List<Object> values = new ArrayList<>();
        if (value instanceof Collection<?> c) {
            values.addAll(c);
        } else if (value != null) {
            values.add(value);
        }
        for (Object v : values) {
            if (v instanceof Type t) {
                FeatureTyping typing = t instanceof ConjugatedPortDefinition ? SysmlFactory.eINSTANCE.createConjugatedPortTyping()
                        : SysmlFactory.eINSTANCE.createFeatureTyping();
                typing.setTypedFeature(o);
                typing.setType(t);
                o.getOwnedRelationship().add(typing);
            }
        }
    }

    static Object referenceSubsetting_referencingFeature(ReferenceSubsetting o) {
        return as(o.getOwningRelatedElement(), Feature.class);
    }

    static Object crossSubsetting_crossingFeature(CrossSubsetting o) {
        return as(o.getOwningRelatedElement(), Feature.class);
    }

    static Object featureChaining_featureChained(FeatureChaining o) {
        return as(o.getOwningRelatedElement(), Feature.class);
    }

    static Object featureMembership_ownedMemberFeature(FeatureMembership o) {
        return as(o.getMemberElement(), Feature.class);
    }

    static Object featureMembership_owningType(FeatureMembership o) {
        return as(o.getOwningRelatedElement(), Type.class);
    }

    static Object parameterMembership_ownedMemberParameter(ParameterMembership o) {
        return as(o.getMemberElement(), Feature.class);
    }

    static Object resultExpressionMembership_ownedResultExpression(ResultExpressionMembership o) {
        return as(o.getMemberElement(), Expression.class);
    }

    static Object featureValue_featureWithValue(FeatureValue o) {
        return as(o.getOwningRelatedElement(), Feature.class);
    }

    static Object featureValue_value(FeatureValue o) {
        return as(o.getMemberElement(), Expression.class);
    }

    static Object elementFilterMembership_condition(ElementFilterMembership o) {
        return as(o.getMemberElement(), Expression.class);
    }

    static Object multiplicityRange_bound(MultiplicityRange o) {
        return filter(ownedMembers(o), Expression.class);
    }

    static Object multiplicityRange_lowerBound(MultiplicityRange o) {
        List<Expression> bounds = o.getBound();
        return bounds.size() >= 2 ? bounds.get(0) : null;
    }

    static Object multiplicityRange_upperBound(MultiplicityRange o) {
        List<Expression> bounds = o.getBound();
        return bounds.isEmpty() ? null : bounds.get(bounds.size() - 1);
    }

    static Object package_filterCondition(org.eclipse.syson.sysml.Package o) {
        List<Expression> result = new ArrayList<>();
        for (ElementFilterMembership m : filter(o.getOwnedRelationship(), ElementFilterMembership.class)) {
            if (m.getCondition() != null) {
                result.add(m.getCondition());
            }
        }
        return result;
    }

    static Object association_associationEnd(Association o) {
        return o.getEndFeature();
    }

    // ------------------------------------------------------------ Connector, behaviours, expressions

    static Object connector_connectorEnd(Connector o) {
        List<Feature> result = new ArrayList<>();
        for (FeatureMembership m : SysmlOps.ownedFeatureMemberships(o)) {
            Feature f = as(memberOf(m), Feature.class);
            if (f != null && (f.isIsEnd() || m instanceof EndFeatureMembership)) {
                result.add(f);
            }
        }
        for (Feature f : o.getEndFeature()) {
            if (!result.contains(f)) {
                result.add(f);
            }
        }
        return result;
    }

    private static List<Feature> relatedFeatures(Connector o) {
        List<Feature> stored = o.getRelatedFeature();
        if (!stored.isEmpty()) {
            return new ArrayList<>(stored);
        }
        List<Feature> ends = o.getConnectorEnd();
        if (ends.isEmpty()) {
            ends = new ArrayList<>();
            for (Feature f : ownedFeatures(o)) {
                if (!(f instanceof Multiplicity)) {
                    ends.add(f);
                }
            }
        }
        List<Feature> result = new ArrayList<>();
        for (Feature end : ends) {
            Feature referenced = SysmlOps.referencedFeature(end);
            if (referenced != null) {
                result.add(referenced);
            }
        }
        return result;
    }

    static Object connector_sourceFeature(Connector o) {
        return firstOf(relatedFeatures(o));
    }

    static Object connector_targetFeature(Connector o) {
        List<Feature> related = relatedFeatures(o);
        return related.size() > 1 ? new ArrayList<>(related.subList(1, related.size())) : new ArrayList<>();
    }

    static Object behavior_parameter(Behavior o) {
        return type_directedFeature(o);
    }

    static Object step_parameter(Step o) {
        return type_directedFeature(o);
    }

    private static Feature result(Type o) {
        for (FeatureMembership m : o.getFeatureMembership()) {
            if (m instanceof ReturnParameterMembership) {
                return as(memberOf(m), Feature.class);
            }
        }
        return null;
    }

    static Object function_result(org.eclipse.syson.sysml.Function o) {
        return result(o);
    }

    static Object expression_result(Expression o) {
        return result(o);
    }

    static Object metadataFeature_metaclass(MetadataFeature o) {
        return first(o.getType(), Metaclass.class);
    }

    static Object instantiationExpression_argument(InstantiationExpression o) {
        List<Expression> result = new ArrayList<>();
        for (Feature f : ownedFeatures(o)) {
            FeatureDirectionKind direction = f.getDirection();
            if (direction == FeatureDirectionKind.IN || direction == FeatureDirectionKind.INOUT) {
                Expression value = SysmlOps.valueOf(f);
                if (value != null) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    private static Element nonParameterMember(Element o) {
        for (Membership m : ownedMemberships(o)) {
            if (!(m instanceof ParameterMembership) && !(m instanceof ResultExpressionMembership) && memberOf(m) != null) {
                return memberOf(m);
            }
        }
        return null;
    }

    static Object instantiationExpression_instantiatedType(InstantiationExpression o) {
        return as(nonParameterMember(o), Type.class);
    }

    static Object featureChainExpression_targetFeature(FeatureChainExpression o) {
        for (Membership m : ownedMemberships(o)) {
            if (!(m instanceof ParameterMembership) && memberOf(m) instanceof Feature f) {
                return f;
            }
        }
        return null;
    }

    static Object featureReferenceExpression_referent(FeatureReferenceExpression o) {
        return as(nonParameterMember(o), Feature.class);
    }

    static Object metadataAccessExpression_referencedElement(MetadataAccessExpression o) {
        return nonParameterMember(o);
    }

    // ------------------------------------------------------------ definitions and usages

    static Object definition_ownedUsage(Definition o) {
        return filter(ownedFeatures(o), Usage.class);
    }

    static Object definition_usage(Definition o) {
        return filter(o.getFeature(), Usage.class);
    }

    static Object usage_definition(Usage o) {
        return filter(o.getType(), Classifier.class);
    }

    static Object usage_nestedUsage(Usage o) {
        return filter(ownedFeatures(o), Usage.class);
    }

    static Object usage_nestedAction(Usage o) {
        return filter(ownedFeatures(o), ActionUsage.class);
    }

    static Object usage_nestedAttribute(Usage o) {
        return filter(ownedFeatures(o), AttributeUsage.class);
    }

    static Object usage_nestedPart(Usage o) {
        return filter(ownedFeatures(o), PartUsage.class);
    }

    static Object usage_nestedPort(Usage o) {
        return filter(ownedFeatures(o), PortUsage.class);
    }

    static Object usage_owningDefinition(Usage o) {
        return as(o.getOwningType(), Definition.class);
    }

    static Object usage_owningUsage(Usage o) {
        return as(o.getOwningType(), Usage.class);
    }

    static Object usage_isReference(Usage o) {
        return !o.isIsComposite();
    }

    static Object attributeUsage_attributeDefinition(AttributeUsage o) {
        return filter(o.getType(), DataType.class);
    }

    static Object enumerationDefinition_enumeratedValue(EnumerationDefinition o) {
        List<EnumerationUsage> result = new ArrayList<>();
        for (VariantMembership m : filter(o.getOwnedRelationship(), VariantMembership.class)) {
            if (memberOf(m) instanceof EnumerationUsage u) {
                result.add(u);
            }
        }
        return result;
    }

    static Object enumerationUsage_enumerationDefinition(EnumerationUsage o) {
        return first(o.getType(), EnumerationDefinition.class);
    }

    static Object occurrenceUsage_occurrenceDefinition(OccurrenceUsage o) {
        return filter(o.getType(), org.eclipse.syson.sysml.Class.class);
    }

    static Object eventOccurrenceUsage_eventOccurrence(EventOccurrenceUsage o) {
        return referencedOrSelf(o, OccurrenceUsage.class);
    }

    static void set_eventOccurrenceUsage_eventOccurrence(EventOccurrenceUsage o, Object value) {
        SysmlOps.setReferenced(o, SysmlOps.single(value));
    }

    static Object itemUsage_itemDefinition(ItemUsage o) {
        return filter(o.getType(), Structure.class);
    }

    static Object partUsage_partDefinition(PartUsage o) {
        return filter(o.getType(), PartDefinition.class);
    }

    static Object portDefinition_conjugatedPortDefinition(PortDefinition o) {
        return first(ownedMembers(o), ConjugatedPortDefinition.class);
    }

    static Object portUsage_portDefinition(PortUsage o) {
        return filter(o.getType(), PortDefinition.class);
    }

    static Object conjugatedPortDefinition_originalPortDefinition(ConjugatedPortDefinition o) {
        PortConjugation conjugation = o.getOwnedPortConjugator();
        PortDefinition original = conjugation == null ? null : conjugation.getOriginalPortDefinition();
        return original != null ? original : as(o.getOwningNamespace(), PortDefinition.class);
    }

    static Object conjugatedPortDefinition_ownedPortConjugator(ConjugatedPortDefinition o) {
        return first(o.getOwnedRelationship(), PortConjugation.class);
    }

    static Object portConjugation_conjugatedPortDefinition(PortConjugation o) {
        return as(o.getOwningRelatedElement(), ConjugatedPortDefinition.class);
    }

    static Object conjugatedPortTyping_portDefinition(ConjugatedPortTyping o) {
        ConjugatedPortDefinition conjugated = o.getConjugatedPortDefinition();
        return conjugated == null ? null : conjugated.getOriginalPortDefinition();
    }

    static Object connectionDefinition_connectionEnd(ConnectionDefinition o) {
        return filter(o.getEndFeature(), Usage.class);
    }

    static Object connectionUsage_connectionDefinition(ConnectionUsage o) {
        return filter(o.getType(), AssociationStructure.class);
    }

    static Object interfaceDefinition_interfaceEnd(InterfaceDefinition o) {
        return filter(o.getEndFeature(), PortUsage.class);
    }

    static Object interfaceUsage_interfaceDefinition(InterfaceUsage o) {
        return filter(o.getType(), InterfaceDefinition.class);
    }

    static Object allocationDefinition_allocation(AllocationDefinition o) {
        return filter(o.getUsage(), AllocationUsage.class);
    }

    static Object allocationUsage_allocationDefinition(AllocationUsage o) {
        return filter(o.getType(), AllocationDefinition.class);
    }

    static Object flowDefinition_flowEnd(FlowDefinition o) {
        return filter(o.getEndFeature(), Usage.class);
    }

    static Object flowUsage_flowDefinition(FlowUsage o) {
        return filter(o.getType(), Interaction.class);
    }

    static Object actionDefinition_action(ActionDefinition o) {
        return filter(o.getUsage(), ActionUsage.class);
    }

    static Object actionUsage_actionDefinition(ActionUsage o) {
        return filter(o.getType(), Behavior.class);
    }

    static Object performActionUsage_performedAction(PerformActionUsage o) {
        return referencedOrSelf(o, ActionUsage.class);
    }

    static void set_performActionUsage_performedAction(PerformActionUsage o, Object value) {
        SysmlOps.setReferenced(o, SysmlOps.single(value));
    }

    static Object acceptActionUsage_payloadArgument(AcceptActionUsage o) {
        return o.argument(1);
    }

    static Object acceptActionUsage_payloadParameter(AcceptActionUsage o) {
        return as(o.inputParameter(1), ReferenceUsage.class);
    }

    static Object acceptActionUsage_receiverArgument(AcceptActionUsage o) {
        return o.argument(2);
    }

    static Object sendActionUsage_payloadArgument(SendActionUsage o) {
        return o.argument(1);
    }

    static Object sendActionUsage_receiverArgument(SendActionUsage o) {
        return o.argument(3);
    }

    static Object sendActionUsage_senderArgument(SendActionUsage o) {
        return o.argument(2);
    }

    static Object assignmentActionUsage_referent(AssignmentActionUsage o) {
        for (Membership m : ownedMemberships(o)) {
            if (!(m instanceof OwningMembership) && memberOf(m) instanceof Feature f) {
                return f;
            }
        }
        return null;
    }

    static Object assignmentActionUsage_targetArgument(AssignmentActionUsage o) {
        return o.argument(1);
    }

    static Object assignmentActionUsage_valueExpression(AssignmentActionUsage o) {
        return o.argument(2);
    }

    static Object terminateActionUsage_terminatedOccurrenceArgument(TerminateActionUsage o) {
        return o.argument(1);
    }

    static Object ifActionUsage_ifArgument(IfActionUsage o) {
        return SysmlOps.valueOf(SysmlOps.ownedParameter(o, 1));
    }

    static Object ifActionUsage_thenAction(IfActionUsage o) {
        return as(SysmlOps.ownedParameter(o, 2), ActionUsage.class);
    }

    static Object ifActionUsage_elseAction(IfActionUsage o) {
        return as(SysmlOps.ownedParameter(o, 3), ActionUsage.class);
    }

    static Object loopActionUsage_bodyAction(LoopActionUsage o) {
        return as(SysmlOps.ownedParameter(o, 2), ActionUsage.class);
    }

    static Object whileLoopActionUsage_whileArgument(WhileLoopActionUsage o) {
        return SysmlOps.valueOf(SysmlOps.ownedParameter(o, 1));
    }

    static Object whileLoopActionUsage_untilArgument(WhileLoopActionUsage o) {
        return SysmlOps.valueOf(SysmlOps.ownedParameter(o, 3));
    }

    static Object forLoopActionUsage_seqArgument(ForLoopActionUsage o) {
        return SysmlOps.valueOf(SysmlOps.ownedParameter(o, 1));
    }

    static Object forLoopActionUsage_loopVariable(ForLoopActionUsage o) {
        for (FeatureMembership m : SysmlOps.ownedFeatureMemberships(o)) {
            if (!(m instanceof ParameterMembership) && memberOf(m) instanceof ReferenceUsage r) {
                return r;
            }
        }
        return as(firstOf(ownedFeatures(o)), ReferenceUsage.class);
    }

    private static ActionUsage subaction(Element o, StateSubactionKind kind) {
        for (StateSubactionMembership m : filter(o.getOwnedRelationship(), StateSubactionMembership.class)) {
            if (m.getKind() == kind) {
                return m.getAction();
            }
        }
        return null;
    }

    static Object stateDefinition_state(StateDefinition o) {
        return filter(o.getUsage(), StateUsage.class);
    }

    static Object stateDefinition_entryAction(StateDefinition o) {
        return subaction(o, StateSubactionKind.ENTRY);
    }

    static Object stateDefinition_doAction(StateDefinition o) {
        return subaction(o, StateSubactionKind.DO);
    }

    static Object stateDefinition_exitAction(StateDefinition o) {
        return subaction(o, StateSubactionKind.EXIT);
    }

    static Object stateUsage_stateDefinition(StateUsage o) {
        return filter(o.getType(), Behavior.class);
    }

    static Object stateUsage_entryAction(StateUsage o) {
        return subaction(o, StateSubactionKind.ENTRY);
    }

    static Object stateUsage_doAction(StateUsage o) {
        return subaction(o, StateSubactionKind.DO);
    }

    static Object stateUsage_exitAction(StateUsage o) {
        return subaction(o, StateSubactionKind.EXIT);
    }

    static Object stateSubactionMembership_action(StateSubactionMembership o) {
        return as(o.getMemberElement(), ActionUsage.class);
    }

    private static void setOwnedMember(Membership o, Object value) {
        Object v = SysmlOps.single(value);
        o.getOwnedRelatedElement().clear();
        if (v instanceof Element e) {
            o.getOwnedRelatedElement().add(e);
        }
    }

    static void set_stateSubactionMembership_action(StateSubactionMembership o, Object value) {
        setOwnedMember(o, value);
    }

    private static List<Step> transitionFeatures(TransitionUsage o, TransitionFeatureKind kind) {
        List<Step> result = new ArrayList<>();
        for (TransitionFeatureMembership m : filter(o.getOwnedRelationship(), TransitionFeatureMembership.class)) {
            if (m.getKind() == kind && m.getTransitionFeature() != null) {
                result.add(m.getTransitionFeature());
            }
        }
        return result;
    }

    static Object transitionUsage_source(TransitionUsage o) {
        for (Membership m : ownedMemberships(o)) {
            if (!(m instanceof OwningMembership) && memberOf(m) instanceof Feature f) {
                return as(SysmlOps.featureTarget(f), ActionUsage.class);
            }
        }
        SuccessionAsUsage succession = o.getSuccession();
        Feature source = succession == null ? null : succession.getSourceFeature();
        if (source != null) {
            return as(SysmlOps.featureTarget(source), ActionUsage.class);
        }
        return null;
    }

    static Object transitionUsage_target(TransitionUsage o) {
        SuccessionAsUsage succession = o.getSuccession();
        if (succession == null || succession.getTargetFeature().isEmpty()) {
            return null;
        }
        return as(SysmlOps.featureTarget(succession.getTargetFeature().get(0)), ActionUsage.class);
    }

    static Object transitionUsage_succession(TransitionUsage o) {
        return first(ownedMembers(o), SuccessionAsUsage.class);
    }

    static Object transitionUsage_triggerAction(TransitionUsage o) {
        return filter(transitionFeatures(o, TransitionFeatureKind.TRIGGER), AcceptActionUsage.class);
    }

    static Object transitionUsage_guardExpression(TransitionUsage o) {
        return filter(transitionFeatures(o, TransitionFeatureKind.GUARD), Expression.class);
    }

    static Object transitionUsage_effectAction(TransitionUsage o) {
        return filter(transitionFeatures(o, TransitionFeatureKind.EFFECT), ActionUsage.class);
    }

    static Object transitionFeatureMembership_transitionFeature(TransitionFeatureMembership o) {
        return as(o.getMemberElement(), Step.class);
    }

    static Object exhibitStateUsage_exhibitedState(ExhibitStateUsage o) {
        return as(o.getPerformedAction(), StateUsage.class);
    }

    static Object calculationDefinition_calculation(CalculationDefinition o) {
        return filter(o.getUsage(), CalculationUsage.class);
    }

    static Object calculationUsage_calculationDefinition(CalculationUsage o) {
        return first(o.getType(), org.eclipse.syson.sysml.Function.class);
    }

    static Object constraintUsage_constraintDefinition(ConstraintUsage o) {
        return first(o.getType(), Predicate.class);
    }

    static Object assertConstraintUsage_assertedConstraint(AssertConstraintUsage o) {
        return referencedOrSelf(o, ConstraintUsage.class);
    }

    static void set_assertConstraintUsage_assertedConstraint(AssertConstraintUsage o, Object value) {
        SysmlOps.setReferenced(o, SysmlOps.single(value));
    }

    // ------------------------------------------------------------ requirements, cases, views

    private static List<String> text(Element o) {
        List<String> result = new ArrayList<>();
        for (Documentation doc : o.getDocumentation()) {
            if (doc.getBody() != null) {
                result.add(doc.getBody());
            }
        }
        return result;
    }

    private static void setText(Element o, Object value) {
        Object v = SysmlOps.single(value);
        String body = v == null ? null : v.toString();
        Documentation doc = firstOf(o.getDocumentation());
        if (doc == null) {
            if (body == null) {
                return;
            }
            doc = SysmlFactory.eINSTANCE.createDocumentation();
            OwningMembership membership = SysmlFactory.eINSTANCE.createOwningMembership();
            membership.getOwnedRelatedElement().add(doc);
            o.getOwnedRelationship().add(membership);
        }
        doc.setBody(body);
    }

    private static Usage subjectParameter(Type o) {
        for (FeatureMembership m : o.getFeatureMembership()) {
            if (m instanceof SubjectMembership s) {
                return s.getOwnedSubjectParameter();
            }
        }
        return null;
    }

    private static List<ConstraintUsage> constraints(Type o, RequirementConstraintKind kind) {
        List<ConstraintUsage> result = new ArrayList<>();
        for (RequirementConstraintMembership m : filter(o.getOwnedRelationship(), RequirementConstraintMembership.class)) {
            if (m.getKind() == kind && m.getOwnedConstraint() != null) {
                result.add(m.getOwnedConstraint());
            }
        }
        return result;
    }

    static Object requirementDefinition_text(RequirementDefinition o) {
        return text(o);
    }

    static void set_requirementDefinition_text(RequirementDefinition o, Object value) {
        setText(o, value);
    }

    static Object requirementDefinition_subjectParameter(RequirementDefinition o) {
        return subjectParameter(o);
    }

    static Object requirementDefinition_assumedConstraint(RequirementDefinition o) {
        return constraints(o, RequirementConstraintKind.ASSUMPTION);
    }

    static Object requirementDefinition_requiredConstraint(RequirementDefinition o) {
        return constraints(o, RequirementConstraintKind.REQUIREMENT);
    }

    static Object requirementUsage_text(RequirementUsage o) {
        return text(o);
    }

    static void set_requirementUsage_text(RequirementUsage o, Object value) {
        setText(o, value);
    }

    static Object requirementUsage_requirementDefinition(RequirementUsage o) {
        return first(o.getType(), RequirementDefinition.class);
    }

    static Object requirementUsage_subjectParameter(RequirementUsage o) {
        return subjectParameter(o);
    }

    static Object requirementUsage_assumedConstraint(RequirementUsage o) {
        return constraints(o, RequirementConstraintKind.ASSUMPTION);
    }

    static Object requirementUsage_requiredConstraint(RequirementUsage o) {
        return constraints(o, RequirementConstraintKind.REQUIREMENT);
    }

    static Object requirementUsage_framedConcern(RequirementUsage o) {
        List<ConcernUsage> result = new ArrayList<>();
        for (FramedConcernMembership m : filter(o.getOwnedRelationship(), FramedConcernMembership.class)) {
            if (m.getOwnedConcern() != null) {
                result.add(m.getOwnedConcern());
            }
        }
        return result;
    }

    static Object subjectMembership_ownedSubjectParameter(SubjectMembership o) {
        return as(o.getMemberElement(), Usage.class);
    }

    static Object actorMembership_ownedActorParameter(ActorMembership o) {
        return as(o.getMemberElement(), PartUsage.class);
    }

    static Object stakeholderMembership_ownedStakeholderParameter(StakeholderMembership o) {
        return as(o.getMemberElement(), PartUsage.class);
    }

    static Object requirementConstraintMembership_ownedConstraint(RequirementConstraintMembership o) {
        return as(o.getMemberElement(), ConstraintUsage.class);
    }

    static void set_requirementConstraintMembership_ownedConstraint(RequirementConstraintMembership o, Object value) {
        setOwnedMember(o, value);
    }

    static Object requirementConstraintMembership_referencedConstraint(RequirementConstraintMembership o) {
        ConstraintUsage owned = o.getOwnedConstraint();
        return owned == null ? null : referencedOrSelf(owned, ConstraintUsage.class);
    }

    static void set_requirementConstraintMembership_referencedConstraint(RequirementConstraintMembership o, Object value) {
        ConstraintUsage owned = o.getOwnedConstraint();
        if (owned == null) {
            if (SysmlOps.single(value) == null) {
                return;
            }
            owned = o instanceof RequirementVerificationMembership ? SysmlFactory.eINSTANCE.createRequirementUsage()
                    : o instanceof FramedConcernMembership ? SysmlFactory.eINSTANCE.createConcernUsage()
                    : SysmlFactory.eINSTANCE.createConstraintUsage();
            o.getOwnedRelatedElement().add(owned);
        }
        SysmlOps.setReferenced(owned, SysmlOps.single(value));
    }

    static Object framedConcernMembership_ownedConcern(FramedConcernMembership o) {
        return as(o.getOwnedConstraint(), ConcernUsage.class);
    }

    static Object framedConcernMembership_referencedConcern(FramedConcernMembership o) {
        return as(o.getReferencedConstraint(), ConcernUsage.class);
    }

    static Object requirementVerificationMembership_ownedRequirement(RequirementVerificationMembership o) {
        return as(o.getOwnedConstraint(), RequirementUsage.class);
    }

    static Object requirementVerificationMembership_verifiedRequirement(RequirementVerificationMembership o) {
        return as(o.getReferencedConstraint(), RequirementUsage.class);
    }

    static Object satisfyRequirementUsage_satisfiedRequirement(SatisfyRequirementUsage o) {
        return as(o.getAssertedConstraint(), RequirementUsage.class);
    }

    static Object satisfyRequirementUsage_satisfyingFeature(SatisfyRequirementUsage o) {
        Usage subject = o.getSubjectParameter();
        for (BindingConnector connector : filter(ownedMembers(o), BindingConnector.class)) {
            for (Feature f : relatedFeatures(connector)) {
                if (f != subject) {
                    return f;
                }
            }
        }
        return null;
    }

    static Object concernUsage_concernDefinition(ConcernUsage o) {
        return first(o.getType(), ConcernDefinition.class);
    }

    private static RequirementUsage objective(Type o) {
        for (FeatureMembership m : o.getFeatureMembership()) {
            if (m instanceof ObjectiveMembership om) {
                return om.getOwnedObjectiveRequirement();
            }
        }
        return null;
    }

    private static List<PartUsage> actors(Type o) {
        List<PartUsage> result = new ArrayList<>();
        for (FeatureMembership m : o.getFeatureMembership()) {
            if (m instanceof ActorMembership am && am.getOwnedActorParameter() != null) {
                result.add(am.getOwnedActorParameter());
            }
        }
        return result;
    }

    static Object caseDefinition_objectiveRequirement(CaseDefinition o) {
        return objective(o);
    }

    static Object caseDefinition_subjectParameter(CaseDefinition o) {
        return subjectParameter(o);
    }

    static Object caseDefinition_actorParameter(CaseDefinition o) {
        return actors(o);
    }

    static Object caseUsage_objectiveRequirement(CaseUsage o) {
        return objective(o);
    }

    static Object caseUsage_subjectParameter(CaseUsage o) {
        return subjectParameter(o);
    }

    static Object caseUsage_actorParameter(CaseUsage o) {
        return actors(o);
    }

    static Object caseUsage_caseDefinition(CaseUsage o) {
        return first(o.getType(), CaseDefinition.class);
    }

    static Object objectiveMembership_ownedObjectiveRequirement(ObjectiveMembership o) {
        return as(o.getMemberElement(), RequirementUsage.class);
    }

    static Object includeUseCaseUsage_useCaseIncluded(IncludeUseCaseUsage o) {
        return as(o.getPerformedAction(), UseCaseUsage.class);
    }

    static Object viewUsage_exposedElement(ViewUsage o) {
        List<Element> result = new ArrayList<>();
        List<Namespace> excluded = new ArrayList<>();
        excluded.add(o);
        for (Expose expose : filter(o.getOwnedRelationship(), Expose.class)) {
            List<Membership> memberships = new ArrayList<>();
            if (expose instanceof NamespaceExpose ne && ne.getImportedNamespace() != null) {
                memberships.addAll(SysmlOps.visibleMemberships(ne.getImportedNamespace(), SysmlOps.elist(excluded), expose.isIsRecursive(), true));
            } else {
                memberships.addAll(SysmlOps.importedMemberships(expose, excluded));
            }
            for (Membership m : memberships) {
                Element e = memberOf(m);
                if (e != null && !result.contains(e)) {
                    result.add(e);
                }
            }
        }
        return result;
    }

    static Object viewUsage_viewDefinition(ViewUsage o) {
        return first(o.getType(), ViewDefinition.class);
    }

    static Object viewUsage_satisfiedViewpoint(ViewUsage o) {
        return filter(ownedFeatures(o), ViewpointUsage.class);
    }

    static Object viewUsage_viewRendering(ViewUsage o) {
        for (FeatureMembership m : o.getFeatureMembership()) {
            if (m instanceof ViewRenderingMembership vm) {
                return vm.getReferencedRendering();
            }
        }
        return null;
    }

    static Object viewUsage_viewCondition(ViewUsage o) {
        List<Expression> result = new ArrayList<>();
        for (ElementFilterMembership m : filter(o.getOwnedRelationship(), ElementFilterMembership.class)) {
            if (m.getCondition() != null) {
                result.add(m.getCondition());
            }
        }
        return result;
    }

    static Object viewpointUsage_viewpointDefinition(ViewpointUsage o) {
        return first(o.getType(), ViewpointDefinition.class);
    }

    static Object renderingUsage_renderingDefinition(RenderingUsage o) {
        return first(o.getType(), RenderingDefinition.class);
    }

    static Object viewRenderingMembership_ownedRendering(ViewRenderingMembership o) {
        return as(o.getMemberElement(), RenderingUsage.class);
    }

    static Object viewRenderingMembership_referencedRendering(ViewRenderingMembership o) {
        RenderingUsage owned = o.getOwnedRendering();
        return owned == null ? null : referencedOrSelf(owned, RenderingUsage.class);
    }

    static Object metadataUsage_metadataDefinition(MetadataUsage o) {
        return first(o.getType(), Metaclass.class);
    }

    static Object variantMembership_ownedVariantUsage(VariantMembership o) {
        return as(o.getMemberElement(), Usage.class);
    }

    // ------------------------------------------------------------ stored features read through their rule

    static Object feature_direction(Feature o, Object stored) {
        return o.eIsSet(SysmlPackage.Literals.FEATURE__DIRECTION) ? stored : null;
    }

    static Object occurrenceUsage_portionKind(OccurrenceUsage o, Object stored) {
        return o.eIsSet(SysmlPackage.Literals.OCCURRENCE_USAGE__PORTION_KIND) ? stored : null;
    }
}
