/*
 * Builds the diagram type hints that tell the editing client which node shapes and edge kinds
 * exist, how each is styled, what it may contain, which compartments it shows and which sidebar
 * creation entries it offers. getShapeTypeHints puts three hand-built hints first (root package,
 * freeform, swimlane performer), then maps each id in SHAPE_TYPE_IDS through
 * buildSingleShapeTypeHint. That method merges a CSS class from CSS_CLASS_MAP, compartment lists
 * read from ArtStudioCustomizationCache via the schema id from SchemaIdConverter, containment ids
 * from ElementConfig and a sidebar menu. getEdgeTypeHints joins three groups of edge hints, each
 * limited to source and target type lists from ElementConfig. getNotationTemplates separately
 * returns two fixed style templates.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

import cn.com.norromex.artstudio.charon.diagram.base.BaseDiagramConfiguration
import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import cn.com.norromex.artstudio.charon.diagram.base.config.CustomizationEntry
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.base.typehint.ContextMenuEdgeTypeHint
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.ext.types.NodeCompInfo
import cn.com.norromex.artstudio.charon.glsp.server.ext.types.TypeContextMenuInfo
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.types.EdgeTypeHint
import cn.com.norromex.artstudio.charon.glsp.server.types.ShapeTypeHint
import cn.com.norromex.artstudio.charon.glsp.server.types.TypeHintDynamicEnum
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
import cn.com.norromex.artstudio.charon.v2.common.Syml2PackageDefine
import cn.com.norromex.artstudio.charon.v2.common.TextualRepresentationDefine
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
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortionPortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.SnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.TimesliceDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.AnnotationDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.DependencyDefine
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
import cn.com.norromex.artstudio.charon.v2.others.EventOccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureDefine
import cn.com.norromex.artstudio.charon.v2.others.LibraryPackageDefine
import cn.com.norromex.artstudio.charon.v2.others.MultiplicityRangeDefine
import cn.com.norromex.artstudio.charon.v2.others.OccurrenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.RenderingUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.VerificationCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ViewpointUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralBooleanDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralIntegerDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralStringDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AnalysisCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConjugatedPortDefDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MetadataUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MultiplicityDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.OccurrenceDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.RenderingDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TriggerInvocationExpressionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VerificationCaseDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ViewpointDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.OwningMembershipDefine
import cn.com.norromex.artstudio.charon.v2.registry.DefineRegistry
import cn.com.norromex.artstudio.charon.v2.registry.SchemaIdConverter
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
 * Stateless apart from the three lookup properties below; every hint list is rebuilt from scratch
 * on each call, so changes in ArtStudioCustomizationCache show up on the next call rather than
 * being cached here.
 */
open class V2DiagramConfiguration : BaseDiagramConfiguration() {
    //可以把自定义的类型放进去
    override fun getShapeTypeHints(): List<ShapeTypeHint> {
        // Order matters to anything that reads the list by position: root package hint, then
        // freeform, then swimlane performer, then one hint per entry of SHAPE_TYPE_IDS in
        // declaration order.
        return createSpecialTypeHints() + createSwimlanePerformerTypeHint() + buildShapeTypeHints()
    }

    /**
     * 合并连接、特化和其他关系的边类型提示。
     * @return EdgeTypeHint 类型的列表。
     */
    override fun getEdgeTypeHints(): List<EdgeTypeHint> {
        // The result is connections first, then specializations, then other relationships; `+`
        // builds a new list each time, so callers may modify it without touching these builders.
        return getConnectionsTypeHints() + getSpecializationsTypeHints() + getOtherRelationshipsTypeHints()
    }

