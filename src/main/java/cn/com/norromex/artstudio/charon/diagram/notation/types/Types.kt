/*
 * Declares the catalogue of diagram element kinds as top-level read-only vals. Each is an
 * ElementType whose type argument is an Eclipse UML2 metaclass interface and whose content comes
 * from a Define object in the charon.uml packages. Node kinds go through Typer.genNodeType and
 * relationship kinds through Typer.genEdgeType, and the optional trailing lambda is Kotlin's
 * syntax for passing the name as the last argument. No val refers to another, so they depend on
 * nothing here except the Define objects and Typer.
 */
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
val portType: ElementType<Port> = Typer.genPortType(PortDefine)

/**
 * Written fully qualified because a bare Class would resolve to java.lang.Class through Kotlin's
 * default imports; packageType below does the same for java.lang.Package.
 */
val classType: ElementType<org.eclipse.uml2.uml.Class> = Typer.genNodeType(ClassDefine)
/**
 * In UML2, Enumeration and PrimitiveType specialise DataType, yet enumerationType and
 * primitiveTypeType further down are separate values built from their own Defines, so a DataType
 * object alone does not say which of the three applies.
 */
val dataTypeType: ElementType<DataType> = Typer.genNodeType(DataTypeDefine)
val signalType: ElementType<Signal> = Typer.genNodeType(SignalDefine)
/**
 * interfaceRealizationType further down takes its Define from the same simpleclassifiers package,
 * but it is an edge built by genEdgeType.
 */
val interfaceType: ElementType<Interface> = Typer.genNodeType(InterfaceDefine)
/**
 * Collaboration and CollaborationUse get one node type each; CollaborationUse is not a Classifier
 * in UML2, yet it is still built through genNodeType.
 */
val collaborationType: ElementType<Collaboration> = Typer.genNodeType(CollaborationDefine)
val collaborationUseType: ElementType<CollaborationUse> = Typer.genNodeType(CollaborationUseDefine)
/**
 * Any change made to PackageDefine also reaches rootPackageType, which is built from the same
 * object.
 */
val packageType: ElementType<org.eclipse.uml2.uml.Package> = Typer.genNodeType(PackageDefine)
/**
 * Built with the ElementType constructor instead of Typer, with its own label and identifier, but
 * it reuses PackageDefine. It and packageType therefore share both Define and metaclass, so
 * telling them apart means comparing the ElementType values themselves.
 */
val rootPackageType: ElementType<org.eclipse.uml2.uml.Package> = ElementType("root package", "node:as_diagram", PackageDefine)
/**
 * In UML2, ExtensionEnd specialises Property, so an ExtensionEnd object also fits this type's
 * bound; extensionEndType below is the separate value for it, built from ExtensionEndDefine.
 */
val propertyType: ElementType<Property> = Typer.genNodeType(PropertyDefine)
/**
 * Operation, Reception, EnumerationLiteral, ExtensionEnd and Parameter are owned members in UML,
 * yet each is still a node type here, built the same way as the classifiers above.
 */
val operationType: ElementType<Operation> = Typer.genNodeType(OperationDefine)
val receptionType: ElementType<Reception> = Typer.genNodeType(ReceptionDefine)
val enumerationLiteralType: ElementType<EnumerationLiteral> = Typer.genNodeType(EnumerationLiteralDefine)
val extensionEndType: ElementType<ExtensionEnd> = Typer.genNodeType(ExtensionEndDefine)
val parameterType: ElementType<Parameter> = Typer.genNodeType(ParameterDefine)
/**
 * The only Define in this file taken from the charon.uml.actions package.
 */
val triggerType: ElementType<Trigger> = Typer.genNodeType(TriggerDefine)
/**
 * Six edge types share the Association metaclass and differ only in their Define object and the
 * name returned by the lambda. The metaclass alone cannot identify which of these kinds an edge
 * is.
 */
val associationType: ElementType<Association> = Typer.genEdgeType(AssociationDefine) { "Association" }
/**
 * Each Directed variant's name is the base kind's name with the prefix Directed, for example
 * "Association" becoming "DirectedAssociation".
 */
