/*
 * Declares a fixed table of ElementType values. Each value comes from one call to
 * Typer.genLabelType with one define object. The ElementType type argument sets which element
 * class the value is typed on, which is either a SysML class, a UML class, or the program's own
 * DataItem. Many entries share a type argument, and many type arguments are subclasses of others
 * in the SysML model, so any lookup that goes only by element class can match several entries at
 * once. Four entries are var and all the others are val.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.types

import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.Typer
import cn.com.norromex.artstudio.charon.uml.actions.TimeEventActionDefine
import cn.com.norromex.artstudio.charon.uml.packages.PackageDefine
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
import cn.com.norromex.artstudio.charon.v2.common.RectangularShapeDefine
import cn.com.norromex.artstudio.charon.v2.common.TextBoxDefine
import cn.com.norromex.artstudio.charon.v2.common.TextBoxHtmlDefine
import cn.com.norromex.artstudio.charon.v2.common.UsageDefine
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
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AnySnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AnyTimesliceDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.FlowEndDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortDefinitionDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.SnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.TimesliceDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.AnnotationDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.DependencyDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.ElementFilterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.FeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.AcceptActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.AssignmentActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.ForLoopActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.IfActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.SendActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.other_actions.WhileLoopActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ClassifierDefine
import cn.com.norromex.artstudio.charon.v2.others.DataTypeDefine
import cn.com.norromex.artstudio.charon.v2.others.DefinitionDefine
import cn.com.norromex.artstudio.charon.v2.others.EndFeatureMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureChainingDefine
import cn.com.norromex.artstudio.charon.v2.others.FeatureDefine
import cn.com.norromex.artstudio.charon.v2.others.LibraryPackageDefine
import cn.com.norromex.artstudio.charon.v2.others.MultiplicityRangeDefine
import cn.com.norromex.artstudio.charon.v2.others.ReturnParameterMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralInfinityDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralIntegerDefine
import cn.com.norromex.artstudio.charon.v2.others.literal.LiteralRationalDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.FramedConcernMembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.MembershipDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.MembershipExposeDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.MembershipImportDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceDefine
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceExposeDefine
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

import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.AttributeDefinition
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.ElementFilterMembership
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceExpose
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage
import org.eclipse.uml2.uml.AcceptEventAction

/**
 * All of these are top-level properties of one file, so they are set up together, in the order
 * written, the first time any one of them is read. If genLabelType throws for any entry, none of
 * them can be used: the first read fails with ExceptionInInitializerError and later reads fail
 * with NoClassDefFoundError. This entry and packageType are typed on UML element classes, while
 * the rest use SysML classes or DataItem.
 */
val timeEventActionType: ElementType<AcceptEventAction> = Typer.genLabelType(
    TimeEventActionDefine,
)

/**
 * Package is written in full because Kotlin imports java.lang.* by default. A bare Package would
 * resolve to java.lang.Package, not the UML element class.
 */
val packageType: ElementType<org.eclipse.uml2.uml.Package> = Typer.genLabelType(
    PackageDefine,
)

/**
 * namespaceType is typed on the SysML Namespace, not the UML one. In SysML, Namespace is the
 * supertype of Package, Type and so of every Definition, which makes this one of the widest
 * entries here.
 */
val namespaceType: ElementType<Namespace> = Typer.genLabelType(
    NamespaceDefine,
)

/**
 * The text box, separator and rectangle entries are typed on DataItem rather than on a model
 * element class. Only the define passed in tells these five apart.
 */
val textBoxType: ElementType<DataItem> = Typer.genLabelType(
    TextBoxDefine,
)

/**
 * DataItem comes from the program's own data package rather than from the SysML or UML model
 * imports.
 */
val textBoxHtmlType: ElementType<DataItem> = Typer.genLabelType(
    TextBoxHtmlDefine,
)

/**
 * The two separator orientations are kept as two entries, not as one entry with an orientation
 * setting.
 */
val horizontalSeparatorType: ElementType<DataItem> = Typer.genLabelType(
    HorizontalSeparatorDefine,
)

/**
 * Keep this entry in step with horizontalSeparatorType, because together they cover both separator
 * orientations.
 */