    /**
     * Each id here gets exactly one node shape hint, built in this order; an element type that
     * should be drawable as a node must be added here, while edge-only types such as transitions
     * are configured in getOtherRelationshipsTypeHints instead. The port entry is taken from
     * sysML2PortType.define rather than from a Define object directly.
     */
    private val SHAPE_TYPE_IDS: List<String> = listOf(
    	NamespaceDefine.semanticTypeId,
    	HorizontalSeparatorDefine.semanticTypeId,
    	VerificationCaseUsageDefine.semanticTypeId,
    	DocumentationDefine.semanticTypeId,
    	CommentDefine.semanticTypeId,
    	TextualRepresentationDefine.semanticTypeId,
    	Syml2PackageDefine.semanticTypeId,
    	LibraryPackageDefine.semanticTypeId,
    	PartDefinitionDefine.semanticTypeId,
    	PartUsageDefine.semanticTypeId,
    	sysML2PortType.define.semanticTypeId,
    	PortDefinitionDefine.semanticTypeId,
    	ConjugatedPortDefDefine.semanticTypeId,
    	ItemUsageDefine.semanticTypeId,
    	ItemDefinitionDefine.semanticTypeId,
    	AttributeUsageDefine.semanticTypeId,
    	AttributeDefinitionDefine.semanticTypeId,
    	TimesliceDefine.semanticTypeId,
    	SnapshotDefine.semanticTypeId,
    	ReferenceUsageDefine.semanticTypeId,
    	EnumerationDefinitionDefine.semanticTypeId,
    	EnumerationUsageDefine.semanticTypeId,
    	MetadataDefinitionDefine.semanticTypeId,
    	MetadataUsageDefine.semanticTypeId,
    	NAryConnectionDefine.semanticTypeId,
    	NAryDerivationDefine.semanticTypeId,
    	NAryInterfaceDefine.semanticTypeId,
    	NAryDependencyDefine.semanticTypeId,
    	ConnectionDefinitionDefine.semanticTypeId,
    	DerivationDefDefine.semanticTypeId,
    	AllocationDefinitionDefine.semanticTypeId,
    	FlowDefinitionDefine.semanticTypeId,
    	InterfaceDefinitionDefine.semanticTypeId,
    	ConnectionDefine.semanticTypeId,
    	DerivationDefine.semanticTypeId,
    	BindingConnectorAsUsageDefine.semanticTypeId,
    	AllocationUsageDefine.semanticTypeId,
    	FlowUsageDefine.semanticTypeId,
    	InterfaceUsageDefine.semanticTypeId,
    	SuccessionAsUsageDefine.semanticTypeId,
    	SuccessionFlowUsageDefine.semanticTypeId,
    	ActionUsageDefine.semanticTypeId,
    	ActionDefinitionDefine.semanticTypeId,
    	PerformActionUsageDefine.semanticTypeId,
    	InReferenceUsageDefine.semanticTypeId,
    	InItemUsageDefine.semanticTypeId,
    	InAttributeUsageDefine.semanticTypeId,
    	OutReferenceUsageDefine.semanticTypeId,
    	OutItemUsageDefine.semanticTypeId,
    	OutAttributeUsageDefine.semanticTypeId,
    	InOutReferenceUsageDefine.semanticTypeId,
    	InOutItemUsageDefine.semanticTypeId,
    	InOutAttributeUsageDefine.semanticTypeId,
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
    	StateDefinitionDefine.semanticTypeId,
    	ExhibitStateUsageDefine.semanticTypeId,
    	UseCaseUsageDefine.semanticTypeId,
    	UseCaseDefinitionDefine.semanticTypeId,
    	IncludeUseCaseUsageDefine.semanticTypeId,
    	RequirementUsageDefine.semanticTypeId,
    	RequirementDefinitionDefine.semanticTypeId,
    	SatisfyRequirementUsageDefine.semanticTypeId,
    	ConcernUsageDefine.semanticTypeId,
    	ConcernDefinitionDefDefine.semanticTypeId,
    	ConstraintUsageDefine.semanticTypeId,
    	ConstraintDefinitionDefine.semanticTypeId,
    	AssertConstraintUsageDefine.semanticTypeId,
    	AnalysisCaseUsageDefine.semanticTypeId,
    	AnalysisCaseDefinitionDefine.semanticTypeId,
    	CalculationUsageDefine.semanticTypeId,
    	CalculationDefinitionDefine.semanticTypeId,
    	CaseUsageDefine.semanticTypeId,
    	CaseDefinitionDefine.semanticTypeId,
    	EventOccurrenceUsageDefine.semanticTypeId,
    	OccurrenceUsageDefine.semanticTypeId,
    	OccurrenceDefinitionDefine.semanticTypeId,
    	PortionPortUsageDefine.semanticTypeId,
    	RenderingUsageDefine.semanticTypeId,
    	RenderingDefinitionDefine.semanticTypeId,
    	VerificationCaseDefinitionDefine.semanticTypeId,
    	ViewUsageDefine.semanticTypeId,
    	ViewDefinitionDefine.semanticTypeId,
    	ViewpointUsageDefine.semanticTypeId,
    	ViewpointDefinitionDefine.semanticTypeId,
    	MultiplicityDefine.semanticTypeId,
    	MultiplicityRangeDefine.semanticTypeId,
    	LiteralIntegerDefine.semanticTypeId,
    	LiteralStringDefine.semanticTypeId,
    	TriggerInvocationExpressionDefine.semanticTypeId,
    	FeatureDefine.semanticTypeId,
    	FlowEndDefine.semanticTypeId,
    	LiteralBooleanDefine.semanticTypeId,
    )

