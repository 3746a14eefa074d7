/*
 * Builds a requirement-derivation connection in a SysML v2 model and registers it as an edge kind.
 * doCreate finds the nearest Namespace at or above the requested owner and hands
 * SemanticEdgeCreateCommand a lambda that does the work. The lambda places the ConnectionUsage
 * under an owning membership, names it, tags it with derivation metadata, and adds two requirement
 * ends that reference the source and the target. Metadata types are looked up by qualified name in
 * resolveLibraryType. attachMetadataFeatureTyping then links each one, and leaves the metadata
 * untyped when the lookup finds nothing.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.util.LibraryNamespaceProvider

/**
 * Derivation Define
 */
object DerivationDefine : AbstractV2EdgeDefine<ConnectionUsage, Namespace, Namespace>() {

    /**
     * Qualified names of the metadata types that resolveLibraryType looks up. The first tags the
     * connection itself and the other two tag its original and derived ends.
     */
    private const val QN_DERIVATION_METADATA = "RequirementDerivation::DerivationMetadata"
    private const val QN_ORIGINAL_REQUIREMENT_METADATA = "RequirementDerivation::OriginalRequirementMetadata"
    private const val QN_DERIVED_REQUIREMENT_METADATA = "RequirementDerivation::DerivedRequirementMetadata"

    override fun schemaId(): String {
        return "Systems-Connections-ConnectionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.connectionUsage
    }

    /**
     * Joins SYSML2, the schema id and a "_derivation" suffix, giving
     * "<SYSML2>_Systems-Connections-ConnectionUsage_derivation".
     */
    override val semanticTypeId: String get() {
        return "${SYSML2}_${schemaId()}_derivation"
    }

    override fun getDefaultName(element: ConnectionUsage): String {
        return "derivation"
    }