val verticalSeparatorType: ElementType<DataItem> = Typer.genLabelType(
    VerticalSeparatorDefine,
)

/**
 * This is the last DataItem entry. Every entry after it is typed on a SysML class.
 */
val rectangularShapeType: ElementType<DataItem> = Typer.genLabelType(
    RectangularShapeDefine,
)

/**
 * Subclassification, FeatureTyping, Subsetting, Redefinition and ReferenceSubsetting all get their
 * defines from the specializations package.
 */
val subclassificationType: ElementType<Subclassification> = Typer.genLabelType(
    SubclassificationDefine,
)

/**
 * In SysML, FeatureTyping links a feature to its type and is a Specialization, like
 * Subclassification.
 */
val featureTypingType: ElementType<FeatureTyping> = Typer.genLabelType(
    FeatureTypingDefine,
)

/**
 * usageType is typed on Usage, which is wider than the usage-specific types below. A check that
 * goes only by the type argument cannot pick between this entry and the narrower ones.
 */
val usageType: ElementType<Usage> = Typer.genLabelType(
    UsageDefine,
)

/**
 * Subsetting is the SysML supertype of Redefinition and ReferenceSubsetting, so an element of
 * either of those classes also fits this type argument.
 */
val subsettingType: ElementType<Subsetting> = Typer.genLabelType(
    SubsettingDefine,
)

/**
 * Redefinition specializes Subsetting. An ordered check by class must therefore test this entry
 * before subsettingType, or redefinitions are caught by subsettingType first.
 */
val redefinitionType: ElementType<Redefinition> = Typer.genLabelType(
    RedefinitionDefine,
)

/**
 * Documentation and comment share AnnotatingElement as their type argument. Code that has to tell
 * them apart must go by the entry itself or its define, not by the generic type.
 */
val documentationType: ElementType<AnnotatingElement> = Typer.genLabelType(
    DocumentationDefine,
)

/**
 * In SysML, Documentation is itself a subclass of Comment, so a class check for Comment also
 * accepts documentation elements.
 */
val commentType: ElementType<AnnotatingElement> = Typer.genLabelType(
    CommentDefine,
)

/**
 * Annotation is the relationship that links an AnnotatingElement to the element it annotates. This
 * entry is typed on that link, not on the comment or documentation itself.
 */
val annotationType: ElementType<Annotation> = Typer.genLabelType(
    AnnotationDefine,
)

/**
 * FeatureMembership is an OwningMembership, and it is the supertype of EndFeatureMembership and
 * ReturnParameterMembership, whose entries come further down.
 */
val featureMembershipType: ElementType<FeatureMembership> = Typer.genLabelType(
    FeatureMembershipDefine,
)

/**
 * ElementFilterMembership is an OwningMembership, so its elements also fit the type arguments of
 * owningMembershipType and membershipType.
 */
val elementFilterMembershipType: ElementType<ElementFilterMembership> = Typer.genLabelType(
    ElementFilterMembershipDefine,
)

/**
 * Dependency here is the SysML class from the SysON import, not a UML one. The sysML2 prefix is
 * only part of the property name.
 */
val sysML2DependencyType: ElementType<Dependency> = Typer.genLabelType(
    DependencyDefine,
)

/**
 * Types whose define names a usage are typed on the usage class, and types whose define names a
 * definition are typed on the definition class. A new pair should keep that split.
 */
val partType: ElementType<PartUsage> = Typer.genLabelType(
    PartUsageDefine,
)

/**
 * PartDefinition specializes ItemDefinition, so a part definition also fits itemDefType's type
 * argument.
 */
val partDefinitionType: ElementType<PartDefinition> = Typer.genLabelType(
    PartDefinitionDefine,
)

/**
 * PortUsage is the SysML class. The sysML2 prefix only sets this property's name apart.
 */
val sysML2PortType: ElementType<PortUsage> = Typer.genLabelType(
    PortUsageDefine,
)

/**
 * PortDefinition is a Definition, so definitionType and classifierType are typed on supertypes of
 * it.
 */
val portDefType: ElementType<PortDefinition> = Typer.genLabelType(
    PortDefinitionDefine,
)

/**
 * PartUsage specializes ItemUsage, so this type argument also takes every element that partType is
 * typed on.
 */