    /**
     * 构建所有图形类型提示。
     *
     * 此方法根据预定义的SHAPE_TYPE_IDS列表，为每个图形ID创建单个的ShapeTypeHint对象。
     * 它利用了现有的buildSingleShapeTypeHint方法来完成每个形状提示的构造工作。
     *
     * @return 一个包含所有图形类型提示的列表，list<ShapeTypeHint>。
     */
    private fun buildShapeTypeHints(): List<ShapeTypeHint> {
        // Plain one-to-one mapping, so the result has the same length and order as SHAPE_TYPE_IDS
        // and duplicate ids in that list would produce duplicate hints.
        return SHAPE_TYPE_IDS.map { semanticTypeId ->
            buildSingleShapeTypeHint(semanticTypeId)
        }
    }

    /**
     * Shared by every buildSingleShapeTypeHint call to turn semantic type ids from the
     * customization cache into NodeCompInfo entries.
     */
    private val nodeCompInfoHelper = V2NodeCompInfoHelper()

    /**
     * Looked up by semantic type id in buildSingleShapeTypeHint; an id with no entry here keeps
     * whatever cssClasses createExtendShapeTypeHint gave it. For example, DecisionNodeDefine and
     * JoinNodeDefine appear in SHAPE_TYPE_IDS but have no key here. Several types share one class,
     * so restyling a class string affects every type mapped to it.
     */
    private val CSS_CLASS_MAP: Map<String, String> = mapOf(
    	DocumentationDefine.semanticTypeId to "as-style-doc",
    	CommentDefine.semanticTypeId to "as-style-comment",
    	TextualRepresentationDefine.semanticTypeId to "as-style-doc",
    	Syml2PackageDefine.semanticTypeId to "as-style-package",
    	LibraryPackageDefine.semanticTypeId to "as-style-package",
    	PartDefinitionDefine.semanticTypeId to "as-style-green",
    	PartUsageDefine.semanticTypeId to "as-style-green",
    	sysML2PortType.define.semanticTypeId to "as-style-green",
    	PortDefinitionDefine.semanticTypeId to "as-style-green",
    	ConjugatedPortDefDefine.semanticTypeId to "as-style-green",
    	ItemUsageDefine.semanticTypeId to "as-style-red",
    	ItemDefinitionDefine.semanticTypeId to "as-style-red",
    	AttributeUsageDefine.semanticTypeId to "as-style-purple",
    	AttributeDefinitionDefine.semanticTypeId to "as-style-purple",
    	TimesliceDefine.semanticTypeId to "as-style-yellow",
    	SnapshotDefine.semanticTypeId to "as-style-yellow",
    	ReferenceUsageDefine.semanticTypeId to "as-style-yellow1",
    	EnumerationDefinitionDefine.semanticTypeId to "as-style-purple",
    	EnumerationUsageDefine.semanticTypeId to "as-style-purple",
    	MetadataDefinitionDefine.semanticTypeId to "as-style-red",
    	MetadataUsageDefine.semanticTypeId to "as-style-red",
    	NAryConnectionDefine.semanticTypeId to "as-filled-shape",
    	NAryInterfaceDefine.semanticTypeId to "as-filled-shape",
    	NAryDependencyDefine.semanticTypeId to "as-filled-shape",
    	ConnectionDefinitionDefine.semanticTypeId to "as-style-green",
    	DerivationDefDefine.semanticTypeId to "as-style-green",
    	AllocationDefinitionDefine.semanticTypeId to "as-style-green",
    	FlowDefinitionDefine.semanticTypeId to "as-style-yellow1",
    	InterfaceDefinitionDefine.semanticTypeId to "as-style-green",
    	ConnectionDefine.semanticTypeId to "as-style-green",
    	DerivationDefine.semanticTypeId to "as-style-green",
    	BindingConnectorAsUsageDefine.semanticTypeId to "as-style-yellow",
    	AllocationUsageDefine.semanticTypeId to "as-style-green",
    	FlowUsageDefine.semanticTypeId to "as-style-yellow1",
    	InterfaceUsageDefine.semanticTypeId to "as-style-green",
    	SuccessionAsUsageDefine.semanticTypeId to "as-style-yellow",
    	SuccessionFlowUsageDefine.semanticTypeId to "as-style-yellow1",
    	ActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	ActionDefinitionDefine.semanticTypeId to "as-style-yellow1",
    	PerformActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	InReferenceUsageDefine.semanticTypeId to "as-style-yellow1",
    	InItemUsageDefine.semanticTypeId to "as-style-yellow1",
    	InAttributeUsageDefine.semanticTypeId to "as-style-yellow1",
    	OutReferenceUsageDefine.semanticTypeId to "as-style-yellow1",
    	OutItemUsageDefine.semanticTypeId to "as-style-yellow1",
    	OutAttributeUsageDefine.semanticTypeId to "as-style-yellow1",
    	InOutReferenceUsageDefine.semanticTypeId to "as-style-yellow1",
    	InOutItemUsageDefine.semanticTypeId to "as-style-yellow1",
    	InOutAttributeUsageDefine.semanticTypeId to "as-style-yellow1",
    	ForkNodeDefine.semanticTypeId to "as-filled-shape",
    	StartActionUsageDefine.semanticTypeId to "as-filled-shape",
    	AssignmentActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	SendActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	AcceptActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	IfActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	WhileLoopActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	ForLoopActionUsageDefine.semanticTypeId to "as-style-yellow1",
    	StateUsageDefine.semanticTypeId to "as-style-red2",
    	StateDefinitionDefine.semanticTypeId to "as-style-red2",
    	ExhibitStateUsageDefine.semanticTypeId to "as-style-red2",
    	TransitionUsageDefine.semanticTypeId to "as-style-red2",
    	UseCaseUsageDefine.semanticTypeId to "as-style-red2",
    	UseCaseDefinitionDefine.semanticTypeId to "as-style-red2",
    	IncludeUseCaseUsageDefine.semanticTypeId to "as-style-red2",
    	RequirementUsageDefine.semanticTypeId to "as-style-red1",
    	RequirementDefinitionDefine.semanticTypeId to "as-style-red1",
    	SatisfyRequirementUsageDefine.semanticTypeId to "as-style-red1",
    	ConcernUsageDefine.semanticTypeId to "as-style-red",
    	ConcernDefinitionDefDefine.semanticTypeId to "as-style-red",
    	ConstraintUsageDefine.semanticTypeId to "as-style-blue",
    	ConstraintDefinitionDefine.semanticTypeId to "as-style-blue",
    	AssertConstraintUsageDefine.semanticTypeId to "as-style-blue",
    	AnalysisCaseUsageDefine.semanticTypeId to "as-style-case",
    	AnalysisCaseDefinitionDefine.semanticTypeId to "as-style-case",
    	CalculationUsageDefine.semanticTypeId to "as-style-case",
    	CalculationDefinitionDefine.semanticTypeId to "as-style-case",
    	CaseUsageDefine.semanticTypeId to "as-style-case",
    	CaseDefinitionDefine.semanticTypeId to "as-style-case",
    	VerificationCaseUsageDefine.semanticTypeId to "as-style-case",
    	VerificationCaseDefinitionDefine.semanticTypeId to "as-style-case",
    	EventOccurrenceUsageDefine.semanticTypeId to "as-style-yellow",
    	OccurrenceUsageDefine.semanticTypeId to "as-style-yellow",
    	OccurrenceDefinitionDefine.semanticTypeId to "as-style-yellow",
    	PortionPortUsageDefine.semanticTypeId to "as-style-green",
    	RenderingUsageDefine.semanticTypeId to "as-style-green",
    	RenderingDefinitionDefine.semanticTypeId to "as-style-green",
    	ViewUsageDefine.semanticTypeId to "as-style-view",
    	ViewDefinitionDefine.semanticTypeId to "as-style-view",
    	ViewpointUsageDefine.semanticTypeId to "as-style-red1",
    	ViewpointDefinitionDefine.semanticTypeId to "as-style-red1",
    	MultiplicityDefine.semanticTypeId to "as-style-yellow",
    	MultiplicityRangeDefine.semanticTypeId to "as-style-yellow",
    	LiteralIntegerDefine.semanticTypeId to "as-style-red",
    	LiteralStringDefine.semanticTypeId to "as-style-red",
    	TriggerInvocationExpressionDefine.semanticTypeId to "as-style-yellow",
    	FeatureDefine.semanticTypeId to "as-style-red",
    	FlowEndDefine.semanticTypeId to "as-style-yellow",
    	LiteralBooleanDefine.semanticTypeId to "as-style-red",
    )