    override fun doCreate(
        owner: EObject,
        element: ConnectionUsage,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<ConnectionUsage> {
        // The connection must live in a Namespace. If neither the owner nor any of its containers
        // is one, creation fails with IllegalContainerException.
        val namespaceOwner = findNearestNamespace(owner) ?: throw IllegalContainerException()
        // The lambda ignores its last two arguments and uses the captured source and target. Its
        // first argument serves only as the context for library lookups.
        return SemanticEdgeCreateCommand(namespaceOwner, element, source, target) { o, cla, _, _ ->
            val ownerMembership = SysmlFactory.eINSTANCE.createOwningMembership()
            ownerMembership.ownedRelatedElement += cla
            namespaceOwner.ownedRelationship += ownerMembership

            val name = getDefaultName(cla)
            // getDefaultName here always returns "derivation", so the name is always set. For
            // example, if getIndex gives 2, the connection is named "derivation2".
            if (name.isNotEmpty()) {
                val index = getIndex(namespaceOwner, cla)
                cla.declaredName = "$name$index"
            }

            // Metadata that marks the whole connection as a derivation, typed through a
            // FeatureTyping when the library type resolves.
            val membership2 = SysmlFactory.eINSTANCE.createOwningMembership()
            val metadataUsage = SysmlFactory.eINSTANCE.createMetadataUsage()
            membership2.ownedRelatedElement += metadataUsage
            cla.ownedRelationship += membership2

            attachMetadataFeatureTyping(
                metadataUsage,
                resolveLibraryType(o, QN_DERIVATION_METADATA)
            )

            // The first end is the original requirement. It is a RequirementUsage flagged as an
            // end, wrapped in an EndFeatureMembership, and carries its own metadata, a
            // multiplicity and a reference to the source.
            val endMembership1 = SysmlFactory.eINSTANCE.createEndFeatureMembership()
            val reqOriginal = SysmlFactory.eINSTANCE.createRequirementUsage()
            reqOriginal.isEnd = true
            reqOriginal.declaredName = "#original"
            // metadataMembership
            val membershipOriginal = SysmlFactory.eINSTANCE.createOwningMembership()
            val metadataUsageOriginal = SysmlFactory.eINSTANCE.createMetadataUsage()
            membershipOriginal.ownedRelatedElement += metadataUsageOriginal
            reqOriginal.ownedRelationship += membershipOriginal
            attachMetadataFeatureTyping(
                metadataUsageOriginal,
                resolveLibraryType(o, QN_ORIGINAL_REQUIREMENT_METADATA)
            )
            // multiplicityMembership
            val multiplicityMembership = SysmlFactory.eINSTANCE.createOwningMembership()
            // The multiplicity is created with no bounds set.
            val multiplicity = SysmlFactory.eINSTANCE.createMultiplicity()
            multiplicityMembership.ownedRelatedElement += multiplicity
            reqOriginal.ownedRelationship += multiplicityMembership
            // ownedRelationship
            val referenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
            // If the source is not a Feature, the cast yields null and the subsetting references
            // nothing.
            referenceSubsetting.referencedFeature = source as? Feature
            reqOriginal.ownedRelationship += referenceSubsetting

            endMembership1.ownedRelatedElement += reqOriginal
            cla.ownedRelationship += endMembership1

            // The second end mirrors the first. It carries derived-requirement metadata and
            // references the target instead of the source.
            val endMembership2 = SysmlFactory.eINSTANCE.createEndFeatureMembership()
            val reqDeclare = SysmlFactory.eINSTANCE.createRequirementUsage()
            reqDeclare.isEnd = true
            reqDeclare.declaredName = "#derive"
            // metadataMembership
            val membershipDerive = SysmlFactory.eINSTANCE.createOwningMembership()
            val metadataUsageDerive = SysmlFactory.eINSTANCE.createMetadataUsage()
            membershipDerive.ownedRelatedElement += metadataUsageDerive
            reqDeclare.ownedRelationship += membershipDerive
            attachMetadataFeatureTyping(
                metadataUsageDerive,
                resolveLibraryType(o, QN_DERIVED_REQUIREMENT_METADATA)
            )
            // multiplicityMembership
            val multiplicityMembershipDerive = SysmlFactory.eINSTANCE.createOwningMembership()
            val multiplicityDerive = SysmlFactory.eINSTANCE.createMultiplicity()
            multiplicityMembershipDerive.ownedRelatedElement += multiplicityDerive
            reqDeclare.ownedRelationship += multiplicityMembershipDerive
            // ownedRelationship
            val referenceSubsettingDeclare = SysmlFactory.eINSTANCE.createReferenceSubsetting()
            referenceSubsettingDeclare.referencedFeature = target as? Feature
            reqDeclare.ownedRelationship += referenceSubsettingDeclare

            endMembership2.ownedRelatedElement += reqDeclare
            cla.ownedRelationship += endMembership2


        }
    }

    /**
     * Walks up the eContainer chain, starting with obj itself. It returns the first Namespace it
     * finds, or null when it reaches the root without one.
     */
    private fun findNearestNamespace(obj: EObject?): Namespace? {
        var current = obj
        while (current != null) {
            if (current is Namespace) {
                return current
            }
            current = current.eContainer()
        }

        return null
    }

    internal fun attachMetadataFeatureTyping(
        metadataUsage: MetadataUsage,
        libraryType: Type?
    ) {
        // A failed lookup adds no typing, so the metadata usage stays in place but untyped.
        val type = libraryType ?: return
        val featureTyping = SysmlFactory.eINSTANCE.createFeatureTyping()
        featureTyping.typedFeature = metadataUsage
        featureTyping.type = type
        metadataUsage.ownedRelationship += featureTyping
    }

    /**
     * Prefers a LibraryNamespaceProvider already attached to the context and creates one only when
     * none is found.
     */
    internal fun resolveLibraryType(context: Namespace, qualifiedName: String): Type? {
        val provider =
            LibraryNamespaceProvider.getFrom(context)
                ?: LibraryNamespaceProvider(context)

        val fromLibrary = provider.getNamespaceFromLibrary(qualifiedName, Type::class.java)
        if (fromLibrary != null) {
            return fromLibrary
        }

        // As a fallback, resolves the name against the context itself. It accepts a Type directly
        // or a Membership whose member element is a Type, and returns null for anything else.
        val membership = context.resolve(qualifiedName)
        return when (membership) {
            is Type -> membership
            is Membership -> membership.memberElement as? Type
            else -> null
        }
    }
}