val itemType: ElementType<ItemUsage> = Typer.genLabelType(
    ItemUsageDefine,
)

/**
 * ItemDefinition is the SysML supertype of PartDefinition. A match on ItemDefinition alone cannot
 * tell item definitions from part definitions.
 */
val itemDefType: ElementType<ItemDefinition> = Typer.genLabelType(
    ItemDefinitionDefine,
)

/**
 * AttributeUsage is a Usage, and through Usage a Feature, so usageType and featureType also cover
 * it.
 */
val attributeType: ElementType<AttributeUsage> = Typer.genLabelType(
    AttributeUsageDefine,
)

/**
 * In SysML, AttributeDefinition is both a Definition and a DataType, and EnumerationDefinition
 * specializes it. Its type argument therefore overlaps enumDefType, definitionType and
 * sysML2DataTypeType.
 */
val attributeDefType: ElementType<AttributeDefinition> = Typer.genLabelType(
    AttributeDefinitionDefine,
)

/**
 * Timeslice, snapshot and their "any" forms all use OccurrenceUsage. The four entries differ only
 * in the define they are built from.
 */
val timesliceType: ElementType<OccurrenceUsage> = Typer.genLabelType(
    TimesliceDefine,
)

/**
 * In SysML, OccurrenceUsage is also the supertype of ItemUsage, PortUsage and ActionUsage. That
 * makes this type argument much wider than its define alone suggests.
 */
val snapshotType: ElementType<OccurrenceUsage> = Typer.genLabelType(
    SnapshotDefine,
)

/**
 * The any forms are entries of their own, not settings on timesliceType or snapshotType.
 */
val anyTimesliceType: ElementType<OccurrenceUsage> = Typer.genLabelType(
    AnyTimesliceDefine,
)

val anySnapshotType: ElementType<OccurrenceUsage> = Typer.genLabelType(
    AnySnapshotDefine,
)

/**
 * ReferenceUsage is a Usage, so elements typed here also fit usageType and featureType.
 */
val refType: ElementType<ReferenceUsage> = Typer.genLabelType(
    ReferenceUsageDefine,
)

/**
 * EnumerationDefinition specializes AttributeDefinition, so it also fits attributeDefType's type
 * argument.
 */
val enumDefType: ElementType<EnumerationDefinition> = Typer.genLabelType(
    EnumerationDefinitionDefine,
)

/**
 * The plain and n-ary connection and derivation entries all use ConnectionUsage. Picking one of
 * these four by element class alone is ambiguous.
 */
val connectionType: ElementType<ConnectionUsage> = Typer.genLabelType(
    ConnectionDefine,
)

/**
 * In SysML, ConnectionUsage is the supertype of AllocationUsage and InterfaceUsage, so elements
 * for those entries also fit this type argument.
 */
val nAryConnectionType: ElementType<ConnectionUsage> = Typer.genLabelType(
    NAryConnectionDefine,
)

/**
 * ConnectionDefinition is also the type argument of derivationDefType. AllocationDefinition and
 * InterfaceDefinition both specialize it.
 */
val connectionDefType: ElementType<ConnectionDefinition> = Typer.genLabelType(
    ConnectionDefinitionDefine,
)

/**
 * This entry and the next two are var, so any code can assign a new ElementType at runtime. A
 * reader that copied the value earlier keeps the old one, while later reads of the property see
 * the new one.
 */
var derivationType: ElementType<ConnectionUsage> = Typer.genLabelType(
    DerivationDefine,
)

/**
 * nAryConnectionType, nAryInterfaceType and this entry are the n-ary entries. Each one uses the
 * same type argument as its plain counterpart.
 */
var nAryDerivationType: ElementType<ConnectionUsage> = Typer.genLabelType(
    NAryDerivationDefine,
)

/**
 * Derivation definitions use ConnectionDefinition, the same type argument as connectionDefType
 * above.
 */
var derivationDefType: ElementType<ConnectionDefinition> = Typer.genLabelType(
    DerivationDefDefine,
)

/**
 * AllocationUsage specializes ConnectionUsage, so it also fits the type argument of the four
 * ConnectionUsage entries.
 */