    /**
     * 根据语义类型ID构建单个形状类型提示。
     * 此函数主要用于生成一个包含节点信息、样式类和菜单项的形状类型提示对象。
     *
     * 流程：
     * 1.创建扩展形状类型提示
     * 2.然后判断有没有css样式
     * 3.设置容器子元素类型
     * 4.增加特殊属性
     * 5.设置侧边栏信息
     * 6.如果他的类型是动态类型，就需要做类型根据选中不同
     *
     * @param semanticTypeId 语义类型ID，用于确定节点和样式的特定属性
     * @return 返回一个 ShapeTypeHint 对象，包含构建的各种信息
     */
    private fun buildSingleShapeTypeHint(semanticTypeId: String): ShapeTypeHint {
        // The hint from createExtendShapeTypeHint is the base that every later step mutates in
        // place; nothing below replaces the object.
        val typeHint = createExtendShapeTypeHint(semanticTypeId)

        // A present entry replaces the whole cssClasses list with a single class instead of
        // appending to it.
        CSS_CLASS_MAP[semanticTypeId]?.let { cssClass ->
            typeHint.cssClasses = listOf(cssClass)
        }

        // The customization cache is keyed by schema id, not semantic type id, so each cache
        // lookup in this method goes through this conversion first.
        val schemaId = SchemaIdConverter.SemanticTypeIdToSchemaId(semanticTypeId)
        // This assignment replaces any compartment list set earlier, so the allowed compartments
        // come first, then the special compartments, then the supported ones. addAll on the next
        // line requires the list that the helper returns to be mutable.
        typeHint.nodeCompInfos = nodeCompInfoHelper.getNodeCompInfoBySemanticTypeIds(
            ArtStudioCustomizationCache.INSTANCE.getAllowedCompartmenttypes(schemaId)
        )
        // States and use cases get their fixed compartments added after the configured ones; every
        // other type adds nothing, because buildSpecialTypeHints returns an empty list.
        typeHint.nodeCompInfos.addAll(buildSpecialTypeHints(semanticTypeId))

        // The supported compartments are only used for display; they are merged below only when no
        // compartment with the same label exists yet.
        val supportComs = nodeCompInfoHelper.getDisplayCompInfoBySemanticTypeIds(
            ArtStudioCustomizationCache.INSTANCE.getSupportCompartments(schemaId)
        )
        // 增加支持的容器去重，如果有已存在的label则不添加
        val existingCompLabels = typeHint.nodeCompInfos.mapNotNull { it.compLabel }.toSet()
        // The label set is computed once before this loop, so two supported entries with the same
        // new label both get added, and an entry with a null label is always added because nulls
        // are left out of the set. Example: existing labels {"parts"} and supported labels
        // "parts", "ports" add only "ports".
        supportComs.filter { it.compLabel !in existingCompLabels }.forEach {
            // Adds to the list that nodeCompInfos already holds, so it relies on that list being
            // mutable.
            typeHint.nodeCompInfos.add(it)
        }

        // If the registry has no Define for the id, containableElementTypeIds is left as
        // createExtendShapeTypeHint set it. If one is found, the containment list comes from
        // ElementConfig keyed by the Define's own semanticTypeId.
        DefineRegistry.findBySemanticTypeId(semanticTypeId)?.let { define ->
            typeHint.containableElementTypeIds = ElementConfig.getAttachIds(define.semanticTypeId)
        }
        // 设置侧边栏信息
        typeHint.sideBarInfo = buildSideBarInfo(semanticTypeId)

        // The check uses the hint's elementTypeId, not the semanticTypeId parameter, so it only
        // fires when createExtendShapeTypeHint set elementTypeId to one of these control-node
        // semantic ids.
        if (listOf(
                DecisionNodeDefine.semanticTypeId, MergeNodeDefine.semanticTypeId,
                ForkNodeDefine.semanticTypeId, JoinNodeDefine.semanticTypeId,
                TerminateActionUsageDefine.semanticTypeId
            ).contains(typeHint.elementTypeId)
        ) {
            // Control nodes (decision, merge, fork, join, terminate) are marked as needing a valid
            // type hint, the same flag that transition and feature membership edges get in
            // getOtherRelationshipsTypeHints.
            typeHint.dynamic = TypeHintDynamicEnum.MUST_VALID_TYPE_HINT
        }
        // Every hint returned here has had its compartments and sidebar info set, whether or not
        // the optional CSS, containment and dynamic steps applied.
        return typeHint
    }

