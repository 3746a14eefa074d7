/*
 * Gathers the Feature elements shown as table rows for a set of seed elements. collectFeatureRows
 * sends each seed through featuresForElement, which reads the seed's own features and resolves
 * more types through typing, specialization edges, definition-valued references and, optionally,
 * supertypes. It then collects each type's features and filters them by EClass name. Type
 * discovery uses recursive walks that share a visited set, plus a breadth-first supertype pass,
 * and most model access is wrapped so a failing lookup adds nothing. The final list is
 * de-duplicated by elementId in first-seen order.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.data

import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.DataConditionConfig

import org.eclipse.emf.common.util.BasicEList
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EClassifier
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

/**
 * Collects [Feature] rows for the table body, merged from Usage, Feature,
 * and Type seeds. Type expansion follows SysML-v2 specialization, featuring, ownedFeatureMembership, supertypes, etc.
 *
 */
object TableFeatureRowCollector {

    /**
     * Returns nothing when includeTypeFeatureRows is off. Rows keep seed order, and within a seed
     * the order featuresForElement yields; a repeated id is dropped, so if seeds A and B both
     * reach feature id "x", it appears once at A's position.
     */
    fun collectFeatureRows(structuralSeeds: Collection<Element>, config: DataConditionConfig): List<Feature> {
        if (!config.includeTypeFeatureRows) {
            return emptyList()
        }
        val seenIds = LinkedHashSet<String>()
        val ordered = ArrayList<Feature>()
        for (seed in structuralSeeds) {
            for (feature in featuresForElement(seed, config)) {
                // Features without an elementId cannot be de-duplicated and are left out.
                val id = feature.elementId ?: continue
                if (seenIds.add(id)) {
                    ordered.add(feature)
                }
            }
        }
        return ordered
    }

    private fun featuresForElement(seed: Element, config: DataConditionConfig): List<Feature> {
        // Uses an insertion-ordered set so a feature reached from several types is kept once, at
        // its first position.
        val features = mutableSetOf<Feature>()
        if (seed is Type) {
            collectFeaturesOfType(seed, config.includeInheritedTypeFeatures, features)
        }
        val types = resolveTypesForExpansion(seed, config)
        for (t in types) {
            // The seed's own features were already collected above, so the seed is skipped here.
            if (t === seed) {
                continue
            }
            collectFeaturesOfType(t, config.includeInheritedTypeFeatures, features)
        }
        return applyFeatureClassFilter(features.toList(), config.rowEClassNamesInclude)
    }

    /**
     * Types whose owned features should appear as table rows for [seed].
     * Follows OMG SysML v2 specialization edges ([Specialization]) for
     * [Usage], [Feature], and [Type] seeds, plus direct semantic typing
     * where the syson API exposes it.
     */
    private fun resolveTypesForExpansion(seed: Element, config: DataConditionConfig): List<Type> {
        // Usage and Feature seeds start from their semantic typing, other Type seeds start from
        // the specialization graph with a fresh visited set, and anything else yields no types.
        val seeds = LinkedHashSet<Type>()
        when (seed) {
            is Usage -> collectTypesFromSemanticTyping(seed, seeds)
            is Feature -> collectTypesFromSemanticTyping(seed, seeds)
            is Type -> collectTypesFromSpecializationGraph(seed, seeds, mutableSetOf())
            else -> { /* no types */ }
        }
        // Without supertype expansion, only the directly reached types are returned.
        if (!config.includeSupertypesFeatures) {
            return seeds.toList()
        }
        val expanded = LinkedHashSet<Type>()
        val queue = ArrayDeque(seeds)
        // Breadth-first walk; the add check on expanded stops repeats and cycles, so each type is
        // expanded once even if several supertype lists name it.
        while (queue.isNotEmpty()) {
            val t = queue.removeFirst()
            if (!expanded.add(t)) {
                continue
            }
            try {
                // A failure here only drops this type's supertypes; types already gathered stay.
                t.allSupertypes().filterIsInstance<Type>().forEach { queue.add(it) }
            } catch (_: Exception) {
                // keep direct seed types when supertype graph is unavailable
            }
        }
        return expanded.toList()
    }

    /** Follows OMG specialization graph reachable from [element] (see [resolveTypesForExpansion]). */
    private fun collectTypesFromSemanticTyping(element: Element, seeds: MutableSet<Type>) {
        // One visited set serves this whole element, so a type reached through typing, definition
        // and specialization is walked only once.
        val visited = mutableSetOf<Element>()
        if (element is Type) {
            collectTypesFromSpecializationGraph(element, seeds, visited)
        }
        when (element) {
            is Usage -> {
                // Both typing and definition lists are registered, and the specialization edges of
                // each registered type are followed too.
                element.type.filterIsInstance<Type>().forEach { registerTypeSeed(it, seeds, visited) }
                element.definition.filterIsInstance<Type>().forEach { registerTypeSeed(it, seeds, visited) }
                // Definition types found by reflection are added without following their
                // specialization edges.
                collectSpecializedDefinitionReferences(element, seeds)
            }
            is Feature -> element.type.filterIsInstance<Type>().forEach { registerTypeSeed(it, seeds, visited) }
            else -> { /* no direct typing */ }
        }
    }

    private fun collectTypesFromSpecializationGraph(
        type: Type,
        seeds: MutableSet<Type>,
        visited: MutableSet<Element>,
    ) {
        // The visited check ends recursion on repeated or cyclic specialization edges; a type is
        // added to seeds here only on its first visit.
        if (type !is Element || !visited.add(type)) {
            return
        }
        seeds.add(type)
        try {
            type.ownedSpecialization.forEach { spec ->
                collectTypesFromSpecialization(spec, seeds, visited)
            }
        } catch (_: Exception) {
            // ignore inaccessible specialization relations
        }
    }