val allocationType: ElementType<AllocationUsage> = Typer.genLabelType(
    AllocationUsageDefine,
)

/**
 * AllocationDefinition specializes ConnectionDefinition, so connectionDefType and
 * derivationDefType are typed on its supertype.
 */
val allocationDefType: ElementType<AllocationDefinition> = Typer.genLabelType(
    AllocationDefinitionDefine,
)

/**
 * BindingConnectorAsUsage is a connector usage in SysML but not a ConnectionUsage, so it falls
 * outside the ConnectionUsage entries.
 */
val bindType: ElementType<BindingConnectorAsUsage> = Typer.genLabelType(
    BindingConnectorAsUsageDefine,
)

/**
 * FlowUsage is the SysML supertype of SuccessionFlowUsage, so successionFlowType's elements also
 * fit this type argument.
 */
val flowType: ElementType<FlowUsage> = Typer.genLabelType(
    FlowUsageDefine,
)

/**
 * FlowDefinition specializes ActionDefinition in SysML, so a flow definition also fits
 * actionDefType's type argument.
 */
val flowDefType: ElementType<FlowDefinition> = Typer.genLabelType(
    FlowDefinitionDefine,
)

/**
 * The plain and n-ary interface entries share InterfaceUsage. Only their defines differ.
 */
val sysML2InterfaceType: ElementType<InterfaceUsage> = Typer.genLabelType(
    InterfaceUsageDefine,
)

/**
 * InterfaceUsage specializes ConnectionUsage, so both interface entries also fit connectionType's
 * type argument.
 */
val nAryInterfaceType: ElementType<InterfaceUsage> = Typer.genLabelType(
    NAryInterfaceDefine,
)

/**
 * InterfaceDefinition specializes ConnectionDefinition, so connectionDefType's type argument
 * covers it as well.
 */
val interfaceDefType: ElementType<InterfaceDefinition> = Typer.genLabelType(
    InterfaceDefinitionDefine,
)

/**
 * SuccessionAsUsage, like BindingConnectorAsUsage, is a connector usage that is not a
 * ConnectionUsage.
 */
val successionType: ElementType<SuccessionAsUsage> = Typer.genLabelType(
    SuccessionAsUsageDefine,
)

/**
 * SuccessionFlowUsage specializes FlowUsage, so an ordered check by class must test this entry
 * before flowType.
 */
val successionFlowType: ElementType<SuccessionFlowUsage> = Typer.genLabelType(
    SuccessionFlowUsageDefine,
)

/**
 * ActionUsage is the SysML supertype of many classes here, among them PerformActionUsage,
 * ControlNode, TerminateActionUsage, StateUsage, UseCaseUsage and the send, accept, assignment, if
 * and loop actions.
 */
val actionType: ElementType<ActionUsage> = Typer.genLabelType(
    ActionUsageDefine,
)

/**
 * In SysML, ActionDefinition is the supertype of StateDefinition, UseCaseDefinition and
 * FlowDefinition.
 */
val actionDefType: ElementType<ActionDefinition> = Typer.genLabelType(
    ActionDefinitionDefine,
)

/**
 * PerformActionUsage is an ActionUsage. ExhibitStateUsage and IncludeUseCaseUsage both specialize
 * it.
 */
val performActionType: ElementType<PerformActionUsage> = Typer.genLabelType(
    PerformActionUsageDefine,
)

/**
 * The in, out and in-out reference, item and attribute entries reuse ReferenceUsage, ItemUsage and
 * AttributeUsage. Those are also the type arguments of refType, itemType and attributeType. The
 * direction is carried only by which define is passed.
 */
val inRefType: ElementType<ReferenceUsage> = Typer.genLabelType(
    InReferenceUsageDefine,
)

/**
 * The ItemUsage type argument also takes part usages, because PartUsage specializes ItemUsage.
 */
val inItemType: ElementType<ItemUsage> = Typer.genLabelType(
    InItemUsageDefine,
)

/**
 * The directed entries come in the order in, out, in-out, and within each direction in the order
 * reference, item, attribute.
 */
val inAttributeType: ElementType<AttributeUsage> = Typer.genLabelType(
    InAttributeUsageDefine,
)

