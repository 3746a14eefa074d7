/*
 * Maps string keys to singleton Define objects so callers can turn a name or a semantic type id
 * into the Define that handles it. The table is built once, on first use, by buildRegistry and is
 * not changed afterwards; every public lookup reads that same map. A typical path derives a key
 * with extractDefineName and then resolves it with findByName or isRegistered, while
 * findBySemanticTypeId scans the Define objects themselves. Because the map keeps insertion order,
 * scans and listings follow the order of registration in buildRegistry, and some objects appear
 * under more than one key.
 */
package cn.com.norromex.artstudio.charon.v2.registry

import cn.com.norromex.artstudio.charon.uml.base.define.Define
import cn.com.norromex.artstudio.charon.v2.actions.ActionDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.actions.ActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.DecisionNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.DoneActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.ForkNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.InAttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutAttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.JoinNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.MergeNodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutAttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.PerformActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.StartActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.TerminateActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.cases.IncludeUseCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.cases.UseCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.cases.UseCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.common.CommentDefine
import cn.com.norromex.artstudio.charon.v2.common.DocumentationDefine
import cn.com.norromex.artstudio.charon.v2.common.Syml2PackageDefine
import cn.com.norromex.artstudio.charon.v2.common.TextualRepresentationDefine
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.BindingConnectorAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefDefine
import cn.com.norromex.artstudio.charon.v2.connectors.FlowDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.NAryConnectionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.NAryDerivationDefine
import cn.com.norromex.artstudio.charon.v2.connectors.NAryInterfaceDefine
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionFlowUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.AssertConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.FlowEndDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.MetadataDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortionPortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.SnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.TimesliceDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.AnnotationDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.DependencyDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.ElementFilterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.FeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.NAryDependencyDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.AcceptActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.AssignmentActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.ForLoopActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.IfActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.SendActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.WhileLoopActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.AnalysisCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.CalculationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.CalculationUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.CaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.DefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.EventOccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureReferenceExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.LibraryPackageDefine
import cn.com.norromex.artstudio.charon.v2.others.MultiplicityRangeDefine
import cn.com.norromex.artstudio.charon.v2.others.OccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.OperatorExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.RenderingUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.SubjectDefine
import cn.com.norromex.artstudio.charon.v2.others.VerificationCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewpointUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralBooleanDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralIntegerDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralRationalDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralStringDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AnalysisCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConjugatedPortDefDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CrossSubsettingDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.FeatureChainExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MetadataUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MultiplicityDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.OccurrenceDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RenderingDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TriggerInvocationExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VerificationCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewpointDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.OwningMembershipDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernDefinitionDefDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernUsageDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.requirements.SatisfyRequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.specializations.FeatureTypingDefine
import cn.com.norromex.artstudio.charon.v2.specializations.RedefinitionDefine
import cn.com.norromex.artstudio.charon.v2.specializations.ReferenceSubsettingDefine
import cn.com.norromex.artstudio.charon.v2.specializations.SubclassificationDefine
import cn.com.norromex.artstudio.charon.v2.specializations.SubsettingDefine
import cn.com.norromex.artstudio.charon.v2.states.ExhibitStateUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.StateDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.states.StateUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.TransitionUsageDefine

/**
 * Kotlin object, so there is one shared registry per class loader and no instance to create or
 * pass around.
 */
object DefineRegistry {

    /**
     * Delegating to lazy defers buildRegistry until the first call to any accessor; with Kotlin's
     * default synchronized lazy mode the map is built once even if several threads arrive
     * together. It is typed as read-only Map, so the public methods cannot add or remove entries.
     */
    private val registry: Map<String, Define<*>> by lazy { buildRegistry() }

    /**
     * Exact, case-sensitive key lookup in constant time; returns null for any name that is not
     * registered, including names derived by extractDefineName that have no entry.
     */
    fun findByName(defineName: String): Define<*>? = registry[defineName]

    /**
     * Walks the values in registration order and returns the first Define whose semanticTypeId
     * equals the argument, or null when none matches. Its cost grows with the number of entries,
     * so findByName is cheaper when a key is at hand. If two registered objects shared a
     * semanticTypeId, the one registered earlier in buildRegistry would win, so reordering
     * registrations can change the result.
     */
    fun findBySemanticTypeId(semanticTypeId: String): Define<*>? {
        return registry.values.find { it.semanticTypeId == semanticTypeId }
    }

    /**
     * View of the map's values in registration order. An object registered under several keys,
     * such as ViewpointUsageDefine under both ViewpointUsageDefine and ViewpointDefine, appears
     * once per key, so callers that need each Define once must deduplicate.
     */
    fun getAllDefines(): Collection<Define<*>> = registry.values

