/*
 * Puts owners of five SysML kinds into one namespace and asks StartDoneStandardLibraryResolver for
 * the START and DONE members of each. The namespace sits in a resource that joins an
 * editing-domain resource set whose library namespace provider has been populated. Each owner is
 * wrapped in an owning membership and attached before it is resolved, so every lookup starts from
 * an element contained in the model.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.LibraryNamespaceProviderSupport
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.project.OverrideEditingDomainFactory
import cn.com.norromex.artstudio.charon.v2.actions.StartDoneStandardLibraryResolver.Keyword
import org.eclipse.emf.common.util.URI
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The start and done members the create handlers refer to are found in the shipped standard library
 * from a model in a session's resource set, for each kind of owner.
 */
class StartDoneStandardLibraryResolverTest {

    @Test
    fun startAndDoneResolveInTheShippedLibraryForEveryOwnerKind() {
        val resourceSet = OverrideEditingDomainFactory().createEditingDomain().resourceSet
        // The provider is populated on the same resource set that the model resource joins next,
        // so lookups from the model see the shipped library.
        LibraryNamespaceProviderSupport.populateLibraryNamespaceProvider(resourceSet)
        val resource = UUIDXMIResourceFactory().createResource(URI.createURI("mem:/model.sysml"))
        resourceSet.resources.add(resource)
        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        resource.contents.add(namespace)
        val factory = SysmlFactory.eINSTANCE
        // Requirement usages expect different names: START yields startShot and DONE yields
        // endShot, while the other four kinds expect start and done.
        val owners = mapOf(
            factory.createStateUsage() to listOf("start", "done"),
            factory.createUseCaseDefinition() to listOf("start", "done"),
            factory.createPartUsage() to listOf("start", "done"),
            factory.createItemDefinition() to listOf("start", "done"),
            factory.createRequirementUsage() to listOf("startShot", "endShot"),
        )
        // Each owner joins the namespace just before its lookup, and its eClass name is the
        // assertion message, so a failure names the kind of owner.
        for ((owner, names) in owners) {
            namespace.ownedRelationship.add(factory.createOwningMembership().apply { ownedRelatedElement.add(owner) })
            // A null result from resolve becomes a null entry in the list, and the comparison then
            // fails.
            val resolved = listOf(Keyword.START, Keyword.DONE).map { StartDoneStandardLibraryResolver.resolve(owner, it)?.declaredName }
            assertEquals(names, resolved, owner.eClass().name)
        }
    }
}
