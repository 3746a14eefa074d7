/*
 * Drives text-to-model sync end to end. TextSync wires a real language server for one project and
 * in-memory semantic and notation resources holding a namespace with a fixed element id. It also
 * sets up a model state that indexes that namespace, and the handler under test with stubbed
 * project and diagram sessions. Each sync sends the whole text to the server, first as an open and
 * afterwards as a change with a rising version, then executes the command the handler builds on
 * the state. Members are compared by identity across two syncs, so the tests check that elements
 * are kept and not rebuilt.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ExperimentOperation
import cn.com.norromex.artstudio.charon.diagram.merge.SysMLv2ModelMerger
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.glsp.server.model.DefaultModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.di.server.ServerManager
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Guice
import java.lang.reflect.Proxy
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.TextDocumentContentChangeEvent
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier
import org.eclipse.lsp4j.services.LanguageClient
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.GlobalNamespace
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * Text to model: the text of the model's namespace, edited in the language server, is merged into
 * the model by the experiment operation; a second sync keeps the elements, adds no second typing
 * and types a new part by the model's own definition; a changed value replaces the old one, and a
 * dependency moved in ends on the model's elements.
 */
class ExperimentOperationHandlerTest {
    /**
     * Every method of the returned JDK proxy returns answer(method name) and ignores the
     * arguments, so a stub can tell calls apart only by name.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** A model namespace of project [projectId] and that project's language server; [sync] edits its text and syncs. */
    private inner class TextSync(projectId: String, sessionId: String) {
        /**
         * The namespace's element id; it also names the document in uri, and the first test
         * expects the model index to report it as the namespace's model id.
         */
        val id = "0b7c4f7e-3d2a-4f4b-9c61-2f1d5a0e9b16"
        val namespace: Namespace
        val semantic: XMLResource
        val state: DefaultModelState
        private val server: DefaultLanguageServer
        private val handler: ExperimentOperationHandler
        /**
         * Every sync of one TextSync edits this single document, named by project id and namespace
         * id.
         */
        private val uri = "file:///$projectId/$id.sysml"
        /**
         * Last document version sent to the server; 0 means the document has not been opened yet.
         */
        private var version = 0

        init {
            LibraryLoader.preloadStandardLibraries()
            // The interpreter injector is set on the session before LspModule receives it, and the
            // session is registered in ServerManager.connectMap under the project id.
            val connectSession = ConnectSession(projectId, mutableListOf())
            connectSession.interpreterInjector = Guice.createInjector(InterpreterModule(connectSession))
            ServerManager.connectMap[projectId] = connectSession
            server = Guice.createInjector(LspModule(connectSession.interpreterInjector, connectSession))
                .getInstance(LanguageServer::class.java) as DefaultLanguageServer
            // The client stub returns null for every call.
            server.connect(proxy<LanguageClient> { null })

            val f = SysmlFactory.eINSTANCE
            namespace = f.createNamespace().apply { elementId = id }
            // Before any sync, the namespace holds part def A and parts a1 and a2, each in its own
            // owning membership. The first test expects only the synced names afterwards, so these
            // are replaced by the text.
            listOf(f.createPartDefinition(), f.createPartUsage(), f.createPartUsage()).zip(listOf("A", "a1", "a2")).forEach { (element, name) ->
                element.declaredName = name
                namespace.ownedRelationship.add(f.createOwningMembership().apply { ownedRelatedElement.add(element) })
            }
            val resourceSet = ResourceSetImpl()
            semantic = UUIDXMIResourceFactory().createResource(URI.createURI("memory:/$projectId/model.sysml")) as XMLResource
            val notation = UUIDXMIResourceFactory().createResource(URI.createURI("memory:/$projectId/model.notation")) as XMLResource
            resourceSet.resources += listOf(semantic, notation)
            semantic.contents.add(namespace)

            // Ids are the semantic resource's XMI ids, the same ones the tests read back with
            // semantic.getID.
            val idGenerator = IdGenerator { semantic.getID(it) }
            state = DefaultModelState(
                AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null, idGenerator
            ).apply { model = GlobalNamespace(); semanticResource = semantic; notationResource = notation }
            // Called once the resources are attached to the state, so the namespace and its
            // starting members are indexed before the first sync.
            state.indexAllElement()
            // Whatever is asked of this stub answers an empty list.
            val diagramSessions = proxy<DiagramSessionManager> { emptyList<Any>() }
            handler = ExperimentOperationHandler().apply {
                this.state = this@TextSync.state
                sysml2Merge = SysMLv2ModelMerger()
                // Only getProjectId and getDiagramSessionManager get answers; every other call
                // returns null.
                projectSession = proxy<ProjectSession> {
                    when (it) { "getProjectId" -> projectId; "getDiagramSessionManager" -> diagramSessions; else -> null }
                }
                this.sessionId = sessionId
            }
        }

        fun sync(text: String) {
            // Pre-increment: the first call opens the document at version 1. Later calls send
            // version 2, 3 and so on as a change event with no range, which replaces the whole
            // text.
            if (++version == 1) {
                server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
            } else {
                server.textDocumentService.didChange(
                    DidChangeTextDocumentParams(VersionedTextDocumentIdentifier(uri, version), listOf(TextDocumentContentChangeEvent(text)))
                )
            }
            // The command runs through the model state's execute.
            state.execute(handler.createCommand(ExperimentOperation()).get())
        }
    }

