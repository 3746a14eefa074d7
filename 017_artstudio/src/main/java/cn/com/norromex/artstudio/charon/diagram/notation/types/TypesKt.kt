@file:JvmName("TypesKt")

package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.uml.actions.TriggerDefine
import cn.com.norromex.artstudio.charon.uml.classification.EnumerationLiteralDefine
import cn.com.norromex.artstudio.charon.uml.classification.ExtensionEndDefine
import cn.com.norromex.artstudio.charon.uml.classification.GeneralizationDefine
import cn.com.norromex.artstudio.charon.uml.classification.OperationDefine
import cn.com.norromex.artstudio.charon.uml.classification.ParameterDefine
import cn.com.norromex.artstudio.charon.uml.classification.PropertyDefine
import cn.com.norromex.artstudio.charon.uml.classification.ReceptionDefine
import cn.com.norromex.artstudio.charon.uml.classification.SlotDefine
import cn.com.norromex.artstudio.charon.uml.classification.SubstitutionDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.ArtifactInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.ComponentInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.DeploymentSpecificationInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.InstanceSpecificationDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.LinkDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.DeviceInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.ExecutionEnvironmentInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.NodeInstanceDefine
import cn.com.norromex.artstudio.charon.uml.commonstructure.DependencyDefine
import cn.com.norromex.artstudio.charon.uml.commonstructure.ElementImportDefine
import cn.com.norromex.artstudio.charon.uml.commonstructure.PackageImportDefine
import cn.com.norromex.artstudio.charon.uml.commonstructure.RealizationDefine
import cn.com.norromex.artstudio.charon.uml.commonstructure.UsageDefine
import cn.com.norromex.artstudio.charon.uml.deployments.ArtifactDefine
import cn.com.norromex.artstudio.charon.uml.deployments.CommunicationPathDefine
import cn.com.norromex.artstudio.charon.uml.deployments.DeploymentDefine
import cn.com.norromex.artstudio.charon.uml.deployments.DeploymentSpecificationDefine
import cn.com.norromex.artstudio.charon.uml.deployments.DeviceDefine
import cn.com.norromex.artstudio.charon.uml.deployments.ExecutionEnvironmentDefine
import cn.com.norromex.artstudio.charon.uml.deployments.ManifestationDefine
import cn.com.norromex.artstudio.charon.uml.deployments.NodeDefine
import cn.com.norromex.artstudio.charon.uml.packages.ExtensionDefine
import cn.com.norromex.artstudio.charon.uml.packages.MetaclassDefine
import cn.com.norromex.artstudio.charon.uml.packages.ModelDefine
import cn.com.norromex.artstudio.charon.uml.packages.PackageDefine
import cn.com.norromex.artstudio.charon.uml.packages.PackageMergeDefine
import cn.com.norromex.artstudio.charon.uml.packages.ProfileApplicationDefine
import cn.com.norromex.artstudio.charon.uml.packages.ProfileDefine
import cn.com.norromex.artstudio.charon.uml.packages.StereotypeDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.CollaborationDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.CollaborationUseDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.DataTypeDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.EnumerationDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.InterfaceDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.InterfaceRealizationDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.PrimitiveTypeDefine
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.SignalDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ClassDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ComponentDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ComponentRealizationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ConnectorDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.PortDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AggregationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AssociationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.CompositionDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedAggregationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedAssociationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedCompositionDefine
import cn.com.norromex.artstudio.charon.uml.usecases.ActorDefine
import cn.com.norromex.artstudio.charon.uml.usecases.ExtendDefine
import cn.com.norromex.artstudio.charon.uml.usecases.ExtensionPointDefine
import cn.com.norromex.artstudio.charon.uml.usecases.IncludeDefine
import cn.com.norromex.artstudio.charon.uml.usecases.SubSystemDefine
import cn.com.norromex.artstudio.charon.uml.usecases.UseCaseDefine
import cn.com.norromex.artstudio.charon.uml.values.InstanceValueDefine

import org.eclipse.uml2.uml.Actor
import org.eclipse.uml2.uml.Artifact
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Collaboration
import org.eclipse.uml2.uml.CollaborationUse
import org.eclipse.uml2.uml.CommunicationPath
import org.eclipse.uml2.uml.Component
import org.eclipse.uml2.uml.ComponentRealization
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.DataType
import org.eclipse.uml2.uml.Dependency
import org.eclipse.uml2.uml.Deployment
import org.eclipse.uml2.uml.DeploymentSpecification
import org.eclipse.uml2.uml.Device
import org.eclipse.uml2.uml.ElementImport
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.EnumerationLiteral
import org.eclipse.uml2.uml.ExecutionEnvironment
import org.eclipse.uml2.uml.Extend
import org.eclipse.uml2.uml.Extension
import org.eclipse.uml2.uml.ExtensionEnd
import org.eclipse.uml2.uml.ExtensionPoint
import org.eclipse.uml2.uml.Generalization
import org.eclipse.uml2.uml.Include
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.InstanceValue
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.InterfaceRealization
import org.eclipse.uml2.uml.Manifestation
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Node
import org.eclipse.uml2.uml.Operation
import org.eclipse.uml2.uml.PackageImport
import org.eclipse.uml2.uml.PackageMerge
import org.eclipse.uml2.uml.Parameter
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Realization
import org.eclipse.uml2.uml.Reception
import org.eclipse.uml2.uml.Signal
import org.eclipse.uml2.uml.Slot
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.Substitution
import org.eclipse.uml2.uml.Trigger
import org.eclipse.uml2.uml.Usage
import org.eclipse.uml2.uml.UseCase