val directedAssociationType: ElementType<Association> = Typer.genEdgeType(DirectedAssociationDefine) { "DirectedAssociation" }
val compositionType: ElementType<Association> = Typer.genEdgeType(CompositionDefine) { "Composition" }
val directedCompositionType: ElementType<Association> = Typer.genEdgeType(DirectedCompositionDefine) { "DirectedComposition" }
val aggregationType: ElementType<Association> = Typer.genEdgeType(AggregationDefine) { "Aggregation" }
val directedAggregationType: ElementType<Association> = Typer.genEdgeType(DirectedAggregationDefine) { "DirectedAggregation" }
/**
 * Entries without a lambda leave the name to Typer; entries with one pass it explicitly.
 */
val dependencyType: ElementType<Dependency> = Typer.genEdgeType(DependencyDefine)
/**
 * Generalization is not a Dependency in UML2, unlike the realization, substitution and usage kinds
 * in this group, so it shares no type bound with dependencyType.
 */
val generalizationType: ElementType<Generalization> = Typer.genEdgeType(GeneralizationDefine)
/**
 * InterfaceRealization, ComponentRealization and Substitution specialise Realization in UML2, and
 * Realization and Usage in turn specialise Dependency; each still gets its own ElementType, so a
 * Dependency object's Kotlin type alone does not pick among these six.
 */
val interfaceRealizationType: ElementType<InterfaceRealization> = Typer.genEdgeType(InterfaceRealizationDefine)
val componentRealizationType: ElementType<ComponentRealization> = Typer.genEdgeType(ComponentRealizationDefine)
val realizationType: ElementType<Realization> = Typer.genEdgeType(RealizationDefine)
val substitutionType: ElementType<Substitution> = Typer.genEdgeType(SubstitutionDefine)
val usageType: ElementType<Usage> = Typer.genEdgeType(UsageDefine)
/**
 * Model and Profile specialise Package in UML2, giving four Package-bound kinds in all with
 * packageType and rootPackageType.
 */
val modelType: ElementType<Model> = Typer.genNodeType(ModelDefine)
val profileType: ElementType<Profile> = Typer.genNodeType(ProfileDefine)
val primitiveTypeType: ElementType<PrimitiveType> = Typer.genNodeType(PrimitiveTypeDefine)
val enumerationType: ElementType<Enumeration> = Typer.genNodeType(EnumerationDefine)
/**
 * Extension specialises Association in UML2, but it is built from ExtensionDefine with no name
 * lambda and its bound is Extension, unlike the six association kinds above.
 */
val extensionType: ElementType<Extension> = Typer.genEdgeType(ExtensionDefine)
/**
 * Stereotype specialises Class in UML2, but its bound is Stereotype, so it is not one of the
 * Class-bound kinds classType, metaclassType and rootClassType.
 */
val stereotypeType: ElementType<Stereotype> = Typer.genNodeType(StereotypeDefine)
/**
 * Shares the Class metaclass with classType and rootClassType; MetaclassDefine and the explicit
 * "MetaClass" name separate it from them.
 */
val metaclassType: ElementType<org.eclipse.uml2.uml.Class> = Typer.genNodeType(MetaclassDefine) { "MetaClass" }
/**
 * The import, merge and profile-application relationships are all edges, and since none of these
 * four passes a lambda, Typer names each of them.
 */
val elementImportType: ElementType<ElementImport> = Typer.genEdgeType(ElementImportDefine)
val packageImportType: ElementType<PackageImport> = Typer.genEdgeType(PackageImportDefine)
val packageMergeType: ElementType<PackageMerge> = Typer.genEdgeType(PackageMergeDefine)
val profileApplicationType: ElementType<ProfileApplication> = Typer.genEdgeType(ProfileApplicationDefine)
/**
 * Mirrors rootPackageType: it is constructed directly with its own label and identifier and shares
 * ClassDefine with classType.
 */
val rootClassType: ElementType<org.eclipse.uml2.uml.Class> = ElementType("root class", "node:uml_RootClass", ClassDefine)
/**
 * An edge kind whose Define comes from structuredclassifiers, the same package as PortDefine and
 * ComponentDefine.
 */
val connectorType: ElementType<Connector> = Typer.genEdgeType(ConnectorDefine)
/**
 * The use-case kinds follow: Actor, UseCase and ExtensionPoint as nodes, Include and Extend as
 * edges.
 */
val actorType: ElementType<Actor> = Typer.genNodeType(ActorDefine)
val useCaseType: ElementType<UseCase> = Typer.genNodeType(UseCaseDefine)
val includeType: ElementType<Include> = Typer.genEdgeType(IncludeDefine)
val extendType: ElementType<Extend> = Typer.genEdgeType(ExtendDefine)
/**
 * A node kind, although in UML2 an ExtensionPoint is owned by a use case.
 */