    /**
     * Returns compartments that are always added for a few types, on top of what the customization
     * cache lists. Each created entry takes a fixed compartment id and the value 1.
     */
    private fun buildSpecialTypeHints(semanticTypeId: String): List<NodeCompInfo> {
        return when (semanticTypeId) {
            // The three state kinds share the same entry, do and exit action compartments, added
            // in that order.
            StateUsageDefine.semanticTypeId,
            ExhibitStateUsageDefine.semanticTypeId,
            StateDefinitionDefine.semanticTypeId ->
                listOf(
                    V2NodeCompInfoHelper.createNodeCompInfo("entry_action_comp", 1),
                    V2NodeCompInfoHelper.createNodeCompInfo("do_action_comp", 1),
                    V2NodeCompInfoHelper.createNodeCompInfo("exit_action_comp", 1)
                )

            // Only use case usages get the objective compartment; use case definitions fall
            // through to the empty list.
            UseCaseUsageDefine.semanticTypeId ->
                listOf(V2NodeCompInfoHelper.createNodeCompInfo("objective_comp", 1))

            else -> emptyList()
        }
    }

    /**
     * 构建TypeContextMenuInfo对象，表示类型和上下文菜单的相关信息。
     * 根据给定的语义类型ID查找允许的侧边栏类型， 并为每个类型构建相应的上下文菜单项。
     *
     * @param semanticTypeId 语义类型ID，用于查找允许的侧边栏类型。
     * @return TypeContextMenuInfo 包含是否显示上下文菜单和菜单项列表。
     */
    private fun buildSideBarInfo(semanticTypeId: String): TypeContextMenuInfo? {
        // Converts first because getAllowedSidebartypes, like the compartment lookups, is keyed by
        // schema id.
        val schemaId = SchemaIdConverter.SemanticTypeIdToSchemaId(semanticTypeId)
        // The returned entries are themselves schema ids; buildSidebarMenuItem converts each back
        // to a semantic type id.
        val allowedSidebarSemanticTypes = ArtStudioCustomizationCache.INSTANCE.getAllowedSidebartypes(schemaId)

        // An empty configuration still yields a non-null info with no items, so this method never
        // returns null despite its nullable return type.
        if (allowedSidebarSemanticTypes.isEmpty()) {
            // The first argument is false on both return paths, so the flag passed here never
            // varies with the configuration.
            return TypeContextMenuInfo(false, emptyList())
        }

        // Sidebar types that cannot be turned into a menu item (no registered Define, or no
        // creation action) are dropped silently, so the menu may be shorter than the configured
        // list.
        val menuItems = allowedSidebarSemanticTypes.mapNotNull { sidebarSemanticTypeId ->
            buildSidebarMenuItem(sidebarSemanticTypeId)
        }

        // Items keep the order of the configured sidebar types minus those dropped above.
        return TypeContextMenuInfo(false, menuItems)
    }

