package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.interpreter.InterpreterInitializeRequested
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Guice
import java.lang.reflect.Proxy
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * A top-level Namespace added to the project's semantic resource is serialised and opened as a
 * document of the project's interpreter, so the language server of that project serves its text.
 */
class ParrotNamespaceChangeAdapterTest {
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun addedNamespaceReachesTheLanguageServerDocuments() {
        LibraryLoader.preloadStandardLibraries()
        val connectSession = ConnectSession("p16", mutableListOf())
        connectSession.interpreterInjector = Guice.createInjector(InterpreterModule(connectSession))
        val eventBus = connectSession.interpreterInjector.getInstance(EventBus::class.java)
        eventBus.publish(InterpreterInitializeRequested)

        val resourceSet = ResourceSetImpl()
        val resource = XMIResourceImpl(URI.createURI("memory:/p16/model.sysml"))
        resourceSet.resources.add(resource)
        resource.contents.add(SysmlFactory.eINSTANCE.createNamespace())
        val modelState = proxy<ModelState> { if (it == "getSemanticResource") resource else null }
        val projectSession = proxy<ProjectSession> { if (it == "getProjectId") "p16" else null }
        ParrotNamespaceChangeAdapter(resourceSet, modelState).start(projectSession, connectSession, eventBus)

        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        val membership = SysmlFactory.eINSTANCE.createOwningMembership()
        val pkg = SysmlFactory.eINSTANCE.createPackage().apply { declaredName = "Garage" }
        membership.ownedRelatedElement.add(pkg)
        namespace.ownedRelationship.add(membership)
        val id = "0b7c4f7e-3d2a-4f4b-9c61-2f1d5a0e9b11"
        resource.setID(namespace, id)
        resource.contents.add(namespace)

        val server = Guice.createInjector(LspModule(connectSession.interpreterInjector, connectSession))
            .getInstance(LanguageServer::class.java) as DefaultLanguageServer
        val text = server.getDocumentTextByUri("file:///p16/$id.sysml").get()
        assertTrue(text?.contains("package Garage") == true, "document text: $text")
    }
}