    /**
     * Key set in registration order; it includes alias keys, so its size can exceed the number of
     * distinct Define objects.
     */
    fun getAllDefineNames(): Set<String> = registry.keys

    /**
     * Gives the same answer as testing findByName for non-null, since no key maps to null.
     */
    fun isRegistered(defineName: String): Boolean = registry.containsKey(defineName)

    /**
     * Derives a candidate registry key from a semantic type id without consulting the registry, so
     * the result may name nothing that is registered; pair it with findByName or isRegistered.
     */
    fun extractDefineName(semanticTypeId: String): String? {
        // Only the text after the last underscore is kept, and with no underscore the whole id is
        // used. The early return yields null for an empty id or one ending in an underscore, for
        // example "pkg_".
        val typeName = semanticTypeId.substringAfterLast("_").ifEmpty { return null }

        return when {
            // Usage names lose the suffix and gain "Define": "pkg_PortUsage" becomes "PortDefine".
            typeName.endsWith("Usage") -> typeName.removeSuffix("Usage") + "Define"
            // Definition names map to the Def form: "pkg_PortDefinition" becomes "PortDefDefine".
            // A name ending in neither suffix, such as "pkg_Comment", just gets "Define" appended
            // and becomes "CommentDefine".
            typeName.endsWith("Definition") -> typeName.removeSuffix("Definition") + "DefDefine"
            else -> typeName + "Define"
        }
    }