val extensionPointType: ElementType<ExtensionPoint> = Typer.genNodeType(ExtensionPointDefine)
/**
 * Shares the Component metaclass with componentType; SubSystemDefine and the name "Subsystem" are
 * what distinguish the two.
 */
val subsystemType: ElementType<Component> = Typer.genNodeType(SubSystemDefine) { "Subsystem" }
/**
 * artifactInstanceType below is the InstanceSpecification-bound counterpart, built from
 * ArtifactInstanceDefine.
 */
val artifactType: ElementType<Artifact> = Typer.genNodeType(ArtifactDefine)
/**
 * Its Component bound is shared with subsystemType above, and componentInstanceType below is its
 * InstanceSpecification counterpart.
 */
val componentType: ElementType<Component> = Typer.genNodeType(ComponentDefine)
/**
 * Explicit names may contain spaces, as here and in the instance types below.
 */
val deploymentSpecificationType: ElementType<DeploymentSpecification> = Typer.genNodeType(DeploymentSpecificationDefine) { "Deployment Specification" }
/**
 * Manifestation specialises Abstraction, and so Dependency, in UML2, which makes it one more
 * Dependency-bound relationship kind beside those from dependencyType on.
 */
val manifestationType: ElementType<Manifestation> = Typer.genEdgeType(ManifestationDefine)
/**
 * CommunicationPath specialises Association in UML2, yet its bound is CommunicationPath, so it is
 * kept apart from the six Association-bound kinds.
 */
val communicationPathType: ElementType<CommunicationPath> = Typer.genEdgeType(CommunicationPathDefine) { "Communication Path" }
/**
 * This and the other instance types down to instanceSpecificationType, plus linkType, are all
 * typed InstanceSpecification. Only the Define and the explicit name tell them apart.
 */
val componentInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(ComponentInstanceDefine) { "Component Instance" }
val artifactInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(ArtifactInstanceDefine) { "Artifact Instance" }
val deploymentSpecificationInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(DeploymentSpecificationInstanceDefine) { "Deployment Specification Instance" }
/**
 * In UML2, ExecutionEnvironment and Device specialise Node, and Node specialises Class;
 * executionEnvironmentType and deviceType below are separate values with narrower bounds.
 */
val nodeType: ElementType<Node> = Typer.genNodeType(NodeDefine)
val executionEnvironmentType: ElementType<ExecutionEnvironment> = Typer.genNodeType(ExecutionEnvironmentDefine)
val deviceType: ElementType<Device> = Typer.genNodeType(DeviceDefine)
/**
 * Each explicit instance name appends " Instance" to the classifier's words, for example
 * "Execution Environment Instance" on the next line.
 */
val nodeInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(NodeInstanceDefine) { "Node Instance" }
val executionEnvironmentInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(ExecutionEnvironmentInstanceDefine) { "Execution Environment Instance" }
val deviceInstanceType: ElementType<InstanceSpecification> = Typer.genNodeType(DeviceInstanceDefine) { "Device Instance" }
/**
 * Deployment also specialises Dependency in UML2, and like the other relationship kinds it is an
 * edge.
 */
val deploymentType: ElementType<Deployment> = Typer.genEdgeType(DeploymentDefine)
/**
 * The plain kind among the InstanceSpecification-bound nodes, built from
 * InstanceSpecificationDefine and named just "Instance".
 */
val instanceSpecificationType: ElementType<InstanceSpecification> = Typer.genNodeType(InstanceSpecificationDefine) { "Instance" }
/**
 * The only InstanceSpecification type built as an edge; every other InstanceSpecification type in
 * this file is a node.
 */
val linkType: ElementType<InstanceSpecification> = Typer.genEdgeType(LinkDefine) { "Link" }
/**
 * In UML2 a Slot is owned by an instance specification, yet here it is a node kind whose Define
 * comes from the classification package.
 */
val slotType: ElementType<Slot> = Typer.genNodeType(SlotDefine)
/**
 * InstanceValue is a ValueSpecification in UML2, and this is the only kind in the file with a
 * Define from the charon.uml.values package.
 */
val instanceValueType: ElementType<InstanceValue> = Typer.genNodeType(InstanceValueDefine)