/**
 * The out entries repeat the reference, item and attribute order of the in entries.
 */
val outRefType: ElementType<ReferenceUsage> = Typer.genLabelType(
    OutReferenceUsageDefine,
)

/**
 * As with inItemType, the ItemUsage type argument here also covers PartUsage elements.
 */
val outItemType: ElementType<ItemUsage> = Typer.genLabelType(
    OutItemUsageDefine,
)

/**
 * Attribute direction comes only from OutAttributeUsageDefine, because the AttributeUsage class is
 * the same for every direction.
 */
val outAttributeType: ElementType<AttributeUsage> = Typer.genLabelType(
    OutAttributeUsageDefine,
)

/**
 * The in-out entries are a third, separate set. Nothing here builds them from inRefType and
 * outRefType.
 */
val inOutRefType: ElementType<ReferenceUsage> = Typer.genLabelType(
    InOutReferenceUsageDefine,
)

val inOutItemType: ElementType<ItemUsage> = Typer.genLabelType(
    InOutItemUsageDefine,
)

/**
 * This is the last of the nine directed entries, which cover three directions for each of three
 * kinds.
 */
val inOutAttributeType: ElementType<AttributeUsage> = Typer.genLabelType(
    InOutAttributeUsageDefine,
)

/**
 * Decision, merge, fork and join all use ControlNode, so the four node kinds differ only in their
 * defines.
 */
val decideType: ElementType<ControlNode> = Typer.genLabelType(
    DecisionNodeDefine,
)

/**
 * In SysML, ControlNode specializes ActionUsage, so all four node entries also fit actionType's
 * type argument.
 */
val mergeType: ElementType<ControlNode> = Typer.genLabelType(
    MergeNodeDefine,
)

/**
 * Fork and join get their own defines, just as decision and merge do.
 */
val forkType: ElementType<ControlNode> = Typer.genLabelType(
    ForkNodeDefine,
)

val joinType: ElementType<ControlNode> = Typer.genLabelType(
    JoinNodeDefine,
)

/**
 * Start and done use the general ActionUsage, the same type argument as actionType. Terminate,
 * below, has its own class.
 */
val startType: ElementType<ActionUsage> = Typer.genLabelType(
    StartActionUsageDefine,
)

/**
 * Neither done nor start has a class of its own in this table, so code cannot pick between
 * doneType, startType and actionType by class.
 */
val doneType: ElementType<ActionUsage> = Typer.genLabelType(
    DoneActionUsageDefine,
)

/**
 * TerminateActionUsage specializes ActionUsage, so it also fits actionType's type argument.
 */
val terminateType: ElementType<TerminateActionUsage> = Typer.genLabelType(
    TerminateActionUsageDefine,
)

/**
 * AssignmentActionUsage, like the send, accept, if and loop classes that follow, specializes
 * ActionUsage.
 */
val assignType: ElementType<AssignmentActionUsage> = Typer.genLabelType(
    AssignmentActionUsageDefine,
)

/**
 * SendActionUsage is the SysML send action. Its define comes from the other_actions package.
 */
val sendType: ElementType<SendActionUsage> = Typer.genLabelType(
    SendActionUsageDefine,
)

/**
 * AcceptActionUsage is the SysML accept action. It is a different class from the UML
 * AcceptEventAction that timeEventActionType is typed on.
 */
val acceptType: ElementType<AcceptActionUsage> = Typer.genLabelType(
    AcceptActionUsageDefine,
)

/**
 * IfActionUsage is an ActionUsage but not a loop action, while the two entries that follow are
 * loop actions.
 */
val ifType: ElementType<IfActionUsage> = Typer.genLabelType(
    IfActionUsageDefine,
)

/**
 * WhileLoopActionUsage and ForLoopActionUsage both specialize LoopActionUsage, which has no entry
 * of its own here.
 */
val whileType: ElementType<WhileLoopActionUsage> = Typer.genLabelType(
    WhileLoopActionUsageDefine,
)

val forType: ElementType<ForLoopActionUsage> = Typer.genLabelType(
    ForLoopActionUsageDefine,
)

/**
 * StateUsage specializes ActionUsage, and ExhibitStateUsage specializes StateUsage. A state usage
 * therefore also fits actionType's type argument.
 */