    /**
     * Fills the table in a fixed order, and that order is what getAllDefines, getAllDefineNames
     * and findBySemanticTypeId observe. Many keys follow the form produced by extractDefineName,
     * with usage objects under the name without "Usage" and definition objects under a "Def" form,
     * while others keep the full object name or add an alias. Assigning to a key that is already
     * present replaces its value and keeps the key's original position.
     */
    private fun buildRegistry(): Map<String, Define<*>> {
        // LinkedHashMap rather than HashMap keeps registration order for iteration; it is returned
        // typed as Map, so only this function writes to it.
        val registry = LinkedHashMap<String, Define<*>>()

        // 注册所有已定义的 Define 对象
        registry["PartDefine"] = PartUsageDefine
        // Keyed by the full object name, unlike the Def form used for most definitions in the
        // groups below.
        registry["PartDefinitionDefine"] = PartDefinitionDefine


        // Usage objects drop the "Usage" part of their name in the key, so "PortDefine" is exactly
        // what extractDefineName produces for "pkg_PortUsage".
        registry["PortDefine"] = PortUsageDefine
        // Definition key in the Def form: extractDefineName turns "pkg_PortDefinition" into
        // "PortDefDefine", which resolves here.
        registry["PortDefDefine"] = PortDefinitionDefine
        // ConjugatedPortDef ends in neither suffix, so extractDefineName("pkg_ConjugatedPortDef")
        // yields this key by appending "Define".
        registry["ConjugatedPortDefDefine"] = ConjugatedPortDefDefine


        registry["ItemDefine"] = ItemUsageDefine
        registry["ItemDefDefine"] = ItemDefinitionDefine

        registry["AttributeDefine"] = AttributeUsageDefine
        registry["AttributeDefDefine"] = AttributeDefinitionDefine

        // Timeslice and snapshot keys carry no Usage or Definition part; each key is the object's
        // own name.
        registry["TimesliceDefine"] = TimesliceDefine
        registry["SnapshotDefine"] = SnapshotDefine

        // Keys in this group are shorter than the object names: the reference usage sits under
        // "RefDefine" and the enumeration definition under "EnumDefDefine", so lookups must use
        // these exact strings.
        registry["RefDefine"] = ReferenceUsageDefine
        registry["EnumDefDefine"] = EnumerationDefinitionDefine
        registry["MetadataDefDefine"] = MetadataDefinitionDefine

        registry["PortionPortDefine"] = PortionPortUsageDefine

        // Action usage and definition follow the same pair pattern as part, port and item: a plain
        // key for the usage and a Def key for the definition.
        registry["ActionDefine"] = ActionUsageDefine
        registry["ActionDefDefine"] = ActionDefinitionDefine

        // Control nodes are keyed by short verbs rather than by their object names, for example
        // the decision node under "DecideDefine", so findByName needs these exact strings.
        registry["PerformActionDefine"] = PerformActionUsageDefine
        registry["StartDefine"] = StartActionUsageDefine
        registry["DoneDefine"] = DoneActionUsageDefine
        registry["DecideDefine"] = DecisionNodeDefine
        registry["MergeDefine"] = MergeNodeDefine
        registry["ForkDefine"] = ForkNodeDefine
        registry["JoinDefine"] = JoinNodeDefine
        registry["TerminateDefine"] = TerminateActionUsageDefine

        // Directed parameter objects: each combination of direction (in, out, inout) and kind
        // (reference, item, attribute) has its own key and object, nine entries in all.
        registry["InRefDefine"] = InReferenceUsageDefine
        registry["OutRefDefine"] = OutReferenceUsageDefine
        registry["InOutRefDefine"] = InOutReferenceUsageDefine
        registry["InItemDefine"] = InItemUsageDefine
        registry["OutItemDefine"] = OutItemUsageDefine
        registry["InOutItemDefine"] = InOutItemUsageDefine
        registry["InAttributeDefine"] = InAttributeUsageDefine
        registry["OutAttributeDefine"] = OutAttributeUsageDefine
        registry["InOutAttributeDefine"] = InOutAttributeUsageDefine

        // Assignment is keyed by the short form "AssignDefine".
        registry["AssignDefine"] = AssignmentActionUsageDefine

        registry["SendDefine"] = SendActionUsageDefine
        registry["AcceptDefine"] = AcceptActionUsageDefine

        // Conditional and loop action keys use the keyword form, so a while loop resolves from
        // "WhileDefine".
        registry["IfDefine"] = IfActionUsageDefine
        registry["WhileDefine"] = WhileLoopActionUsageDefine
        registry["ForDefine"] = ForLoopActionUsageDefine

        // State group: the usage under the plain key, the definition under the Def key, plus
        // exhibit state and transition usages whose keys drop "Usage".
        registry["StateDefine"] = StateUsageDefine
        registry["StateDefDefine"] = StateDefinitionDefine
        registry["ExhibitStateDefine"] = ExhibitStateUsageDefine
        registry["TransitionDefine"] = TransitionUsageDefine

        registry["UseCaseDefine"] = UseCaseUsageDefine
        registry["UseCaseDefDefine"] = UseCaseDefinitionDefine
        registry["IncludeUseCaseDefine"] = IncludeUseCaseUsageDefine

        // Requirement group; the concern definition object already carries "Def" in its name and
        // is stored under "ConcernDefDefine".
        registry["RequirementDefine"] = RequirementUsageDefine
        registry["RequirementDefDefine"] = RequirementDefinitionDefine
        registry["SatisfyRequirementDefine"] = SatisfyRequirementUsageDefine
        registry["ConcernDefine"] = ConcernUsageDefine
        registry["ConcernDefDefine"] = ConcernDefinitionDefDefine

        registry["ConstraintDefine"] = ConstraintUsageDefine
        registry["ConstraintDefDefine"] = ConstraintDefinitionDefine
        registry["AssertConstraintDefine"] = AssertConstraintUsageDefine

        // These objects have no suffix, so the fallback branch of extractDefineName produces
        // exactly these keys: "pkg_Documentation" gives "DocumentationDefine".
        registry["DocumentationDefine"] = DocumentationDefine
        registry["CommentDefine"] = CommentDefine
        registry["TextualRepresentationDefine"] = TextualRepresentationDefine

        // Package element, keyed by its object name.
        registry["Syml2PackageDefine"] = Syml2PackageDefine


        // ConnectionDefine is not a usage object, yet its key has the same plain form as the usage
        // keys.
        registry["ConnectionDefine"] = ConnectionDefine
        registry["ConnectionDefDefine"] = ConnectionDefinitionDefine

        // The key is the object's own name, which already ends in "DefDefine".
        registry["DerivationDefDefine"] = DerivationDefDefine

        // Binding connector keyed without the "Usage" part of its object name.
        registry["BindingConnectorAsDefine"] = BindingConnectorAsUsageDefine

        registry["AllocationDefine"] = AllocationUsageDefine
        registry["AllocationDefDefine"] = AllocationDefinitionDefine

        registry["FlowDefine"] = FlowUsageDefine
        registry["FlowDefDefine"] = FlowDefinitionDefine

        registry["InterfaceDefine"] = InterfaceUsageDefine
        registry["InterfaceDefDefine"] = InterfaceDefinitionDefine

        // Succession keys drop both "As" and "Usage" from the object names.
        registry["SuccessionDefine"] = SuccessionAsUsageDefine
        registry["SuccessionFlowDefine"] = SuccessionFlowUsageDefine

        // The n-ary variants are separate objects from the binary connection, derivation and
        // interface entries, and each is keyed by its full name.
        registry["NAryConnectionDefine"] = NAryConnectionDefine
        registry["NAryDerivationDefine"] = NAryDerivationDefine
        registry["NAryInterfaceDefine"] = NAryInterfaceDefine

        // Specialization relationships; each is a distinct object under its own name.
        registry["SubclassificationDefine"] = SubclassificationDefine
        registry["SubsettingDefine"] = SubsettingDefine
        registry["RedefinitionDefine"] = RedefinitionDefine
        registry["FeatureTypingDefine"] = FeatureTypingDefine
        registry["ReferenceSubsettingDefine"] = ReferenceSubsettingDefine

        // Relationship and membership objects, all keyed by their full names.
        registry["DependencyDefine"] = DependencyDefine
        registry["AnnotationDefine"] = AnnotationDefine
        registry["FeatureMembershipDefine"] = FeatureMembershipDefine
        registry["ElementFilterMembershipDefine"] = ElementFilterMembershipDefine
        registry["OwningMembershipDefine"] = OwningMembershipDefine
        registry["NAryDependencyDefine"] = NAryDependencyDefine


        // Analysis case usage is stored under the shortened "AnalysisDefine".
        registry["AnalysisDefine"] = AnalysisCaseUsageDefine


        // From here many usage and definition objects are keyed by their full names, for example
        // "CalculationUsageDefine", rather than by the shortened forms used above.
        registry["CalculationUsageDefine"] = CalculationUsageDefine
        registry["CalculationDefinitionDefine"] = CalculationDefinitionDefine


        registry["CaseDefinitionDefine"] = CaseDefinitionDefine
        registry["CaseUsageDefine"] = CaseUsageDefine


        // Both occurrence usages are keyed by their full names.
        registry["EventOccurrenceUsageDefine"] = EventOccurrenceUsageDefine
        registry["OccurrenceUsageDefine"] = OccurrenceUsageDefine


        registry["RenderingUsageDefine"] = RenderingUsageDefine


        registry["VerificationCaseUsageDefine"] = VerificationCaseUsageDefine
        registry["VerificationCaseDefinitionDefine"] = VerificationCaseDefinitionDefine


        // ViewUsageDefine has one key only, while each viewpoint object below gets two.
        registry["ViewUsageDefine"] = ViewUsageDefine
        registry["ViewpointUsageDefine"] = ViewpointUsageDefine
        // Alias: "ViewpointDefine", the form extractDefineName derives from "pkg_ViewpointUsage",
        // maps to the same object registered on the previous line, so both spellings resolve.
        registry["ViewpointDefine"] = ViewpointUsageDefine
        registry["ViewpointDefinitionDefine"] = ViewpointDefinitionDefine
        // Alias in the Def form, matching what extractDefineName derives from
        // "pkg_ViewpointDefinition"; as a result getAllDefines lists this object twice.
        registry["ViewpointDefDefine"] = ViewpointDefinitionDefine

        // Subject has no suffix and is keyed by its object name.
        registry["SubjectDefine"] = SubjectDefine



        registry["CrossSubsettingDefine"] = CrossSubsettingDefine



        // Expression objects follow, each keyed by its full name.
        registry["OperatorExpressionDefine"] = OperatorExpressionDefine


        registry["FeatureReferenceExpressionDefine"] = FeatureReferenceExpressionDefine


        registry["FeatureChainExpressionDefine"] = FeatureChainExpressionDefine


        // Literal value objects; the boolean literal is registered separately at the end of the
        // table.
        registry["LiteralIntegerDefine"] = LiteralIntegerDefine
        registry["LiteralStringDefine"] = LiteralStringDefine
        // The trigger invocation expression sits among the literals, so in iteration order it
        // comes between the string and rational literals.
        registry["TriggerInvocationExpressionDefine"] = TriggerInvocationExpressionDefine
        registry["LiteralRationalDefine"] = LiteralRationalDefine


        // Multiplicity and its range are separate entries.
        registry["MultiplicityDefine"] = MultiplicityDefine
        registry["MultiplicityRangeDefine"] = MultiplicityRangeDefine


        // Generic definition and feature objects, keyed by their full names.
        registry["DefinitionDefine"] = DefinitionDefine

        registry["FeatureDefine"] = FeatureDefine

        registry["FeatureDefine"] = FeatureDefine

        // Enumeration usage is keyed by its full name, separate from "EnumDefDefine", which is
        // registered earlier for the definition.
        registry["EnumerationUsageDefine"] = EnumerationUsageDefine

        registry["MetadataUsageDefine"] = MetadataUsageDefine

        // Library package is a distinct object from Syml2PackageDefine, which is registered
        // earlier.
        registry["LibraryPackageDefine"] = LibraryPackageDefine

        // The remaining definition objects are keyed by full names, unlike the Def keys of the
        // earlier groups.
        registry["AnalysisCaseDefinitionDefine"] = AnalysisCaseDefinitionDefine

        registry["OccurrenceDefinitionDefine"] = OccurrenceDefinitionDefine

        registry["RenderingDefinitionDefine"] = RenderingDefinitionDefine

        registry["ViewDefinitionDefine"] = ViewDefinitionDefine

        // Flow end is keyed separately from the flow usage and flow definition entries.
        registry["FlowEndDefine"] = FlowEndDefine

        // Last registration, so this object comes last in every iteration over the registry.
        registry["LiteralBooleanDefine"] = LiteralBooleanDefine

        // Returned once to the lazy delegate, which caches it for all later calls.
        return registry
    }
}