/**
 * Every val in this file is initialised once, in declaration order, when the JVM loads the TypesKt
 * facade class. An exception from any Typer call aborts that load, so none of these types becomes
 * reachable. Java callers read them through static getters on TypesKt, for example
 * TypesKt.getPortType(). Port is the only type built with genPortType rather than the node or edge
 * generator.
 */
val PortType: ElementType<Port> = Typer.genPortType(PortDefine)

/**
 * Written fully qualified because a bare Class would resolve to java.lang.Class through Kotlin's
 * default imports; PackageType below does the same for java.lang.Package.
 */
val ClassType: ElementType<org.eclipse.uml2.uml.Class> = Typer.genNodeType(ClassDefine)
val DataTypeType: ElementType<DataType> = Typer.genNodeType(DataTypeDefine)
val SignalType: ElementType<Signal> = Typer.genNodeType(SignalDefine)
val InterfaceType: ElementType<Interface> = Typer.genNodeType(InterfaceDefine)
val CollaborationType: ElementType<Collaboration> = Typer.genNodeType(CollaborationDefine)
val CollaborationUseType: ElementType<CollaborationUse> = Typer.genNodeType(CollaborationUseDefine)
val PackageType: ElementType<org.eclipse.uml2.uml.Package> = Typer.genNodeType(PackageDefine)
/**
 * Built with the ElementType constructor instead of Typer, with its own label and identifier, but
 * it reuses PackageDefine. It and PackageType therefore share both Define and metaclass, so
 * telling them apart means comparing the ElementType values themselves.
 */
val RootPackageType: ElementType<org.eclipse.uml2.uml.Package> = ElementType("root package", "node:as_diagram", PackageDefine)
val PropertyType: ElementType<Property> = Typer.genNodeType(PropertyDefine)
val OperationType: ElementType<Operation> = Typer.genNodeType(OperationDefine)
val ReceptionType: ElementType<Reception> = Typer.genNodeType(ReceptionDefine)
val EnumerationLiteralType: ElementType<EnumerationLiteral> = Typer.genNodeType(EnumerationLiteralDefine)
val ExtensionEndType: ElementType<ExtensionEnd> = Typer.genNodeType(ExtensionEndDefine)
val ParameterType: ElementType<Parameter> = Typer.genNodeType(ParameterDefine)
val TriggerType: ElementType<Trigger> = Typer.genNodeType(TriggerDefine)
/**
 * Six edge types share the Association metaclass and differ only in their Define object and the
 * name returned by the lambda. The metaclass alone cannot identify which of these kinds an edge
 * is.
 */
val AssociationType: ElementType<Association> = Typer.genEdgeType(AssociationDefine) { "Association" }
val DirectedAssociationType: ElementType<Association> = Typer.genEdgeType(DirectedAssociationDefine) { "DirectedAssociation" }
val CompositionType: ElementType<Association> = Typer.genEdgeType(CompositionDefine) { "Composition" }
val DirectedCompositionType: ElementType<Association> = Typer.genEdgeType(DirectedCompositionDefine) { "DirectedComposition" }
val AggregationType: ElementType<Association> = Typer.genEdgeType(AggregationDefine) { "Aggregation" }
val DirectedAggregationType: ElementType<Association> = Typer.genEdgeType(DirectedAggregationDefine) { "DirectedAggregation" }
/**
 * Entries without a lambda leave the name to Typer; entries with one pass it explicitly.
 */