val sysML2StateType: ElementType<StateUsage> = Typer.genLabelType(
    StateUsageDefine,
)

/**
 * StateDefinition specializes ActionDefinition, so actionDefType is typed on its supertype.
 */
val stateDefType: ElementType<StateDefinition> = Typer.genLabelType(
    StateDefinitionDefine,
)

/**
 * ExhibitStateUsage is both a StateUsage and a PerformActionUsage. It also fits the type arguments
 * of sysML2StateType, performActionType and actionType.
 */
val exhibitStateType: ElementType<ExhibitStateUsage> = Typer.genLabelType(
    ExhibitStateUsageDefine,
)

/**
 * TransitionUsage is a Usage but not an ActionUsage, so it falls under usageType and not under
 * actionType.
 */
val sysML2TransitionType: ElementType<TransitionUsage> = Typer.genLabelType(
    TransitionUsageDefine,
)

/**
 * UseCaseUsage reaches ActionUsage through the case and calculation usage classes, and
 * IncludeUseCaseUsage specializes it.
 */
val sysML2UseCaseType: ElementType<UseCaseUsage> = Typer.genLabelType(
    UseCaseUsageDefine,
)

/**
 * UseCaseDefinition reaches ActionDefinition through the case and calculation definition classes.
 */
val useCaseDefType: ElementType<UseCaseDefinition> = Typer.genLabelType(
    UseCaseDefinitionDefine,
)

/**
 * IncludeUseCaseUsage is both a UseCaseUsage and a PerformActionUsage, so it fits the type
 * arguments of sysML2UseCaseType and performActionType too.
 */
val includeUseCaseType: ElementType<IncludeUseCaseUsage> = Typer.genLabelType(
    IncludeUseCaseUsageDefine,
)

/**
 * RequirementUsage specializes ConstraintUsage, and ConcernUsage and SatisfyRequirementUsage
 * specialize RequirementUsage.
 */
val requirementType: ElementType<RequirementUsage> = Typer.genLabelType(
    RequirementUsageDefine,
)

/**
 * RequirementDefinition specializes ConstraintDefinition, and ConcernDefinition specializes
 * RequirementDefinition.
 */
val requirementDefType: ElementType<RequirementDefinition> = Typer.genLabelType(
    RequirementDefinitionDefine,
)

/**
 * SatisfyRequirementUsage is both a RequirementUsage and an AssertConstraintUsage. It also fits
 * the type arguments of requirementType, assertConstraintType and constraintType.
 */
val satisfyRequirementType: ElementType<SatisfyRequirementUsage> = Typer.genLabelType(
    SatisfyRequirementUsageDefine,
)

/**
 * ConcernUsage specializes RequirementUsage, so requirementType and constraintType are typed on
 * its supertypes.
 */
val concernType: ElementType<ConcernUsage> = Typer.genLabelType(
    ConcernUsageDefine,
)

/**
 * The define here is ConcernDefinitionDefDefine, and the type argument is ConcernDefinition.
 */
val concernDefType: ElementType<ConcernDefinition> = Typer.genLabelType(
    ConcernDefinitionDefDefine,
)

/**
 * ConstraintUsage is the SysML supertype of RequirementUsage and AssertConstraintUsage.
 */
val constraintType: ElementType<ConstraintUsage> = Typer.genLabelType(
    ConstraintUsageDefine,
)

/**
 * ConstraintDefinition is the SysML supertype of RequirementDefinition and ConcernDefinition.
 */
val constraintDefType: ElementType<ConstraintDefinition> = Typer.genLabelType(
    ConstraintDefinitionDefine,
)

/**
 * AssertConstraintUsage specializes ConstraintUsage, and SatisfyRequirementUsage specializes it in
 * turn.
 */
val assertConstraintType: ElementType<AssertConstraintUsage> = Typer.genLabelType(
    AssertConstraintUsageDefine,
)

/**
 * Definition and Classifier are broad types that many of the narrower entries above also fall
 * under. A match made by type argument may therefore hit more than one entry.
 */
val definitionType: ElementType<Definition> = Typer.genLabelType(
    DefinitionDefine,
)

/**
 * Classifier is wider than Definition, because both Definition and DataType specialize it.
 */
