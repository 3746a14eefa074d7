/*
 * Checks that a model element can be located on the model tree from the text the project generates
 * for it. A PartDefinition named Vehicle is wrapped in a Namespace and serialised by
 * ParrotProjectEventProcessor's serializer. The text is opened in a language server built on the
 * session's interpreter injector, under the URI built from the project id and the namespace's
 * elementId. Asking locateOnModelTree for a position inside the name must publish exactly one
 * LocateOnModelTree event on the interpreter's EventBus, carrying Vehicle's elementId.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.EventHandler
import cn.com.norromex.artstudio.parrot.event.lsp.LocateOnModelTree
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Guice
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The model's own document, with the text the project hands out for it, is opened in the language
 * server; locating a definition of it on the model tree names that model element's elementId.
 */
class ModelDocumentLocateTest {
    @Test
    fun locateOnModelTreeNamesTheModelElement() {
        LibraryLoader.preloadStandardLibraries()
        val connectSession = ConnectSession("vehicle-model", mutableListOf())
        // The interpreter injector is set before the bus is fetched and before LspModule is built
        // from it, so the subscription and the language server come from the same injector.
        connectSession.interpreterInjector = Guice.createInjector(InterpreterModule(connectSession))
        val located = mutableListOf<String>()
        // Collects the elementId of every LocateOnModelTree event, and the final assertion
        // compares the whole list.
        connectSession.interpreterInjector.getInstance(EventBus::class.java)
            .subscribe(LocateOnModelTree::class, EventHandler { located += it.elementId })

        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        val vehicle = SysmlFactory.eINSTANCE.createPartDefinition().apply { declaredName = "Vehicle" }
        namespace.ownedRelationship.add(SysmlFactory.eINSTANCE.createOwningMembership().apply { ownedRelatedElement.add(vehicle) })
        val text = ParrotProjectEventProcessor.createSysMLElementSerializer().doSwitch(namespace)
        // The URI is keyed by the namespace's elementId, not Vehicle's, so the opened document
        // stands for the whole namespace.
        val uri = ParrotProjectEventProcessor.buildTextDocumentUri("vehicle-model", namespace.elementId)

        val server = Guice.createInjector(LspModule(connectSession.interpreterInjector, connectSession))
            .getInstance(LanguageServer::class.java) as DefaultLanguageServer
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        server.locateOnModelTree(DefinitionParams(TextDocumentIdentifier(uri), Position(0, "part def V".length)))
        // Comparing with a one-element list checks both that exactly one event was published and
        // that it names Vehicle.
        assertEquals(listOf(vehicle.elementId), located, text)
    }
}