    /**
     * Adds the type even when it was already visited, then walks its edges only if it is new.
     */
    private fun registerTypeSeed(type: Type, seeds: MutableSet<Type>, visited: MutableSet<Element>) {
        seeds.add(type)
        collectTypesFromSpecializationGraph(type, seeds, visited)
    }

    private fun collectTypesFromSpecialization(
        spec: Specialization,
        seeds: MutableSet<Type>,
        visited: MutableSet<Element>,
    ) {
        // Each specialization kind names its target differently; branches are tried in order and
        // the first match wins.
        when (spec) {
            is FeatureTyping -> spec.type?.let { registerTypeSeed(it, seeds, visited) }
            is Subclassification -> spec.superclassifier?.let { registerTypeSeed(it, seeds, visited) }
            is Subsetting -> {
                // A subsetting with no subsetted feature adds nothing; otherwise the feature, its
                // types and its owning type all become seeds.
                val subsetted = spec.subsettedFeature ?: return
                registerTypeSeed(subsetted, seeds, visited)
                subsetted.type.filterIsInstance<Type>().forEach { registerTypeSeed(it, seeds, visited) }
                (subsetted.owner as? Type)?.let { registerTypeSeed(it, seeds, visited) }
            }
            is Redefinition -> spec.redefinedFeature?.let { registerTypeSeed(it, seeds, visited) }
            else -> {
                // For other specializations the general side is used; when it is a Feature, its
                // types are registered as well.
                when (val general = spec.general) {
                    is Feature -> {
                        registerTypeSeed(general, seeds, visited)
                        general.type.filterIsInstance<Type>().forEach { registerTypeSeed(it, seeds, visited) }
                    }
                    null -> {}
                    else -> registerTypeSeed(general, seeds, visited)
                }
            }
        }
    }

    /**
     * Adds [Type] values held by non-containment references of [usage] whose name
     * ends in `Definition` (references named `definition` or `type` are skipped).
     */
    private fun collectSpecializedDefinitionReferences(usage: Usage, seeds: MutableSet<Type>) {
        usage.eClass().eAllReferences.forEach { ref ->
            if (!isSpecializedDefinitionReference(ref)) {
                return@forEach
            }
            val raw = try {
                // Resolves proxies while reading; a read that throws, or a null value, counts as
                // no value.
                usage.eGet(ref, true)
            } catch (_: Exception) {
                null
            } ?: return@forEach
            when (raw) {
                is Type -> seeds.add(raw)
                is Collection<*> -> raw.filterIsInstance<Type>().forEach { seeds.add(it) }
            }
        }
    }

    private fun isSpecializedDefinitionReference(ref: EReference): Boolean {
        // Containment references are excluded, and so are definition and type, which
        // collectTypesFromSemanticTyping already reads directly.
        if (ref.isContainment) {
            return false
        }
        if (ref.name != "definition" && ref.name != "type") {
            val eType = ref.eType ?: return false
            // The reference must point at an EClass whose Java class is a Type or a Definition;
            // for example, a non-containment reference named partDefinition with such a type
            // passes.
            if (!isTypeOrDefinitionClassifier(eType)) {
                return false
            }
            return ref.name.endsWith("Definition") ||
                ref.name == "occurrenceDefinition" ||
                ref.name == "individualDefinition"
        }
        return false
    }

    private fun isTypeOrDefinitionClassifier(classifier: EClassifier): Boolean {
        if (classifier !is EClass) {
            return false
        }
        // An EClass with no instance class cannot be checked and is rejected.
        val instanceClass = classifier.instanceClass ?: return false
        return Type::class.java.isAssignableFrom(instanceClass) ||
            Definition::class.java.isAssignableFrom(instanceClass)
    }

    private fun collectFeaturesOfType(type: Type, includeInherited: Boolean, acc: MutableSet<Feature>) {
        // Each of the three reads has its own try, so one failing lookup does not stop the others.
        try {
            type.ownedFeature.filterIsInstance<Feature>().forEach { acc.add(it) }
        } catch (_: Exception) {
            // ignore
        }
        if (!includeInherited) {
            return
        }
        try {
            // Empty shared lists are passed for the two list arguments.
            for (membership in type.inheritedMemberships(EMPTY_NAMESPACES, EMPTY_TYPES, false)) {
                addFeatureFromMembership(membership, acc)
            }
        } catch (_: Exception) {
            // ignore unresolved inheritance
        }
        try {
            // Owned feature memberships are read in addition to ownedFeature; duplicates collapse
            // in the set.
            for (fm in type.ownedFeatureMembership) {
                fm.ownedMemberFeature?.let { acc.add(it) }
            }
        } catch (_: Exception) {
            // ignore
        }
    }

    private fun addFeatureFromMembership(membership: Membership, acc: MutableSet<Feature>) {
        // Both the owned member feature and the member element are added when they are Features;
        // if they are the same object, the set keeps one.
        if (membership is FeatureMembership) {
            membership.ownedMemberFeature?.let { acc.add(it) }
        }
        (membership.memberElement as? Feature)?.let { acc.add(it) }
    }

    private fun applyFeatureClassFilter(features: List<Feature>, includeNames: Set<String>?): List<Feature> {
        // A null or empty name set turns filtering off; otherwise features match by simple EClass
        // name, so {"PartUsage"} keeps only features whose EClass is named PartUsage.
        if (includeNames.isNullOrEmpty()) {
            return features
        }
        return features.filter { includeNames.contains(it.eClass().name) }
    }

    /**
     * Shared empty lists reused on each inheritedMemberships call; nothing here adds to them.
     */
    private val EMPTY_NAMESPACES = BasicEList<Namespace>()
    private val EMPTY_TYPES = BasicEList<Type>()
}
