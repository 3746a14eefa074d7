package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.interpreter.InterpreterInitializeRequested
import cn.com.norromex.artstudio.parrot.event.lsp.RefreshSysmlV2Text
import cn.com.norromex.artstudio.parrot.event.subscribe
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.gson.JsonObject
import com.google.inject.Guice
import java.lang.reflect.Proxy
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl
import org.eclipse.emf.edit.command.ChangeCommand
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.TextDocumentContentChangeEvent
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * A top-level Namespace added to the project's semantic resource is serialised and opened as a
 * document of the project's interpreter, so the language server of that project serves its text;
 * changes inside it follow.
 */
class ParrotNamespaceChangeAdapterTest {
    /**
     * Builds a JDK dynamic proxy of interface T in which each method returns answer(methodName),
     * ignoring its arguments, so a name the lambda does not map gives null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun addedNamespaceReachesTheLanguageServerDocuments() {
        LibraryLoader.preloadStandardLibraries()
        val connectSession = ConnectSession("p16", mutableListOf())
        connectSession.interpreterInjector = Guice.createInjector(InterpreterModule(connectSession))
        val eventBus = connectSession.interpreterInjector.getInstance(EventBus::class.java)
        // The interpreter is initialised through its own event bus, the same bus later handed to
        // the adapter.
        eventBus.publish(InterpreterInitializeRequested)

        val resourceSet = ResourceSetImpl()
        val resource = XMIResourceImpl(URI.createURI("memory:/p16/model.sysml"))
        resourceSet.resources.add(resource)
        // This namespace is in the resource before the adapter starts; only the one added after
        // start is checked by its ID below.
        resource.contents.add(SysmlFactory.eINSTANCE.createNamespace())
        val commandStack = BasicCommandStack()
        // Only getSemanticResource and getCommandStack answer; any other ModelState method returns
        // null.
        val modelState = proxy<ModelState> { mapOf("getSemanticResource" to resource, "getCommandStack" to commandStack)[it] }
        // The project id p16 matches the ConnectSession name and the resource URI path, and it is
        // the first path segment of the document URI read below.
        val projectSession = proxy<ProjectSession> { if (it == "getProjectId") "p16" else null }
        // Started before the namespace below is added, so what the test checks is the adapter's
        // response to that addition.
        ParrotNamespaceChangeAdapter(resourceSet, modelState).start(projectSession, connectSession, eventBus)

        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        val membership = SysmlFactory.eINSTANCE.createOwningMembership()
        val pkg = SysmlFactory.eINSTANCE.createPackage().apply { declaredName = "Garage" }
        membership.ownedRelatedElement.add(pkg)
        namespace.ownedRelationship.add(membership)
        val id = "0b7c4f7e-3d2a-4f4b-9c61-2f1d5a0e9b11"
        resource.setID(namespace, id)
        resource.contents.add(namespace)

        // This language server is created only after the namespace was added, and its injector is
        // registered on the session, yet getDocumentTextByUri must already return the namespace's
        // text.
        val lspInjector = Guice.createInjector(LspModule(connectSession.interpreterInjector, connectSession))
        connectSession.lspInjectors += lspInjector
        val server = lspInjector.getInstance(LanguageServer::class.java) as DefaultLanguageServer
        val uri = "file:///p16/$id.sysml"
        // get() blocks on the future, and a null text fails through the == true comparison with
        // the text in the message.
        val text = server.getDocumentTextByUri(uri).get()
        assertTrue(text?.contains("package Garage") == true, "document text: $text")

        // The changes of one command inside the namespace reach the interpreter once it has run, and
        // the model tree client of the language server is told the new text once.
        server.initialize(InitializeParams().apply { initializationOptions = JsonObject().apply { addProperty("modelTreeClientId", "a#b#tree.1") } })
        val refreshed = mutableListOf<RefreshSysmlV2Text>()
        // Subscribed after initialize, so only refreshes caused by the command below are
        // collected.
        eventBus.subscribe<RefreshSysmlV2Text> { refreshed += it }
        // The rename and the added PartDefinition both happen inside one command executed on the
        // stack that the ModelState proxy hands to the adapter.
        commandStack.execute(object : ChangeCommand(namespace) {
            override fun doExecute() {
                pkg.declaredName = "Workshop"
                pkg.ownedRelationship.add(SysmlFactory.eINSTANCE.createOwningMembership().apply {
                    ownedRelatedElement.add(SysmlFactory.eINSTANCE.createPartDefinition().apply { declaredName = "Engine" })
                })
            }
        })
        val changed = server.getDocumentTextByUri(uri).get()
        assertTrue(changed?.contains("package Workshop") == true && changed.contains("part def Engine"), "document text: $changed")
        // The modelTreeClientId a#b#tree.1 sent in initialize must arrive as "tree", paired with
        // exactly the text the server now holds. The one-element list means exactly one refresh
        // was published.
        assertEquals(listOf("tree" to changed), refreshed.map { it.modelTreeClientId to it.params.textDocument.text })
        // The client, told no version, sends its next didChange as its last version (0) + 1; it is interpreted.
        val edited = "$changed\npart def Wheel;"
        // Version 1 is one more than 0, and the change event carries no range, so under the
        // language server protocol its text replaces the whole document.
        server.textDocumentService.didChange(
            DidChangeTextDocumentParams(VersionedTextDocumentIdentifier(uri, 1), listOf(TextDocumentContentChangeEvent(edited)))
        )
        // Exact equality shows that the edited text was taken whole as the document's new content.
        assertEquals(edited, server.getDocumentTextByUri(uri).get())
    }
}