val DependencyType: ElementType<Dependency> = Typer.genEdgeType(DependencyDefine)
val GeneralizationType: ElementType<Generalization> = Typer.genEdgeType(GeneralizationDefine)
val InterfaceRealizationType: ElementType<InterfaceRealization> = Typer.genEdgeType(InterfaceRealizationDefine)
val ComponentRealizationType: ElementType<ComponentRealization> = Typer.genEdgeType(ComponentRealizationDefine)
val RealizationType: ElementType<Realization> = Typer.genEdgeType(RealizationDefine)
val SubstitutionType: ElementType<Substitution> = Typer.genEdgeType(SubstitutionDefine)
val UsageType: ElementType<Usage> = Typer.genEdgeType(UsageDefine)
val ModelType: ElementType<Model> = Typer.genNodeType(ModelDefine)
val ProfileType: ElementType<Profile> = Typer.genNodeType(ProfileDefine)
val PrimitiveTypeType: ElementType<PrimitiveType> = Typer.genNodeType(PrimitiveTypeDefine)
val EnumerationType: ElementType<Enumeration> = Typer.genNodeType(EnumerationDefine)
val ExtensionType: ElementType<Extension> = Typer.genEdgeType(ExtensionDefine)
val StereotypeType: ElementType<Stereotype> = Typer.genNodeType(StereotypeDefine)
/**
 * Shares the Class metaclass with ClassType and RootClassType; MetaclassDefine and the explicit
 * "MetaClass" name separate it from them.
 */
val MetaclassType: ElementType<org.eclipse.uml2.uml.Class> = Typer.genNodeType(MetaclassDefine) { "MetaClass" }
val ElementImportType: ElementType<ElementImport> = Typer.genEdgeType(ElementImportDefine)
val PackageImportType: ElementType<PackageImport> = Typer.genEdgeType(PackageImportDefine)
val PackageMergeType: ElementType<PackageMerge> = Typer.genEdgeType(PackageMergeDefine)
val ProfileApplicationType: ElementType<ProfileApplication> = Typer.genEdgeType(ProfileApplicationDefine)
/**
 * Mirrors RootPackageType: it is constructed directly with its own label and identifier and shares
 * ClassDefine with ClassType.
 */
val RootClassType: ElementType<org.eclipse.uml2.uml.Class> = ElementType("root class", "node:uml_RootClass", ClassDefine)
val ConnectorType: ElementType<Connector> = Typer.genEdgeType(ConnectorDefine)
val ActorType: ElementType<Actor> = Typer.genNodeType(ActorDefine)
val UseCaseType: ElementType<UseCase> = Typer.genNodeType(UseCaseDefine)
val IncludeType: ElementType<Include> = Typer.genEdgeType(IncludeDefine)
val ExtendType: ElementType<Extend> = Typer.genEdgeType(ExtendDefine)
val ExtensionPointType: ElementType<ExtensionPoint> = Typer.genNodeType(ExtensionPointDefine)
/**
 * Shares the Component metaclass with ComponentType; SubSystemDefine and the name "Subsystem" are
 * what distinguish the two.
 */
val SubsystemType: ElementType<Component> = Typer.genNodeType(SubSystemDefine) { "Subsystem" }
val ArtifactType: ElementType<Artifact> = Typer.genNodeType(ArtifactDefine)
val ComponentType: ElementType<Component> = Typer.genNodeType(ComponentDefine)
/**
 * Explicit names may contain spaces, as here and in the instance types below.
 */
val DeploymentSpecificationType: ElementType<DeploymentSpecification> = Typer.genNodeType(DeploymentSpecificationDefine) { "Deployment Specification" }
val ManifestationType: ElementType<Manifestation> = Typer.genEdgeType(ManifestationDefine)
val CommunicationPathType: ElementType<CommunicationPath> = Typer.genEdgeType(CommunicationPathDefine) { "Communication Path" }
/**
 * This and the other instance types down to InstanceSpecificationType, plus LinkType, are all
 * typed InstanceSpecification. Only the Define and the explicit name tell them apart.
 */
val ComponentInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(ComponentInstanceDefine) { "Component Instance" }
val ArtifactInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(ArtifactInstanceDefine) { "Artifact Instance" }
val DeploymentSpecificationInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(DeploymentSpecificationInstanceDefine) { "Deployment Specification Instance" }
val NodeType: ElementType<Node> = Typer.genNodeType(NodeDefine)
val ExecutionEnvironmentType: ElementType<ExecutionEnvironment> = Typer.genNodeType(ExecutionEnvironmentDefine)
val DeviceType: ElementType<Device> = Typer.genNodeType(DeviceDefine)
val NodeInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(NodeInstanceDefine) { "Node Instance" }
val ExecutionEnvironmentInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(ExecutionEnvironmentInstanceDefine) { "Execution Environment Instance" }
val DeviceInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(DeviceInstanceDefine) { "Device Instance" }
val DeploymentType: ElementType<Deployment> = Typer.genEdgeType(DeploymentDefine)
val InstanceSpecificationType: ElementType<InstanceSpecification> = Typer.genNodeType(InstanceSpecificationDefine) { "Instance" }
/**
 * The only InstanceSpecification type built as an edge; every other InstanceSpecification type in
 * this file is a node.
 */
val LinkType: ElementType<InstanceSpecification> = Typer.genEdgeType(LinkDefine) { "Link" }
val SlotType: ElementType<Slot> = Typer.genNodeType(SlotDefine)
val InstanceValueType: ElementType<InstanceValue> = Typer.genNodeType(InstanceValueDefine)