val classifierType: ElementType<Classifier> = Typer.genLabelType(
    ClassifierDefine,
)

/**
 * DataType here is the SysML class. AttributeDefinition and EnumerationDefinition specialize it.
 */
val sysML2DataTypeType: ElementType<DataType> = Typer.genLabelType(
    DataTypeDefine,
)

/**
 * The three literal entries are typed on separate literal expression classes, and none of those
 * classes specializes another.
 */
val sysML2LiteralIntegerType: ElementType<LiteralInteger> = Typer.genLabelType(
    LiteralIntegerDefine,
)

val sysML2LiteralRationalType: ElementType<LiteralRational> = Typer.genLabelType(
    LiteralRationalDefine,
)

val literalInfinityType: ElementType<LiteralInfinity> = Typer.genLabelType(
    LiteralInfinityDefine,
)

/**
 * MultiplicityRange is a Feature in SysML through Multiplicity, so it also fits featureType's type
 * argument.
 */
val multiplicityRangeType: ElementType<MultiplicityRange> = Typer.genLabelType(
    MultiplicityRangeDefine,
)

/**
 * MembershipImport is the SysML supertype of MembershipExpose.
 */
val membershipImportType: ElementType<MembershipImport> = Typer.genLabelType(
    MembershipImportDefine,
)

/**
 * MembershipExpose specializes MembershipImport, so it also fits membershipImportType's type
 * argument.
 */
val membershipExposeType: ElementType<MembershipExpose> = Typer.genLabelType(
    MembershipExposeDefine,
)

/**
 * NamespaceExpose specializes NamespaceImport, which has no entry here.
 */
val namespaceExposeType: ElementType<NamespaceExpose> = Typer.genLabelType(
    NamespaceExposeDefine,
)

/**
 * Owning and framed concern memberships share OwningMembership as their type argument.
 */
val owningMembershipType: ElementType<OwningMembership> = Typer.genLabelType(
    OwningMembershipDefine,
)

/**
 * Because framedConcernMembershipType is typed on OwningMembership, its type argument also takes
 * every FeatureMembership and ElementFilterMembership.
 */
val framedConcernMembershipType: ElementType<OwningMembership> = Typer.genLabelType(
    FramedConcernMembershipDefine,
)

/**
 * Membership is the widest membership class here, and every other entry whose class ends in
 * Membership falls under it.
 */
val membershipType: ElementType<Membership> = Typer.genLabelType(
    MembershipDefine,
)

/**
 * EndFeatureMembership specializes FeatureMembership, so an ordered check by class must test this
 * entry before featureMembershipType.
 */
val endFeatureMembershipType: ElementType<EndFeatureMembership> = Typer.genLabelType(
    EndFeatureMembershipDefine,
)

/**
 * ReferenceSubsetting specializes Subsetting, so it also fits subsettingType's type argument.
 */
val referenceSubsettingType: ElementType<ReferenceSubsetting> = Typer.genLabelType(
    ReferenceSubsettingDefine,
)

/**
 * FeatureChaining is a relationship that belongs to a feature, not a Feature itself, so
 * featureType does not cover it.
 */
val featureChainingType: ElementType<FeatureChaining> = Typer.genLabelType(
    FeatureChainingDefine,
)

/**
 * ReturnParameterMembership reaches FeatureMembership by way of ParameterMembership.
 */
val returnParameterMembershipType: ElementType<ReturnParameterMembership> = Typer.genLabelType(
    ReturnParameterMembershipDefine,
)

/**
 * LibraryPackage specializes the SysML Package, not the UML Package that packageType is typed on.
 */
val libraryPackageType: ElementType<LibraryPackage> = Typer.genLabelType(
    LibraryPackageDefine,
)

/**
 * Feature is among the widest classes here. Usage, and through it every usage entry, specializes
 * it, as do MultiplicityRange and the literal classes.
 */
val featureType: ElementType<Feature> = Typer.genLabelType(
    FeatureDefine,
)

/**
 * flowEndType is var, like the derivation entries, and can be replaced at runtime by any code that
 * sees this file.
 */
var flowEndType: ElementType<FlowEnd> = Typer.genLabelType(
    FlowEndDefine,
)
