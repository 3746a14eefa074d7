/*
 * Builds and serves a lookup from a semantic type id to a list of other semantic type ids, which
 * the dics comment calls AttachIds, along with a few fixed id lists and a default-name helper for
 * SysML v2 elements. The init block fills dics once by calling the public Load…AttachSchemaIds
 * builders. These builders concatenate small private get…Ids groups in a fixed order, and most of
 * them just delegate to LoadPartAttachSchemaIds, LoadActionAttachSchemaIds,
 * LoadStateAttachSchemaIds or LoadRootAttachSchemaIds. Callers read the result through
 * getAttachIds, which appends the membership ids on every call. LoadAllElementItem separately
 * flattens the palette tree of sysML2DiagramProfile into its leaf items, and the get-only
 * properties rebuild their lists on every read.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.AbstractPaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import cn.com.norromex.artstudio.charon.diagram.v2.palette.sysML2DiagramProfile
import cn.com.norromex.artstudio.charon.uml.commonstructure.DependencyDefine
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
import cn.com.norromex.artstudio.charon.v2.common.HorizontalSeparatorDefine
import cn.com.norromex.artstudio.charon.v2.common.ImageFromFileDefine
import cn.com.norromex.artstudio.charon.v2.common.RectangularShapeDefine
import cn.com.norromex.artstudio.charon.v2.common.Syml2PackageDefine
import cn.com.norromex.artstudio.charon.v2.common.TextBoxDefine
import cn.com.norromex.artstudio.charon.v2.common.TextBoxHtmlDefine
import cn.com.norromex.artstudio.charon.v2.common.TextualRepresentationDefine
import cn.com.norromex.artstudio.charon.v2.common.VerticalSeparatorDefine
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.BindingConnectorAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefDefine
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefine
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
import cn.com.norromex.artstudio.charon.v2.others.EndFeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.EventOccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureDefine
import cn.com.norromex.artstudio.charon.v2.others.LibraryPackageDefine
import cn.com.norromex.artstudio.charon.v2.others.MultiplicityRangeDefine
import cn.com.norromex.artstudio.charon.v2.others.OccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ParameterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.RenderingUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ReturnParameterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.VerificationCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewpointUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralBooleanDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralIntegerDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralStringDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ActorMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AnalysisCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConjugatedPortDefDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MetadataUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MultiplicityDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ObjectiveMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.OccurrenceDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RenderingDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RequirementConstraintMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RequirementVerificationMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StakeholderMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StateSubactionMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.SubjectMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TransitionFeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TriggerInvocationExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VariantMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VerificationCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewpointDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.FramedConcernMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.MembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.OwningMembershipDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernDefinitionDefDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernUsageDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.requirements.SatisfyRequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.ExhibitStateUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.StateDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.states.StateUsageDefine

import org.eclipse.syson.sysml.AttributeDefinition
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ViewpointDefinition
import org.eclipse.syson.sysml.ViewpointUsage

/**
 * As a Kotlin object this is a lazily created singleton: the dics initializer and then the init
 * block run once, on first access to any member, so every Define object referenced below must
 * already be usable at that moment. dics is a public MutableMap, so any caller can replace or
 * remove entries after init, and every later getAttachIds call sees that change.
 */
object ElementConfig {

    /**
     * SemanticTypeId:AttachIds
     */
    val dics: MutableMap<String, List<String>?> = mutableMapOf()