    /**
     * Turns one configured sidebar entry into a menu item that starts element creation, or returns
     * null when it cannot. Relationship types reuse an existing creation handler's trigger, while
     * all others get a fresh node-creation trigger.
     */
    private fun buildSidebarMenuItem(sidebarSemanticTypeId: String): MenuItem? {
        // The cache is queried with the raw schema id; a missing entry is allowed and leads to a
        // null label fallback and node creation below.
        val entity: CustomizationEntry? = ArtStudioCustomizationCache.INSTANCE.getEntry(sidebarSemanticTypeId)
        val semanticTypeId = SchemaIdConverter.SchemaIdToSemanticTypeId(sidebarSemanticTypeId)
        // No Define means no icon and no creation target, so the entry is skipped by returning
        // null.
        val define = DefineRegistry.findBySemanticTypeId(semanticTypeId) ?: return null

        // Label resolution: the cache's metaName wins; otherwise the two reference-usage schema
        // ids get "in ref" and "out ref", and anything else gets a null label.
        val label = entity?.metaName ?: when (sidebarSemanticTypeId) {
            "Systems-DefinitionAndUsage-ReferenceUsage_in" -> "in ref"
            "Systems-DefinitionAndUsage-ReferenceUsage_out" -> "out ref"
            else -> null
        }
        // The icon is derived from the Define's identify value, not from the schema or semantic
        // id.
        val icon = iconUrl(define.identify)
        // This map is the payload of the node-creation trigger; it carries the converted semantic
        // type id, not the schema id.
        val contextMenuActions = mutableMapOf("semanticTypeId" to semanticTypeId)
        // The comparison with true makes a missing entry or a null flag count as not a
        // relationship. For relationships, the first trigger action of the handler registered
        // under the semantic type id is reused; both casts use `as`, so a handler or first action
        // of another type throws ClassCastException. A missing handler or empty action list yields
        // null.
        val action: TriggerElementCreationAction? = if (entity?.isRelationship == true) {
            (handlerMap[semanticTypeId] as CreateOperationHandler?)?.getTriggerActions()?.firstOrNull() as TriggerElementCreationAction?
        } else {
            // Example: a semantic type id "Foo" gets action id "sidebar_create_Foo" and the
            // payload {semanticTypeId=Foo}; the enclosing menu item below would be "sidebar_Foo".
            TriggerNodeCreationAction("sidebar_create_$semanticTypeId", contextMenuActions)
        }

        // A null action (relationship without a usable handler) drops the whole menu item instead
        // of showing an entry that does nothing.
        return action?.let {
            // The item holds a single action; the remaining arguments are passed as the fixed
            // values true and null.
            MenuItem("sidebar_$semanticTypeId", label, listOf(it), true, icon, null)
        }
    }

    /**
     * Builds the two hints that do not come from SHAPE_TYPE_IDS: the diagram root package and a
     * freeform composite.
     */
    private fun createSpecialTypeHints(): List<ShapeTypeHint> {
        // The freeform hint is forced to inherit type "node" and has its containment list cleared
        // to null, overriding whatever createExtendShapeTypeHint set.
        val freeformTypeHint = createExtendShapeTypeHint("comp:as_freeform").apply {
            inheritType = "node"
            containableElementTypeIds = null
        }

        // The root hint is built with the ShapeTypeHint constructor directly instead of
        // createExtendShapeTypeHint, so it gets no CSS, compartments or sidebar info; only its
        // containment list is filled from ElementConfig.
        val rootTypeHint = ShapeTypeHint(rootPackageType.elementTypeId, false, false, true, false).apply {
            containableElementTypeIds = ElementConfig.getAttachIds(rootPackageType.elementTypeId)
        }

        // Root comes before freeform, which places the root hint at the very front of
        // getShapeTypeHints.
        return listOf(rootTypeHint, freeformTypeHint)
    }