    @Test
    fun editedTextReplacesTheModelNamespace() {
        val session = TextSync("vehicles", "vehicles-tree")
        val namespace = session.namespace
        val text = "part def Vehicle; part car : Vehicle; part wheel;"
        session.sync(text)
        // Snapshot after the first sync, compared member by member after the second.
        val merged = namespace.ownedMember.toList()
        session.sync("$text part bike : Vehicle;")

        assertEquals(listOf("Vehicle", "car", "wheel", "bike"), namespace.ownedMember.map { it.declaredName })
        // zip stops at the shorter list, so only the three first-sync members are checked for
        // identity and bike is left out.
        merged.zip(namespace.ownedMember).forEach { (before, after) -> assertSame(before, after) }
        val vehicle = namespace.ownedMember[0]
        // car (index 1) and bike (index 3) must each have exactly one typing, to the kept Vehicle.
        // This shows the second sync added no duplicate to car.
        for (part in listOf(namespace.ownedMember[1], namespace.ownedMember[3])) {
            assertEquals(listOf(vehicle), (part as PartUsage).ownedRelationship.filterIsInstance<FeatureTyping>().map { it.type })
        }
        val bike = namespace.ownedMember[3]
        assertEquals(session.id, session.state.modelIndex.getModelId(namespace))
        // bike is new in the second sync, yet the index finds it by its semantic resource id.
        assertSame(bike, session.state.modelIndex.getModel(session.semantic.getID(bike)).get())
    }

    @Test
    fun aChangedValueReplacesTheOldOneAndADependencyEndsOnTheModelElements() {
        val session = TextSync("values-and-dependency", "values-and-dependency-tree")
        val namespace = session.namespace
        // Evaluated anew on each call: every LiteralInteger under the namespace, in containment
        // traversal order.
        val literals = { namespace.eAllContents().asSequence().filterIsInstance<LiteralInteger>().toList() }
        session.sync("part def A; part p { attribute a = 2; attribute b = 3; }")
        // a is part def A from the first sync; b is the literal 3 of attribute b.
        val (a, b) = namespace.ownedMember[0] to literals()[1]
        session.sync("part def A; part def B; part p { attribute a = 5; attribute b = 3; } dependency from A to B;")

        assertEquals(listOf(5, 3), literals().map { it.value })
        // The unchanged literal 3 stays the same object, while the one for a is replaced by 5.
        assertSame(b, literals()[1])
        val dependency = namespace.ownedMember.filterIsInstance<Dependency>().single()
        // The client is the A kept from the first sync, not a new element.
        assertEquals(listOf(a), dependency.client)
        assertEquals(listOf(namespace.ownedMember.single { it.declaredName == "B" }), dependency.supplier)
    }
}