    /**
     * Kotlin runs property initializers and init blocks in source order, so dics must stay
     * declared above this block or it would not exist yet here. Each Load call builds a new list,
     * so keys that share a builder, such as the nine in/out usage keys, get equal but separate
     * lists. Ids that never appear as a key below, such as the n-ary shapes, DerivationDefDefine,
     * EnumerationUsageDefine, the literals and the text and separator shapes, make getAttachIds
     * return null.
     */
    init {
        // The root package type is the only key taken from rootPackageType.elementTypeId rather
        // than from a Define semanticTypeId. Its list has the items and attributes with Timeslice
        // and Snapshot, the connectors and only the three core action ids, so it lacks Start,
        // Done, the control nodes and the in/out usages.
        dics[rootPackageType.elementTypeId] = LoadRootAttachSchemaIds()
        // Both package kinds pass addKind = false, so Timeslice and Snapshot are left out before
        // the except filter in LoadPackageAttachSchemaIds runs; each key gets the same 92-entry
        // result.
        dics[LibraryPackageDefine.semanticTypeId] = LoadPackageAttachSchemaIds(false)
        dics[Syml2PackageDefine.semanticTypeId] = LoadPackageAttachSchemaIds(false)
        // PartUsage passes addStartAndDone = true, which appends Start, Done and a second copy of
        // the four n-ary ids to the part list, 101 entries in all. Several keys further down use
        // the default false and so lack Start and Done.
        dics[PartUsageDefine.semanticTypeId] = LoadPartAttachSchemaIds(true)
        // This key is a literal string, not a Define constant, so a lookup only hits if the caller
        // passes exactly this text; its list is the full 127-entry action list.
        dics["sysml2_SwimlanePerformer"] = LoadSwimlanePerformerAttachSchemaIds()
        dics[PartDefinitionDefine.semanticTypeId] = LoadPartDefAttachSchemaIds()
        dics[PortUsageDefine.semanticTypeId] = LoadPortAttachSchemaIds()
        dics[PortDefinitionDefine.semanticTypeId] = LoadPortDefAttachSchemaIds()
        // ConjugatedPortDef shares the PortDefinition builder, so both keys resolve to
        // LoadPartAttachSchemaIds(true).
        dics[ConjugatedPortDefDefine.semanticTypeId] = LoadPortDefAttachSchemaIds()
        dics[ItemUsageDefine.semanticTypeId] = LoadItemAttachSchemaIds()
        dics[ItemDefinitionDefine.semanticTypeId] = LoadItemDefAttachSchemaIds()
        // Attribute usage and definition resolve to LoadPartAttachSchemaIds(false): the same part
        // list as PartUsage but without Start, Done and the extra n-ary copy, 95 entries.
        dics[AttributeUsageDefine.semanticTypeId] = LoadAttributeAttachSchemaIds()
        dics[AttributeDefinitionDefine.semanticTypeId] = LoadAttributeDefAttachSchemaIds()
        dics[TimesliceDefine.semanticTypeId] = LoadTimesliceAttachSchemaIds()
        dics[SnapshotDefine.semanticTypeId] = LoadSnapshortAttachSchemaIds()
        dics[ReferenceUsageDefine.semanticTypeId] = LoadRefAttachSchemaIds()
        dics[FlowEndDefine.semanticTypeId] = LoadFlowEndAttachSchemaIds()
        // LoadEnumDefAttachSchemaIds returns null, so this key is present with a null value.
        // getAttachIds then returns null for it, exactly as for a type id that is not in the map
        // at all.
        dics[EnumerationDefinitionDefine.semanticTypeId] = LoadEnumDefAttachSchemaIds()
        dics[MetadataDefinitionDefine.semanticTypeId] = LoadMetaclassAttachSchemaIds()
        // MetadataUsage borrows the item builder, so it gets the same 101-entry list as ItemUsage.
        dics[MetadataUsageDefine.semanticTypeId] = LoadItemAttachSchemaIds()

        // Connection, allocation and interface definitions resolve to
        // LoadPartAttachSchemaIds(false), while the flow definition resolves to the action list.
        // The usages below follow the same split.
        dics[ConnectionDefinitionDefine.semanticTypeId] = LoadConnectionDefAttachSchemaIds()
        dics[AllocationDefinitionDefine.semanticTypeId] = LoadAllocationDefAttachSchemaIds()
        dics[FlowDefinitionDefine.semanticTypeId] = LoadFlowDefAttachSchemaIds()
        dics[InterfaceDefinitionDefine.semanticTypeId] = LoadInterfaceDefAttachSchemaIds()
        // PortionPortUsage maps to the full root list through LoadEndPortAttachSchemaIds, not to a
        // part or port list.
        dics[PortionPortUsageDefine.semanticTypeId] = LoadEndPortAttachSchemaIds()

        // Connection, Derivation, BindingConnectorAsUsage and, further down, SuccessionAsUsage all
        // reuse the connection-definition builder, so they share the 95-entry part list.
        dics[ConnectionDefine.semanticTypeId] = LoadConnectionDefAttachSchemaIds()
        dics[DerivationDefine.semanticTypeId] = LoadConnectionDefAttachSchemaIds()
        dics[BindingConnectorAsUsageDefine.semanticTypeId] = LoadConnectionDefAttachSchemaIds()

        dics[AllocationUsageDefine.semanticTypeId] = LoadAllocationDefAttachSchemaIds()
        dics[FlowUsageDefine.semanticTypeId] = LoadFlowDefAttachSchemaIds()
        dics[InterfaceUsageDefine.semanticTypeId] = LoadInterfaceDefAttachSchemaIds()
        dics[SuccessionAsUsageDefine.semanticTypeId] = LoadConnectionDefAttachSchemaIds()
        // SuccessionFlowUsage goes with FlowUsage and FlowDefinition to the action list, not with
        // SuccessionAsUsage to the part list.
        dics[SuccessionFlowUsageDefine.semanticTypeId] = LoadFlowDefAttachSchemaIds()

        dics[ActionUsageDefine.semanticTypeId] = LoadActionAttachSchemaIds()
        dics[ActionDefinitionDefine.semanticTypeId] = LoadActionDefAttachSchemaIds()
        // PerformActionUsage goes through LoaPerformActionAttachSchemaIds, which returns the
        // action list unchanged, as ActionUsage and ActionDefinition get.
        dics[PerformActionUsageDefine.semanticTypeId] = LoaPerformActionAttachSchemaIds()
        // All nine in/out reference, item and attribute usages map to a one-element list that
        // holds only the PortUsage id; getAttachIds raises that to 18 entries with the
        // memberships.
        dics[InReferenceUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[OutReferenceUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[InOutReferenceUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[InItemUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[OutItemUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[InOutItemUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[InAttributeUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[OutAttributeUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()
        dics[InOutAttributeUsageDefine.semanticTypeId] = LoadInOutPortAttachSchemaIds()

        // Decision, Merge, Fork, Join, Start, Done, Terminate, If, While and For call the builder
        // with its default addStartAndDone = false. Each therefore gets only four ids:
        // ActionUsage, ActionDefinition, UseCaseUsage and UseCaseDefinition.
        dics[DecisionNodeDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[MergeNodeDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[ForkNodeDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[JoinNodeDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[StartActionUsageDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[DoneActionUsageDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[TerminateActionUsageDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        // Assignment, Send and Accept get the full action list here.
        // LoadAttachSchemaIdsForSendAndAccept, which adds PartUsage to the four-id list, is not
        // what these keys use.
        dics[AssignmentActionUsageDefine.semanticTypeId] = LoadActionAttachSchemaIds()
        dics[SendActionUsageDefine.semanticTypeId] = LoadActionAttachSchemaIds()
        dics[AcceptActionUsageDefine.semanticTypeId] = LoadActionAttachSchemaIds()
        dics[IfActionUsageDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[WhileLoopActionUsageDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()
        dics[ForLoopActionUsageDefine.semanticTypeId] = LoadAttachaSchemaIdsForSpecificAction()

        // States, requirements, concerns, constraints and viewpoints draw on
        // LoadStateAttachSchemaIds. ConstraintDefinition alone adds Start, Done and the n-ary ids
        // on top of it.
        dics[StateUsageDefine.semanticTypeId] = LoadStateAttachSchemaIds()
        dics[StateDefinitionDefine.semanticTypeId] = LoadStateDefAttachSchemaIds()
        dics[ExhibitStateUsageDefine.semanticTypeId] = LoadExhibitStateAttachSchemaIds()

        // Use case usage, definition and include all take the action list, so they accept control
        // nodes and other actions that state-based keys do not.
        dics[UseCaseUsageDefine.semanticTypeId] = LoadUseCaseAttachSchemaIds()
        dics[UseCaseDefinitionDefine.semanticTypeId] = LoadUseCaseDefAttachSchemaIds()
        dics[IncludeUseCaseUsageDefine.semanticTypeId] = LoadIncludeUseCaseAttachSchemaIds()

        dics[RequirementUsageDefine.semanticTypeId] = LoadRequirementAttachSchemaIds()
        dics[RequirementDefinitionDefine.semanticTypeId] = LoadRequirementDefAttachSchemaIds()
        dics[SatisfyRequirementUsageDefine.semanticTypeId] = LoadSatisfyRequirementAttachSchemaIds()

        dics[ConcernUsageDefine.semanticTypeId] = LoadConcernAttachSchemaIds()
        dics[ConcernDefinitionDefDefine.semanticTypeId] = LoadConcernDefAttachSchemaIds()

        dics[ConstraintUsageDefine.semanticTypeId] = LoadConstraintAttachSchemaIds()
        dics[ConstraintDefinitionDefine.semanticTypeId] = LoadConstraintDefAttachSchemaIds()
        dics[AssertConstraintUsageDefine.semanticTypeId] = LoadAssertConstrainstAttachSchemaIds()

        // Analysis, calculation, case and verification usages and definitions use the action list.
        // The occurrence, rendering and view keys further down use the part list with the default
        // false.
        dics[AnalysisCaseUsageDefine.semanticTypeId] = LoadAnalysisAttachSchemaIds()
        dics[AnalysisCaseDefinitionDefine.semanticTypeId] = LoadAnalysisAttachSchemaIds()

        dics[CalculationUsageDefine.semanticTypeId] = LoadCalcAttachSchemaIds()
        dics[CalculationDefinitionDefine.semanticTypeId] = LoadCalcAttachSchemaIds()

        dics[CaseUsageDefine.semanticTypeId] = LoadCaseAttachSchemaIds()
        dics[CaseDefinitionDefine.semanticTypeId] = LoadCaseAttachSchemaIds()

        dics[EventOccurrenceUsageDefine.semanticTypeId] = LoadEventOccurrenceAttachSchemaIds()

        dics[OccurrenceUsageDefine.semanticTypeId] = LoadOccurrenceAttachSchemaIds()
        dics[OccurrenceDefinitionDefine.semanticTypeId] = LoadOccurrenceDefAttachSchemaIds()

        dics[RenderingUsageDefine.semanticTypeId] = LoadRendingAttachSchemaIds()
        dics[RenderingDefinitionDefine.semanticTypeId] = LoadRenderingDefAttachSchemaIds()

        dics[VerificationCaseUsageDefine.semanticTypeId] = LoadVerificationAttachSchemaIds()
        dics[VerificationCaseDefinitionDefine.semanticTypeId] = LoadVerificationAttachSchemaIds()

        dics[ViewUsageDefine.semanticTypeId] = LoadViewAttachSchemaIds()
        dics[ViewDefinitionDefine.semanticTypeId] = LoadViewAttachSchemaIds()
        dics[ViewpointUsageDefine.semanticTypeId] = LoadViewPointAttachSchemaIds()
        dics[ViewpointDefinitionDefine.semanticTypeId] = LoadViewPointAttachSchemaIds()

        // Multiplicity, MultiplicityRange and Feature get short hand-written lists instead of a
        // composed one. Multiplicity holds MultiplicityRange, the range holds the three literals,
        // and Feature holds itself plus both multiplicity ids.
        dics[MultiplicityDefine.semanticTypeId] = LoadMultiplicityAttachSchemaIds()
        dics[MultiplicityRangeDefine.semanticTypeId] = LoadMultiplicityRangeAttachSchemaIds()
        dics[FeatureDefine.semanticTypeId] = LoadFeatureAttachSchemaIds()
    }

    /**
     * Walks every root group of sysML2DiagramProfile in order and flattens it depth-first, so the
     * result lists leaf items in palette order and leaves out the groups themselves. The list is
     * rebuilt from rootGroups() on every call, and an item reached through two groups is added
     * twice.
     */
    fun LoadAllElementItem(): List<PaletteItemDefine> {
        val result = mutableListOf<PaletteItemDefine>()
        // Each root group's items() list is passed to collect together with the one shared result
        // list, so later groups append after earlier ones.
        sysML2DiagramProfile.rootGroups().forEach {
            collect(result, it.items())
        }

        return result
    }

    /**
     * This recurses into nested groups (root groups included), and the recursion depth equals the
     * nesting depth.
     */
    private fun collect(result: MutableList<PaletteItemDefine>, source: List<AbstractPaletteItemDefine>) {
        // Entries that are neither a PaletteItemDefine nor a PaletteGroupDefine match no branch of
        // the when and are skipped silently.
        source.forEach {
            run {
                when (it) {
                    is PaletteItemDefine -> {
                        result.add(it)
                    }

                    is PaletteGroupDefine -> {
                        // Nested groups recurse into the same result list, so a group's items land
                        // at the spot where the group sits among its siblings.
                        collect(result, it.items())
                    }
                }
            }
        }
    }

    /**
     * Eleven ids for the text boxes, separators, rectangle, documentation, comment, textual
     * representation, image and both package kinds. Each of the five composed builders puts this
     * group first.
     */
    fun LoadCommonIds(): List<String> {

        return listOf(
            TextBoxDefine.semanticTypeId,
            TextBoxHtmlDefine.semanticTypeId,
            HorizontalSeparatorDefine.semanticTypeId,
            VerticalSeparatorDefine.semanticTypeId,
            RectangularShapeDefine.semanticTypeId,
            DocumentationDefine.semanticTypeId,
            CommentDefine.semanticTypeId,
            TextualRepresentationDefine.semanticTypeId,
            Syml2PackageDefine.semanticTypeId,
            LibraryPackageDefine.semanticTypeId,
            ImageFromFileDefine.semanticTypeId
        )
    }

    /**
     * Fifteen part, port, item, attribute, reference, flow-end, enumeration and metadata ids. With
     * addKind = true, the default, Timeslice and Snapshot are appended for 17 in total; false
     * stops at 15. Only the LoadPackageAttachSchemaIds path can pass false.
     */
    private fun getItemAttributesIds(addKind: Boolean = true): List<String> {
        return listOf(
            PartUsageDefine.semanticTypeId,
            PartDefinitionDefine.semanticTypeId,
            PortUsageDefine.semanticTypeId,
            PortDefinitionDefine.semanticTypeId,
            ConjugatedPortDefDefine.semanticTypeId,
            PortionPortUsageDefine.semanticTypeId,
            ItemUsageDefine.semanticTypeId,
            ItemDefinitionDefine.semanticTypeId,
            AttributeUsageDefine.semanticTypeId,
            AttributeDefinitionDefine.semanticTypeId,
            ReferenceUsageDefine.semanticTypeId,
            FlowEndDefine.semanticTypeId,
            EnumerationDefinitionDefine.semanticTypeId,
            MetadataDefinitionDefine.semanticTypeId,
            MetadataUsageDefine.semanticTypeId
        ) + if (addKind) {
            listOf(
                TimesliceDefine.semanticTypeId,
                SnapshotDefine.semanticTypeId
            )
        } else {
            emptyList()
        }
    }

    /**
     * Returns just the PortUsage id. getItemAttributesIds already contains it, so any list built
     * with getItemPortsAttributesIds holds PortUsage twice.
     */
    private fun getPortIds(): List<String> {

        return listOf(
            PortUsageDefine.semanticTypeId
        )
    }

    /**
     * Plain concatenation, not a set union: with addKind = true the result has 17 + 1 = 18
     * entries, two of them PortUsage.
     */
    private fun getItemPortsAttributesIds(addKind: Boolean = true): List<String> {
        return getItemAttributesIds(addKind) + getPortIds()
    }

    /**
     * Eighteen connector ids in four runs: the four n-ary shapes, six connector definitions with
     * PortionPortUsage among them, three connection, derivation and binding usages, and five
     * allocation, flow, interface and succession usages. PortionPortUsage is also in
     * getItemAttributesIds, so composed lists that take both carry it twice.
     */
    private fun getConnectorsShapeIds(): List<String> {

        return listOf(
            NAryConnectionDefine.semanticTypeId,
            NAryDerivationDefine.semanticTypeId,
            NAryInterfaceDefine.semanticTypeId,
            NAryDependencyDefine.semanticTypeId,

            ConnectionDefinitionDefine.semanticTypeId,
            DerivationDefDefine.semanticTypeId,
            AllocationDefinitionDefine.semanticTypeId,
            FlowDefinitionDefine.semanticTypeId,
            InterfaceDefinitionDefine.semanticTypeId,
            PortionPortUsageDefine.semanticTypeId,

            ConnectionDefine.semanticTypeId,
            DerivationDefine.semanticTypeId,
            BindingConnectorAsUsageDefine.semanticTypeId,

            AllocationUsageDefine.semanticTypeId,
            FlowUsageDefine.semanticTypeId,
            InterfaceUsageDefine.semanticTypeId,
            SuccessionAsUsageDefine.semanticTypeId,
            SuccessionFlowUsageDefine.semanticTypeId
        )
    }

    /**
     * The three core action ids. The root, part and state lists use only these, while the action
     * and package lists take getActionIds, which starts with the same three.
     */
    private fun getActionMainIds(): List<String> {
        return listOf(
            ActionUsageDefine.semanticTypeId,
            ActionDefinitionDefine.semanticTypeId,
            PerformActionUsageDefine.semanticTypeId
        )
    }

    /**
     * The three core action ids followed by the same six ids that getOtherActionIds returns.
     * LoadActionAttachSchemaIds adds getOtherActionIds as well, so those six appear twice in the
     * action list.
     */
    private fun getActionIds(): List<String> {
        return listOf(
            ActionUsageDefine.semanticTypeId,
            ActionDefinitionDefine.semanticTypeId,
            PerformActionUsageDefine.semanticTypeId,

            AssignmentActionUsageDefine.semanticTypeId,
            SendActionUsageDefine.semanticTypeId,
            AcceptActionUsageDefine.semanticTypeId,
            IfActionUsageDefine.semanticTypeId,
            WhileLoopActionUsageDefine.semanticTypeId,
            ForLoopActionUsageDefine.semanticTypeId
        )
    }

    /**
     * Besides Start and Done this list carries the four n-ary connector ids. The composed builders
     * that take it also take getConnectorsShapeIds, so adding it duplicates those four.
     */
    private fun getActionStartDoneIds(): List<String> {
        return listOf(
            StartActionUsageDefine.semanticTypeId,
            DoneActionUsageDefine.semanticTypeId,

            NAryConnectionDefine.semanticTypeId,
            NAryDerivationDefine.semanticTypeId,
            NAryInterfaceDefine.semanticTypeId,
            NAryDependencyDefine.semanticTypeId
        )
    }

    /**
     * Nine directed usage ids, ordered In, Out, InOut, each with reference, item and attribute;
     * only the action and state lists include them.
     */
    private fun getActionInOutPortTypeIds(): List<String> {
        return listOf(
            InReferenceUsageDefine.semanticTypeId,
            InItemUsageDefine.semanticTypeId,
            InAttributeUsageDefine.semanticTypeId,

            OutReferenceUsageDefine.semanticTypeId,
            OutItemUsageDefine.semanticTypeId,
            OutAttributeUsageDefine.semanticTypeId,

            InOutReferenceUsageDefine.semanticTypeId,
            InOutItemUsageDefine.semanticTypeId,
            InOutAttributeUsageDefine.semanticTypeId
        )
    }

    /**
     * Decision, merge, fork and join nodes plus TerminateActionUsage; only
     * LoadActionAttachSchemaIds takes this group.
     */
    private fun getAciionTConditionIds(): List<String> {
        return listOf(
            DecisionNodeDefine.semanticTypeId,
            MergeNodeDefine.semanticTypeId,
            ForkNodeDefine.semanticTypeId,
            JoinNodeDefine.semanticTypeId,
            TerminateActionUsageDefine.semanticTypeId
        )
    }

    /**
     * Six ids that also form the tail of getActionIds; LoadActionAttachSchemaIds is the only
     * caller.
     */
    private fun getOtherActionIds(): List<String> {
        return listOf(
            AssignmentActionUsageDefine.semanticTypeId,
            SendActionUsageDefine.semanticTypeId,
            AcceptActionUsageDefine.semanticTypeId,
            IfActionUsageDefine.semanticTypeId,
            WhileLoopActionUsageDefine.semanticTypeId,
            ForLoopActionUsageDefine.semanticTypeId
        )
    }

    private fun getStatesIds(): List<String> {

        return listOf(
            StateUsageDefine.semanticTypeId,
            StateDefinitionDefine.semanticTypeId,
            ExhibitStateUsageDefine.semanticTypeId
        )
    }

    private fun getCasesIds(): List<String> {
        return listOf(
            UseCaseUsageDefine.semanticTypeId,
            UseCaseDefinitionDefine.semanticTypeId,
            IncludeUseCaseUsageDefine.semanticTypeId
        )
    }

    /**
     * Five requirement and concern ids. Every composed builder follows it with getConstraintsIds,
     * which repeats these five, so each of them appears twice in reqConIds.
     */
    private fun getReqUsageIds(): List<String> {
        return listOf(
            RequirementUsageDefine.semanticTypeId,
            RequirementDefinitionDefine.semanticTypeId,
            SatisfyRequirementUsageDefine.semanticTypeId,

            ConcernUsageDefine.semanticTypeId,
            ConcernDefinitionDefDefine.semanticTypeId
        )
    }

    /**
     * Starts with the same five ids as getReqUsageIds and ends with the three constraint ids. So
     * getReqUsageIds() + getConstraintsIds() has 5 + 8 = 13 entries for 8 distinct ids.
     */
    private fun getConstraintsIds(): List<String> {
        return listOf(
            RequirementUsageDefine.semanticTypeId,
            RequirementDefinitionDefine.semanticTypeId,
            SatisfyRequirementUsageDefine.semanticTypeId,
            ConcernUsageDefine.semanticTypeId,
            ConcernDefinitionDefDefine.semanticTypeId,

            ConstraintUsageDefine.semanticTypeId,
            ConstraintDefinitionDefine.semanticTypeId,
            AssertConstraintUsageDefine.semanticTypeId
        )
    }

    /**
     * Nineteen ids for analysis, calculation, case, event occurrence, occurrence, rendering,
     * verification, view, viewpoint and enumeration usage, with ViewpointDefinition listed twice.
     * The seven multiplicity and expression ids follow, 26 entries in all.
     */
    private fun getOtherIds(): List<String> {
        return listOf(
            AnalysisCaseUsageDefine.semanticTypeId,
            AnalysisCaseDefinitionDefine.semanticTypeId,

            CalculationUsageDefine.semanticTypeId,
            CalculationDefinitionDefine.semanticTypeId,

            CaseUsageDefine.semanticTypeId,
            CaseDefinitionDefine.semanticTypeId,

            EventOccurrenceUsageDefine.semanticTypeId,

            OccurrenceUsageDefine.semanticTypeId,
            OccurrenceDefinitionDefine.semanticTypeId,

            RenderingUsageDefine.semanticTypeId,
            RenderingDefinitionDefine.semanticTypeId,

            VerificationCaseUsageDefine.semanticTypeId,
            VerificationCaseDefinitionDefine.semanticTypeId,

            ViewUsageDefine.semanticTypeId,
            ViewDefinitionDefine.semanticTypeId,

            ViewpointUsageDefine.semanticTypeId,
            ViewpointDefinitionDefine.semanticTypeId,

            EnumerationUsageDefine.semanticTypeId,
            ViewpointDefinitionDefine.semanticTypeId
        ) + getMultiplicityAndExpressionIds()
    }

    /**
     * Seven multiplicity, literal, trigger and feature ids; only getOtherIds uses this group, so
     * it closes the other-ids part of every composed list.
     */
    private fun getMultiplicityAndExpressionIds(): List<String> {
        return listOf(
            MultiplicityDefine.semanticTypeId,
            MultiplicityRangeDefine.semanticTypeId,
            LiteralIntegerDefine.semanticTypeId,
            LiteralStringDefine.semanticTypeId,
            LiteralBooleanDefine.semanticTypeId,
            TriggerInvocationExpressionDefine.semanticTypeId,
            FeatureDefine.semanticTypeId
        )
    }

    /**
     * Feature lists itself, so a Feature-keyed lookup offers Feature alongside Multiplicity and
     * MultiplicityRange.
     */
    fun LoadFeatureAttachSchemaIds(): List<String> {
        return listOf(
            FeatureDefine.semanticTypeId,
            MultiplicityDefine.semanticTypeId,
            MultiplicityRangeDefine.semanticTypeId
        )
    }

    fun LoadMultiplicityAttachSchemaIds(): List<String> {
        return listOf(
            MultiplicityRangeDefine.semanticTypeId
        )
    }

    /**
     * The range key offers the three literal kinds; LiteralInteger, LiteralString and
     * LiteralBoolean have no keys of their own.
     */
    fun LoadMultiplicityRangeAttachSchemaIds(): List<String> {
        return listOf(
            LiteralIntegerDefine.semanticTypeId,
            LiteralStringDefine.semanticTypeId,
            LiteralBooleanDefine.semanticTypeId
        )
    }

    /**
     * Four action and use case ids. With addStartAndDone = true, getActionStartDoneIds is appended
     * for 4 + 6 = 10 entries; every init call uses the default false.
     */
    fun LoadAttachaSchemaIdsForSpecificAction(addStartAndDone: Boolean = false): List<String> {
        val ids = listOf(
            ActionUsageDefine.semanticTypeId,
            ActionDefinitionDefine.semanticTypeId,
            UseCaseUsageDefine.semanticTypeId,
            UseCaseDefinitionDefine.semanticTypeId
        )

        if (addStartAndDone) {
            // Returns a new 10-entry list and leaves ids unchanged, since + on a Kotlin List
            // builds a copy.
            return ids + getActionStartDoneIds()
        }

        return ids
    }

    /**
     * The same four ids as the specific-action builder plus PartUsage, five in total.
     */
    fun LoadAttachSchemaIdsForSendAndAccept(): List<String> {
        val ids = listOf(
            ActionUsageDefine.semanticTypeId,
            ActionDefinitionDefine.semanticTypeId,
            UseCaseUsageDefine.semanticTypeId,
            UseCaseDefinitionDefine.semanticTypeId,
            PartUsageDefine.semanticTypeId
        )

        return ids
    }

    fun LoadRootAttachSchemaIds(): List<String> {
        val common = LoadCommonIds()

        val itemAttributeIds = getItemAttributesIds()

        val conectorShapeIds = getConnectorsShapeIds()

        val actions = getActionMainIds()

        val stateIds = getStatesIds()

        val casesIds = getCasesIds()

        val reqConIds = getReqUsageIds() + getConstraintsIds()

        val otherIds = getOtherIds()


        // The order is common, items and attributes, connectors, actions, states, cases,
        // requirements and constraints, then others. With the helpers' sizes that makes 11 + 17 +
        // 18 + 3 + 3 + 3 + 13 + 26 = 94 entries, duplicates included.
        return common + itemAttributeIds + conectorShapeIds + actions + stateIds + casesIds + reqConIds + otherIds
    }

    fun LoadPackageAttachSchemaIds(addKind: Boolean): List<String> {
        val common = LoadCommonIds()

        val itemPortAttributeIds = getItemPortsAttributesIds(addKind)

        val conectorShapeIds = getConnectorsShapeIds()

        // Start, Done and the six other actions are added here only for the except set below to
        // remove them again. What survives of this part is ActionUsage, ActionDefinition,
        // PerformActionUsage and another copy of the four n-ary ids.
        val actions = getActionIds() + getActionStartDoneIds()

        val stateIds = getStatesIds()

        val casesIds = getCasesIds()

        val reqConIds = getReqUsageIds() + getConstraintsIds()

        val otherIds = getOtherIds()

        val allAttachIds =
            common + itemPortAttributeIds + conectorShapeIds + actions + stateIds + casesIds + reqConIds + otherIds

        // filterNot drops every occurrence of these ids, so PortUsage (present twice) and
        // PortionPortUsage (once from items, once from connectors) both vanish completely. The
        // in/out reference ids, the four control nodes and Terminate never reach allAttachIds on
        // this path, so listing them removes nothing.
        val except = setOf(
            InReferenceUsageDefine.semanticTypeId,
            OutReferenceUsageDefine.semanticTypeId,
            InOutReferenceUsageDefine.semanticTypeId,
            PortUsageDefine.semanticTypeId,
            ConjugatedPortDefDefine.semanticTypeId,
            PortionPortUsageDefine.semanticTypeId,
            DecisionNodeDefine.semanticTypeId,
            MergeNodeDefine.semanticTypeId,
            ForkNodeDefine.semanticTypeId,
            JoinNodeDefine.semanticTypeId,
            StartActionUsageDefine.semanticTypeId,
            DoneActionUsageDefine.semanticTypeId,
            TerminateActionUsageDefine.semanticTypeId,
            AssignmentActionUsageDefine.semanticTypeId,
            SendActionUsageDefine.semanticTypeId,
            AcceptActionUsageDefine.semanticTypeId,
            IfActionUsageDefine.semanticTypeId,
            WhileLoopActionUsageDefine.semanticTypeId,
            ForLoopActionUsageDefine.semanticTypeId
        )

        // Worked with addKind = false: 11 + 16 + 18 + 15 + 3 + 3 + 13 + 26 = 105 entries before
        // filtering. Removing two PortUsage, one ConjugatedPortDef, two PortionPortUsage, Start,
        // Done and the six other actions takes away 13, leaving 92.
        return allAttachIds.filterNot { it in except }
    }

    /**
     * Swimlane performers reuse the full action list unchanged.
     */
    fun LoadSwimlanePerformerAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    /**
     * Uses the same groups as the root list, but with getItemPortsAttributesIds, which adds a
     * second PortUsage, and with the actions moved to the end. The default false gives the three
     * core action ids, 11 + 18 + 18 + 3 + 3 + 13 + 26 + 3 = 95 entries. true appends Start, Done
     * and the n-ary ids again, giving 101.
     */
    fun LoadPartAttachSchemaIds(addStartAndDone: Boolean = false): List<String> {
        val common = LoadCommonIds()

        val itemPortAttributeIds = getItemPortsAttributesIds()

        val conectorShapeIds = getConnectorsShapeIds()

        val actions = if (addStartAndDone) {
            getActionMainIds() + getActionStartDoneIds()
        } else {
            getActionMainIds()
        }

        val stateIds = getStatesIds()

        val casesIds = getCasesIds()

        val reqConIds = getReqUsageIds() + getConstraintsIds()

        val otherIds = getOtherIds()

        // Unlike the other composed builders, the actions come last here, so anything that reads
        // the list in order meets them after the other ids.
        return common + itemPortAttributeIds + conectorShapeIds + stateIds + casesIds + reqConIds + otherIds + actions
    }

    fun LoadPartDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    /**
     * The default-false part list plus one more PortUsage id: 96 entries, with PortUsage three
     * times.
     */
    fun LoadPortAttachSchemaIds(): List<String> {

        return LoadPartAttachSchemaIds() + getPortIds()
    }

    fun LoadPortDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    /**
     * Item usage and definition, PortDefinition, PartDefinition, Timeslice, Snapshot and Metaclass
     * all resolve to the 101-entry part list with Start and Done.
     */
    fun LoadItemAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    fun LoadItemDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    /**
     * The attribute, attribute definition, reference and flow-end builders pass false, which gives
     * the 95-entry list without Start and Done.
     */
    fun LoadAttributeAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    fun LoadAttributeDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    fun LoadTimesliceAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    fun LoadSnapshortAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    fun LoadRefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    fun LoadFlowEndAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    /**
     * Returns null rather than an empty list. getAttachIds therefore yields null for enumeration
     * definitions; an empty list would have produced the 17 membership ids alone.
     */
    fun LoadEnumDefAttachSchemaIds(): List<String>? {
        return null
    }

    fun LoadMetaclassAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(true)
    }

    /**
     * The connection, allocation and interface builders are private, and within this object only
     * the init block calls them; each returns the 95-entry part list.
     */
    private fun LoadConnectionDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    private fun LoadAllocationDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    /**
     * Flow definitions, and through them flow and succession-flow usages, use the 127-entry action
     * list instead of the part list.
     */
    private fun LoadFlowDefAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    private fun LoadInterfaceDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds(false)
    }

    /**
     * Returns the full 94-entry root list; LoadEndPortAttachSchemaIds returns the same for
     * PortionPortUsage.
     */
    private fun LoadEndRefAttachSchemaIds(): List<String> {
        return LoadRootAttachSchemaIds()
    }

    private fun LoadEndPortAttachSchemaIds(): List<String> {
        return LoadRootAttachSchemaIds()
    }

    /**
     * The broadest list. It alone adds the control nodes and Terminate, and it also takes the
     * in/out usages and Start/Done. Counted with duplicates it has 11 + 18 + 18 + 29 + 6 + 3 + 3 +
     * 13 + 26 = 127 entries.
     */
    fun LoadActionAttachSchemaIds(): List<String> {
        val common = LoadCommonIds()

        val itemPortAttributeIds = getItemPortsAttributesIds()

        val conectorShapeIds = getConnectorsShapeIds()

        // Nine from getActionIds, nine in/out usages, six start/done and n-ary ids, and five
        // control nodes make 29; the six other actions from getActionIds come back again on the
        // next step.
        val actions = getActionIds() + getActionInOutPortTypeIds() + getActionStartDoneIds() + getAciionTConditionIds()

        val otherActionIds = getOtherActionIds()

        val stateIds = getStatesIds()

        val casesIds = getCasesIds()

        val reqConIds = getReqUsageIds() + getConstraintsIds()

        val otherIds = getOtherIds()

        return common + itemPortAttributeIds + conectorShapeIds + actions + otherActionIds + stateIds + casesIds + reqConIds + otherIds
    }

    fun LoadActionDefAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoaPerformActionAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }


    /**
     * Only the PortUsage id, with none of the common, connector or action groups; getAttachIds
     * still appends the membership ids.
     */
    fun LoadInOutPortAttachSchemaIds(): List<String> {
        return listOf(PortUsageDefine.semanticTypeId)
    }

    /**
     * The assign, send, accept and if/while/for builders all return the action list. The init
     * block fills those keys by calling LoadActionAttachSchemaIds or
     * LoadAttachaSchemaIdsForSpecificAction directly instead.
     */
    fun LoadAssignAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadSendAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadAcceptAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadIfWhileForAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    /**
     * Like the action list, but with only the three core action ids and without the control nodes,
     * Terminate or other actions, while keeping the in/out usages and Start/Done. That makes 11 +
     * 18 + 18 + 18 + 3 + 3 + 13 + 26 = 110 entries.
     */
    fun LoadStateAttachSchemaIds(): List<String> {
        val common = LoadCommonIds()

        val itemPortAttributeIds = getItemPortsAttributesIds()

        val conectorShapeIds = getConnectorsShapeIds()

        val actions = getActionMainIds() + getActionInOutPortTypeIds() + getActionStartDoneIds()

        val stateIds = getStatesIds()

        val casesIds = getCasesIds()

        val reqConIds = getReqUsageIds() + getConstraintsIds()

        val otherIds = getOtherIds()

        return common + itemPortAttributeIds + conectorShapeIds + actions + stateIds + casesIds + reqConIds + otherIds
    }

    fun LoadStateDefAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadExhibitStateAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadUseCaseAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadUseCaseDefAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadIncludeUseCaseAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadRequirementAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadRequirementDefAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadSatisfyRequirementAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadConcernAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadConcernDefAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadConstraintAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    /**
     * 110 + 6 = 116 entries: the state list plus Start and Done again and a third copy of the four
     * n-ary ids.
     */
    fun LoadConstraintDefAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds() + getActionStartDoneIds()
    }

    fun LoadAssertConstrainstAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    fun LoadAnalysisAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadCalcAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadCaseAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    /**
     * Event occurrence, occurrence, rendering and view builders call with the default false, which
     * gives the 95-entry part list without Start and Done.
     */
    fun LoadEventOccurrenceAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds()
    }

    fun LoadOccurrenceAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds()
    }

    fun LoadOccurrenceDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds()
    }

    fun LoadRendingAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds()
    }

    fun LoadRenderingDefAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds()
    }

    fun LoadVerificationAttachSchemaIds(): List<String> {
        return LoadActionAttachSchemaIds()
    }

    fun LoadViewAttachSchemaIds(): List<String> {
        return LoadPartAttachSchemaIds()
    }

    /**
     * Viewpoints take the state list, not the part list that views use.
     */
    fun LoadViewPointAttachSchemaIds(): List<String> {
        return LoadStateAttachSchemaIds()
    }

    /**
     * Returns null when the key is absent or maps to null. Otherwise it returns a new list of the
     * stored ids followed by the 17 membership ids, so the list held in dics is not changed. For
     * the PartUsage key that is 101 + 17 = 118 entries.
     */
    fun getAttachIds(semanticTypeId: String): List<String>? {
        return dics[semanticTypeId]?.let { base ->
            base + getMembershipSemanticTypeIdsForTreeDrop()
        }
    }

    /**
     * Seventeen membership ids appended to every non-null lookup; a new list is built on each
     * call, so repeated lookups do not share it.
     */
    fun getMembershipSemanticTypeIdsForTreeDrop(): List<String> {
        return listOf(
            MembershipDefine.semanticTypeId,
            OwningMembershipDefine.semanticTypeId,
            FeatureMembershipDefine.semanticTypeId,
            EndFeatureMembershipDefine.semanticTypeId,
            ParameterMembershipDefine.semanticTypeId,
            ReturnParameterMembershipDefine.semanticTypeId,
            ElementFilterMembershipDefine.semanticTypeId,
            StateSubactionMembershipDefine.semanticTypeId,
            SubjectMembershipDefine.semanticTypeId,
            ActorMembershipDefine.semanticTypeId,
            StakeholderMembershipDefine.semanticTypeId,
            RequirementConstraintMembershipDefine.semanticTypeId,
            RequirementVerificationMembershipDefine.semanticTypeId,
            FramedConcernMembershipDefine.semanticTypeId,
            ObjectiveMembershipDefine.semanticTypeId,
            VariantMembershipDefine.semanticTypeId,
            TransitionFeatureMembershipDefine.semanticTypeId
        )
    }

    /**
     * Dispatches on the runtime SysML type and delegates to the matching Define's getDefaultName.
     * The when takes the first matching branch, so subtypes must stay above their supertypes. In
     * SysML v2, PartUsage specializes ItemUsage and EnumerationDefinition specializes
     * AttributeDefinition, so moving the ItemUsage or AttributeDefinition branch up would send
     * those elements to the more general Define.
     */
    fun getDefaultName(element: Element): String {
        // ConjugatedPortDefinition is tested inside the PortDefinition branch because it is itself
        // a PortDefinition; without that inner check it would always get the plain port-definition
        // name.
        return when (element) {
            is EnumerationDefinition -> EnumerationDefinitionDefine.getDefaultName(element)
            is MetadataDefinition -> MetadataDefinitionDefine.getDefaultName(element)
            is FlowEnd -> FlowEndDefine.getDefaultName(element)
            is PartUsage -> PartUsageDefine.getDefaultName(element)
            is PortUsage -> PortUsageDefine.getDefaultName(element)
            is ItemUsage -> ItemUsageDefine.getDefaultName(element)
            is AttributeUsage -> AttributeUsageDefine.getDefaultName(element)

            is ViewpointUsage -> ViewpointUsageDefine.getDefaultName(element)
            is ViewpointDefinition -> ViewpointDefinitionDefine.getDefaultName(element)

            is PartDefinition -> PartDefinitionDefine.getDefaultName(element)
            is PortDefinition -> if (element is ConjugatedPortDefinition) ConjugatedPortDefDefine.getDefaultName(element)
            else PortDefinitionDefine.getDefaultName(element)

            is ItemDefinition -> ItemDefinitionDefine.getDefaultName(element)
            is AttributeDefinition -> AttributeDefinitionDefine.getDefaultName(element)

            else -> {
                // Any other element falls back to its EMF EClass name in lower case, so an element
                // whose EClass is named ActionUsage gets actionusage, with no counter or
                // uniqueness check.
                element.eClass().name.lowercase()
            }
        }
    }

    /**
     * A computed getter that returns a fresh list on every read, so a caller looping over it
     * should read it once. It holds usage-like node ids, including both package kinds, the in/out
     * usages, control nodes and the four n-ary shapes, but no definition ids.
     */
    val nodeUsageSemTypeIds: List<String> get() {

        return listOf(
            Syml2PackageDefine.semanticTypeId,
            LibraryPackageDefine.semanticTypeId,

            PartUsageDefine.semanticTypeId,
            PortUsageDefine.semanticTypeId,
            ItemUsageDefine.semanticTypeId,
            AttributeUsageDefine.semanticTypeId,
            TimesliceDefine.semanticTypeId,
            SnapshotDefine.semanticTypeId,
            ReferenceUsageDefine.semanticTypeId,
            FlowEndDefine.semanticTypeId,

            ActionUsageDefine.semanticTypeId,
            PerformActionUsageDefine.semanticTypeId,

            InAttributeUsageDefine.semanticTypeId,
            OutAttributeUsageDefine.semanticTypeId,
            InOutAttributeUsageDefine.semanticTypeId,

            InReferenceUsageDefine.semanticTypeId,
            OutReferenceUsageDefine.semanticTypeId,
            InOutReferenceUsageDefine.semanticTypeId,

            InItemUsageDefine.semanticTypeId,
            OutItemUsageDefine.semanticTypeId,
            InOutItemUsageDefine.semanticTypeId,

            DecisionNodeDefine.semanticTypeId,
            MergeNodeDefine.semanticTypeId,
            ForkNodeDefine.semanticTypeId,
            JoinNodeDefine.semanticTypeId,
            StartActionUsageDefine.semanticTypeId,
            DoneActionUsageDefine.semanticTypeId,
            TerminateActionUsageDefine.semanticTypeId,
            AssignmentActionUsageDefine.semanticTypeId,
            SendActionUsageDefine.semanticTypeId,
            AcceptActionUsageDefine.semanticTypeId,
            IfActionUsageDefine.semanticTypeId,
            WhileLoopActionUsageDefine.semanticTypeId,
            ForLoopActionUsageDefine.semanticTypeId,

            StateUsageDefine.semanticTypeId,
            ExhibitStateUsageDefine.semanticTypeId,

            UseCaseUsageDefine.semanticTypeId,
            IncludeUseCaseUsageDefine.semanticTypeId,

            RequirementUsageDefine.semanticTypeId,
            ViewpointUsageDefine.semanticTypeId,
            SatisfyRequirementUsageDefine.semanticTypeId,
            ConcernUsageDefine.semanticTypeId,
            ConstraintUsageDefine.semanticTypeId,
            AssertConstraintUsageDefine.semanticTypeId,

            NAryConnectionDefine.semanticTypeId,
            NAryDerivationDefine.semanticTypeId,
            NAryDependencyDefine.semanticTypeId,
            NAryInterfaceDefine.semanticTypeId,

            ViewUsageDefine.semanticTypeId,
            CalculationUsageDefine.semanticTypeId,
            CaseUsageDefine.semanticTypeId,
            EnumerationUsageDefine.semanticTypeId,

            AnalysisCaseUsageDefine.semanticTypeId,
            EventOccurrenceUsageDefine.semanticTypeId,
            VerificationCaseUsageDefine.semanticTypeId,
            RenderingUsageDefine.semanticTypeId,
        )
    }

    /**
     * The definition counterpart, also rebuilt on every read. It includes PortionPortUsage and
     * lists EnumerationDefinition twice.
     */
    val nodeDefSemTypeIds: List<String> get() {
        return listOf(
            PartDefinitionDefine.semanticTypeId,
            PortDefinitionDefine.semanticTypeId,
            ConjugatedPortDefDefine.semanticTypeId,
            PortionPortUsageDefine.semanticTypeId,
            ItemDefinitionDefine.semanticTypeId,
            AttributeDefinitionDefine.semanticTypeId,
            EnumerationDefinitionDefine.semanticTypeId,
            MetadataDefinitionDefine.semanticTypeId,

            ActionDefinitionDefine.semanticTypeId,
            StateDefinitionDefine.semanticTypeId,
            UseCaseDefinitionDefine.semanticTypeId,
            RequirementDefinitionDefine.semanticTypeId,
            ViewpointDefinitionDefine.semanticTypeId,
            ConcernDefinitionDefDefine.semanticTypeId,
            ConstraintDefinitionDefine.semanticTypeId,

            InterfaceDefinitionDefine.semanticTypeId,
            AllocationDefinitionDefine.semanticTypeId,
            FlowDefinitionDefine.semanticTypeId,
            ConnectionDefinitionDefine.semanticTypeId,

            CalculationDefinitionDefine.semanticTypeId,
            CaseDefinitionDefine.semanticTypeId,
            EnumerationDefinitionDefine.semanticTypeId,
            AnalysisCaseDefinitionDefine.semanticTypeId,
            VerificationCaseDefinitionDefine.semanticTypeId,
            RenderingDefinitionDefine.semanticTypeId,
        )
    }

    /**
     * Only the Comment and TextualRepresentation ids, rebuilt on every read.
     */
    val annotationConnSource: List<String> get() {
        return listOf(
            CommentDefine.semanticTypeId,
            TextualRepresentationDefine.semanticTypeId
        )
    }

    /**
     * Rebuilt on every read. Besides the connector usages, definitions and n-ary shapes, it holds
     * the DependencyDefine id and the FeatureMembership and OwningMembership ids, so a test
     * against this list also treats those two memberships as relationships.
     */
    val relationshipSemanticTypeIds get() = listOf(
        ConnectionDefine.semanticTypeId,
        ConnectionDefinitionDefine.semanticTypeId,
        NAryConnectionDefine.semanticTypeId,
        NAryDependencyDefine.semanticTypeId,
        NAryDerivationDefine.semanticTypeId,
        DerivationDefine.semanticTypeId,
        AllocationUsageDefine.semanticTypeId,
        AllocationDefinitionDefine.semanticTypeId,
        BindingConnectorAsUsageDefine.semanticTypeId,
        FlowUsageDefine.semanticTypeId,
        FlowDefinitionDefine.semanticTypeId,
        InterfaceUsageDefine.semanticTypeId,
        InterfaceDefinitionDefine.semanticTypeId,
        NAryInterfaceDefine.semanticTypeId,
        SuccessionAsUsageDefine.semanticTypeId,
        SuccessionFlowUsageDefine.semanticTypeId,
        DependencyDefine.semanticTypeId,
        FeatureMembershipDefine.semanticTypeId,
        OwningMembershipDefine.semanticTypeId,
    )
}