    /**
     * Swimlane performers have no Define in SHAPE_TYPE_IDS, so their hint is built here from the
     * raw id.
     */
    private fun createSwimlanePerformerTypeHint(): ShapeTypeHint {
        return createExtendShapeTypeHint("sysml2_SwimlanePerformer").apply {
            // Reuses the green style class that part and port types get in CSS_CLASS_MAP.
            cssClasses = listOf("as-style-green")
            // The same string id is used as the key for containment, so ElementConfig must know
            // this id for swimlanes to accept children.
            containableElementTypeIds = ElementConfig.getAttachIds("sysml2_SwimlanePerformer")
        }
    }

    /**
     * Builds hints for the connector edges; every one of them allows any node usage type at both
     * ends, and they differ only in routing and styling.
     */
    private fun getConnectionsTypeHints(): List<EdgeTypeHint> {
        // Connection
        val connectionTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(ConnectionDefine.semanticTypeId)
        // The spread copies the usage id list into a vararg array, so later changes to that list
        // do not affect this hint.
        connectionTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // Derivation
        val derivationTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(DerivationDefine.semanticTypeId)
        derivationTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // Allocation
        val allocationTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(AllocationUsageDefine.semanticTypeId)

        allocationTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // Bind
        val bindTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(BindingConnectorAsUsageDefine.semanticTypeId)
        bindTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // Flow
        val flowTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(FlowUsageDefine.semanticTypeId)
        // Flow edges use manhattan routing; connection, derivation, allocation, binding and
        // interface edges keep the router that createDefaultMenuEdgeHint sets.
        flowTypeHint.routerKind = "manhattan"
        flowTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // Interface
        val interfaceTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(InterfaceUsageDefine.semanticTypeId)
        interfaceTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // Succession
        val successTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(SuccessionAsUsageDefine.semanticTypeId)
        // Succession edges allow the same usage types at both ends as the other connectors.
        successTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())
        // This is the only connector edge drawn dashed; it replaces any CSS classes from
        // createDefaultMenuEdgeHint.
        successTypeHint.cssClasses = listOf("as-dashed-line")

        // successionFlow
        val successFlowTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(SuccessionFlowUsageDefine.semanticTypeId)
        // Succession flows, like plain flows, use manhattan routing.
        successFlowTypeHint.routerKind = "manhattan"
        successFlowTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        // The order here decides where these edges appear within getEdgeTypeHints.
        return listOf(
            connectionTypeHint,
            derivationTypeHint,
            allocationTypeHint,
            bindTypeHint,
            flowTypeHint,
            interfaceTypeHint,
            successTypeHint,
            successFlowTypeHint
        )
    }

    /**
     * Builds hints for the specialization edges. Which ends are allowed follows the kind:
     * subclassification connects definitions, feature typing goes from a usage to a definition,
     * and the remaining three connect usages.
     */
    private fun getSpecializationsTypeHints(): List<EdgeTypeHint> {
        // Subclassification
        val subclassificationTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(SubclassificationDefine.semanticTypeId)
        // Only definition types may be on either end of a subclassification edge.
        subclassificationTypeHint.addBothSourceAndTargetElements(*ElementConfig.nodeDefSemTypeIds.toTypedArray())

        //featureTyping
        val featureTypingTypeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(FeatureTypingDefine.semanticTypeId)
        // Assigned directly rather than through addBothSourceAndTargetElements because the two
        // ends differ: usages as sources, definitions as targets.
        featureTypingTypeHint.sourceElementTypeIds = ElementConfig.nodeUsageSemTypeIds
        featureTypingTypeHint.targetElementTypeIds = ElementConfig.nodeDefSemTypeIds

        // subsetting
        val subSettingeHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(SubsettingDefine.semanticTypeId)
        // Subsetting, reference subsetting and redefinition all use manhattan routing;
        // subclassification and feature typing keep the default router.
        subSettingeHint.routerKind = "manhattan"
        subSettingeHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())

        //Reference subsetting
        val refHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(ReferenceSubsettingDefine.semanticTypeId)
        refHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())
        // Setting the router after adding elements has the same effect as before; the two settings
        // do not depend on each other.
        refHint.routerKind = "manhattan"

        //Redefinition
        val redefinitionHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(RedefinitionDefine.semanticTypeId)
        redefinitionHint.addBothSourceAndTargetElements(*ElementConfig.nodeUsageSemTypeIds.toTypedArray())
        redefinitionHint.routerKind = "manhattan"


        // Order within the specialization group as it appears in getEdgeTypeHints.
        return listOf(
            subclassificationTypeHint,
            featureTypingTypeHint,
            subSettingeHint,
            refHint,
            redefinitionHint
        )
    }

    /**
     * Builds the remaining relationship edges, each with its own source and target rules; the
     * dependency hint is left exactly as createDefaultMenuEdgeHint returns it.
     */
    private fun getOtherRelationshipsTypeHints(): List<EdgeTypeHint> {

        // dependecy
        val dependencyHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(DependencyDefine.semanticTypeId)

        // Annotation
        val annotationHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(AnnotationDefine.semanticTypeId)
        // Annotation edges start only from the types in ElementConfig.annotationConnSource.
        annotationHint.sourceElementTypeIds = ElementConfig.annotationConnSource
        // Targets are the concatenation of usage, definition and relationship ids; `+` keeps
        // duplicates if the lists overlap.
        annotationHint.targetElementTypeIds =
            ElementConfig.nodeUsageSemTypeIds + ElementConfig.nodeDefSemTypeIds + ElementConfig.relationshipSemanticTypeIds

        //Transition
        val transitionHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(TransitionUsageDefine.semanticTypeId)
        // Transitions may only join state usages and exhibit state usages, in any combination of
        // the two.
        transitionHint.sourceElementTypeIds = listOf(StateUsageDefine.semanticTypeId, ExhibitStateUsageDefine.semanticTypeId)
        transitionHint.targetElementTypeIds = listOf(StateUsageDefine.semanticTypeId, ExhibitStateUsageDefine.semanticTypeId)
        // Marked as needing a valid type hint, the same flag used for control nodes in
        // buildSingleShapeTypeHint.
        transitionHint.dynamic = TypeHintDynamicEnum.MUST_VALID_TYPE_HINT

        // FeatureMembership
        val featurnMemberShipHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(FeatureMembershipDefine.semanticTypeId)
        // Feature membership may start at a usage or a definition but must end at a usage; it is
        // also flagged as needing a valid type hint.
        featurnMemberShipHint.sourceElementTypeIds = ElementConfig.nodeUsageSemTypeIds + ElementConfig.nodeDefSemTypeIds
        featurnMemberShipHint.targetElementTypeIds = ElementConfig.nodeUsageSemTypeIds
        featurnMemberShipHint.dynamic = TypeHintDynamicEnum.MUST_VALID_TYPE_HINT

        // OwningMembershipdef
        val owningMembershipHint = ContextMenuEdgeTypeHint.createDefaultMenuEdgeHint(OwningMembershipDefine.semanticTypeId)
        // Owning membership accepts usages and definitions at both ends and, unlike feature
        // membership, gets no dynamic flag.
        owningMembershipHint.sourceElementTypeIds = ElementConfig.nodeUsageSemTypeIds + ElementConfig.nodeDefSemTypeIds
        owningMembershipHint.targetElementTypeIds = ElementConfig.nodeUsageSemTypeIds + ElementConfig.nodeDefSemTypeIds

        // Order within the last group of getEdgeTypeHints: dependency, annotation, transition,
        // feature membership, owning membership.
        return listOf(dependencyHint, annotationHint, transitionHint, featurnMemberShipHint, owningMembershipHint)
    }

    /**
     * 获取各种形状的通知模板列表。
     *
     * @return 返回包含多个 NotationTemplate 对象的列表，每个对象定义了一种形状的配置。
     */
    fun getNotationTemplates(): List<NotationTemplate> {
        // A new list is built on every call, so callers can change it without affecting later
        // calls.
        val templates = mutableListOf<NotationTemplate>()

        // Gradient fill from red (fillColor1) to white (fillColor2) with a solid black pen and
        // black text; it is the only template here that sets extra CSS classes.
        val redGradientTemplate = NotationTemplate().apply {
            id = "red_gradient_template"
            fillColor1 = "rgb(255, 0, 0)"
            fillStyle = FillStyle.GRADIENT
            fillColor2 = "rgb(255, 255, 255)"
            penColor = "rgb(0, 0, 0)"
            penStyle = "solid"
            fontColor = "rgb(0, 0, 0)"
            cssClasses = mutableListOf("custom-class")
        }
        templates.add(redGradientTemplate)

        // Solid light-grey fill with a dashed grey border; fillColor2 and cssClasses are left at
        // the NotationTemplate defaults.
        val dashedTemplate = NotationTemplate().apply {
            id = "dashed_border_template"
            fillColor1 = "rgb(200, 200, 200)"
            fillStyle = FillStyle.SOLID
            penColor = "rgb(100, 100, 100)"
            penStyle = "dashed"
            fontColor = "rgb(50, 50, 50)"
        }
        templates.add(dashedTemplate)
        // Always returns the two templates in the order built: the red gradient first, then the
        // dashed border.
        return templates
    }
}
