/*
 * Drives one DefaultLanguageServer the way a single connection would. A session preloads the
 * standard libraries and gets its own interpreter injector, and the LSP injector is built on top
 * of it. The server is connected to a fake client that keeps only published diagnostics. Tests
 * open or change documents through the text document service and read the latest diagnostics
 * published for their URI. They also query hover, definition and completion at computed positions,
 * or inspect the elements of the interpreter session's last result.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.lsp.LspModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Guice
import java.util.concurrent.CompletableFuture
import org.eclipse.lsp4j.CompletionParams
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.HoverParams
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.ShowMessageRequestParams
import org.eclipse.lsp4j.TextDocumentContentChangeEvent
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier
import org.eclipse.lsp4j.services.LanguageClient
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.SendActionUsage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The language server as ParrotEndpoint builds it for one connection: initialize, didOpen of a
 * document with an unresolved type gives its diagnostic, and after the fix hover and definition
 * answer on the type reference.
 */
class LanguageServerTest {
    /**
     * Every publishDiagnostics call is appended, so a test reads the latest entry for its URI with
     * last, which throws if nothing was published for that URI.
     */
    private val published = mutableListOf<PublishDiagnosticsParams>()

    /**
     * Apart from diagnostics the client answers nothing: messages and telemetry are dropped, and
     * message requests complete with null.
     */
    private val client = object : LanguageClient {
        override fun telemetryEvent(`object`: Any?) = Unit
        override fun publishDiagnostics(diagnostics: PublishDiagnosticsParams) { published += diagnostics }
        override fun showMessage(messageParams: MessageParams?) = Unit
        override fun showMessageRequest(requestParams: ShowMessageRequestParams?): CompletableFuture<MessageActionItem> =
            CompletableFuture.completedFuture(null)
        override fun logMessage(message: MessageParams?) = Unit
    }

    /**
     * Libraries are preloaded before the session exists, and the session's interpreter injector is
     * set inside also, before anything can read it.
     */
    private val session: ConnectSession by lazy {
        LibraryLoader.preloadStandardLibraries()
        ConnectSession("p1", mutableListOf()).also { it.interpreterInjector = Guice.createInjector(InterpreterModule(it)) }
    }

    private val server: DefaultLanguageServer by lazy {
        // Reading session here first runs its lazy setup, so the interpreter injector exists when
        // LspModule receives it; the result is cast to DefaultLanguageServer for connect and for
        // the extra didOpen used below.
        val server = Guice.createInjector(LspModule(session.interpreterInjector, session)).getInstance(LanguageServer::class.java)
        (server as DefaultLanguageServer).apply { connect(client) }
    }

    /** Every element of the documents the language server's session interpreted last. */
    private fun modelElements() = session.interpreterInjector.getInstance(ParrotInterpreter::class.java).getInterpreterSession().lastResult
        .getTextDocumentResults().mapNotNull { it.symbol }.flatMap { it.eAllContents().asSequence().toList() }

    @Test
    fun initializeOpenChangeHoverAndDefinition() {
        // initialize is called first, and hover support must be reported in the boolean form of
        // the capability.
        val capabilities = server.initialize(InitializeParams()).get().capabilities
        assertTrue(capabilities.hoverProvider.left)

        val uri = "file:///p1/11111111-2222-3333-4444-555555555555.sysml"
        val text = "package P {\n    part def Vehicle;\n    part car : Unknown;\n}\n"
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        val opened = published.last { it.uri == uri }
        assertTrue(opened.diagnostics.any { it.code.left == "UnresolvedName" && it.range.start.line == 2 }, opened.toString())
        // sysml/didOpen of a correct second document answers that document's diagnostics only.
        val second = TextDocumentItem("file:///p1/66666666-7777-8888-9999-000000000000.sysml", "sysml", 1, "package Q {\n    part def Wheel;\n}\n")
        // The answer comes back as the future of this call rather than through publishDiagnostics.
        assertEquals(emptyList<Any>(), server.didOpen(DidOpenTextDocumentParams(second)).get().diagnostics)

        // The change sends the whole new text as version 2, with Unknown replaced by Vehicle, and
        // then the last diagnostics published for the URI must be empty.
        server.textDocumentService.didChange(
            DidChangeTextDocumentParams(VersionedTextDocumentIdentifier(uri, 2), listOf(TextDocumentContentChangeEvent(text.replace("Unknown", "Vehicle")))),
        )
        assertEquals(emptyList<Any>(), published.last { it.uri == uri }.diagnostics)

        val onType = Position(2, 18)
        val hover = server.textDocumentService.hover(HoverParams(TextDocumentIdentifier(uri), onType)).get()
        assertTrue(hover.contents.right.value.contains("Name: Vehicle"), hover.toString())
        val definition = server.textDocumentService.definition(DefinitionParams(TextDocumentIdentifier(uri), onType)).get().left
        assertEquals(1, definition.single().range.start.line)
        server.shutdown().get()
    }

    /** Completion after "Q::" lists the public members of what Q names, parsed or not; hover on Q names Q. */
    @Test
    fun completionAndHoverOnAQualifier() {
        val uri = "file:///p1/22222222-3333-4444-5555-666666666666.sysml"
        val vehicles = "package Vehicles {\n    part def Vehicle;\n    part def Engine;\n    part def Car :> Vehicle { part spare : Engine; }\n}\n"
        // %s is filled with what has been typed after x :, so each change produces a new full text
        // of both packages.
        val fleet = "package Fleet {\n    private import Vehicles::*;\n    part fleetCar : Vehicles::Car;\n    part x : %s\n}\n"
        // change sends the full text under the given version and returns it, so positions are
        // computed on exactly the text the server holds.
        fun change(version: Int, typed: String) = (vehicles + fleet.format(typed)).also { text ->
            server.textDocumentService.didChange(
                DidChangeTextDocumentParams(VersionedTextDocumentIdentifier(uri, version), listOf(TextDocumentContentChangeEvent(text))),
            )
        }
        // at turns a text offset, by default the one just after the marker, into a zero-based
        // position. For text ab, newline, cd and marker c, the offset is 4. One newline comes
        // before it, so the line is 1, and the last newline before it is at index 2, so the column
        // is 4 - 2 - 1 = 1. With no newline the column equals the offset.
        fun at(text: String, marker: String, offset: Int = text.indexOf(marker) + marker.length) =
            Position(text.substring(0, offset).count { it == '\n' }, offset - text.lastIndexOf('\n', offset - 1) - 1)
        fun labelsAt(text: String, marker: String) =
            server.textDocumentService.completion(CompletionParams(TextDocumentIdentifier(uri), at(text, marker))).get().left.map { it.label }
        // The expected members are in alphabetical order, and assertEquals compares order as well
        // as content.
        val members = listOf("Car", "Engine", "Vehicle")

        val text = vehicles + fleet.format("Engine;")
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        // Here completion runs after Vehicles:: inside a statement that parses completely.
        assertEquals(members, labelsAt(text, "fleetCar : Vehicles::"))
        // The position just after the V of Vehicles lies inside the qualifier, so hover is
        // expected to describe the package Vehicles, not Car.
        val hover = server.textDocumentService.hover(HoverParams(TextDocumentIdentifier(uri), at(text, "fleetCar : V"))).get()
        assertTrue(hover.contents.right.value.contains("Name: Vehicles"), hover.toString())

        // With version 2 the x statement ends at Vehicles:: with no type name or semicolon, yet
        // the same members are expected.
        assertEquals(members, labelsAt(change(2, "Vehicles::"), "x : Vehicles::"))
        // Car is expected to be reached through the private import and to offer its one member,
        // spare; an unknown qualifier gives an empty list.
        assertEquals(listOf("spare"), labelsAt(change(3, "Car::"), "x : Car::"))
        assertEquals(emptyList<String>(), labelsAt(change(4, "NoSuch::"), "x : NoSuch::"))
    }

    /** A value's literal subsets the Performances evaluations of the shipped library (implied expression semantics). */
    @Test
    fun redefinitionWithALiteralValueGivesNoDiagnostic() {
        server.initialize(InitializeParams()).get()
        val uri = "file:///p1/11111111-2222-3333-4444-666666666666.sysml"
        val text = "package P {\n    attribute def Mass;\n    part def Vehicle { attribute weight : Mass; }\n" +
            "    part def Car :> Vehicle { attribute :>> weight = 3; }\n    part car : Unknown;\n}\n"
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        val diagnostics = published.last { it.uri == uri }.diagnostics
        assertEquals(setOf(4), diagnostics.map { it.range.start.line }.toSet(), diagnostics.toString())
        assertTrue(diagnostics.any { it.code.left == "UnresolvedName" }, diagnostics.toString())
    }

    /**
     * The implied semantics find their features in the shipped library: a transition owned by a state subsets
     * States::StateAction::stateTransitions, and the features of an item flow's ends redefine
     * Transfers::Transfer::source::sourceOutput and target::targetInput.
     */
    @Test
    fun stateTransitionsAndAnItemFlowBetweenPinsGiveNoDiagnostic() {
        // Each key is the last part of the URI name before the extension, so every text is opened
        // as its own document.
        val texts = mapOf(
            "777777777777" to "package P {\n    state machine {\n        state idle;\n        state running;\n        state done;\n" +
                "        transition first idle then running;\n        transition first running then done;\n    }\n}\n",
            "888888888888" to "action brew {\n    action 'heat water' { out item hotWater; }\n    action stir { in item water; }\n" +
                "    flow from brew::'heat water'.hotWater to brew::stir.water;\n}\n",
        )
        // Each document is opened in turn and must publish an empty diagnostic list, with its text
        // as the failure message.
        for ((id, text) in texts) {
            val uri = "file:///p1/11111111-2222-3333-4444-$id.sysml"
            server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
            assertEquals(emptyList<Any>(), published.last { it.uri == uri }.diagnostics, text)
        }
    }

    /**
     * The model of an opened document: a send with prefix metadata and no sender keeps its payload as the first
     * argument, `event x;` references x, and a feature chain inside an operator has its source target redefine,
     * and its result subset, the chain's target feature.
     */
    @Test
    fun sendEventAndChainKeepTheirTargetsInTheModel() {
        server.initialize(InitializeParams()).get()
        val uri = "file:///p1/11111111-2222-3333-4444-999999999999.sysml"
        val text = "package P {\n    metadata def M;\n    item def Sig;\n    part def R;\n" +
            "    action def Act {\n        part r : R;\n        #M send Sig() to r;\n    }\n" +
            "    occurrence def O {\n        occurrence x;\n        event x;\n    }\n" +
            "    part def Engine { attribute power; }\n" +
            "    part def Vehicle {\n        part eng : Engine;\n        attribute twice = eng.power * 2;\n    }\n}\n"
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        // The elements come from the interpreter session rather than from LSP replies, so the
        // model the interpreter built is inspected directly.
        val elements = modelElements()

        val send = elements.filterIsInstance<SendActionUsage>().single()
        // The payload argument must be the invocation Sig(), and the sender argument must be
        // absent.
        assertTrue(send.payloadArgument is InvocationExpression, send.ownedRelationship.toString())
        assertEquals(null, send.senderArgument)
        val event = elements.filterIsInstance<EventOccurrenceUsage>().single()
        // The event usage is expected to refer to x through its owned reference subsetting.
        assertEquals("x", event.ownedReferenceSubsetting?.referencedFeature?.declaredName)
        val chain = elements.filterIsInstance<FeatureChainExpression>().single()
        assertTrue(chain.result.ownedSubsetting.any { it.subsettedFeature.declaredName == "power" }, chain.result.ownedRelationship.toString())
        // The source target is the first owned feature of the chain's first input parameter; it
        // must redefine power, while the chain's result subsets power.
        val sourceTarget = chain.ownedFeature.first { it.direction == FeatureDirectionKind.IN }.ownedFeature.first()
        assertTrue(sourceTarget.ownedRedefinition.any { it.redefinedFeature.declaredName == "power" }, sourceTarget.ownedRelationship.toString())
    }

    /** Semantic metadata whose base type is a part makes the definition it annotates specialize the part's type. */
    @Test
    fun semanticMetadataMakesADefinitionSpecializeTheTypeOfItsBaseFeature() {
        server.initialize(InitializeParams()).get()
        val uri = "file:///p1/11111111-2222-3333-4444-aaaaaaaaaaaa.sysml"
        val text = "package P {\n    part def Base;\n    part bases : Base[*];\n    metadata def Sem { ref baseType; }\n" +
            "    part def Robot { metadata Sem { :>> baseType = bases; } }\n}\n"
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", 1, text)))
        val robot = modelElements().filterIsInstance<PartDefinition>().single { it.declaredName == "Robot" }
        // Robot must gain a subclassification whose superclassifier is Base, the type of the bases
        // feature given as baseType.
        assertTrue(robot.ownedSubclassification.any { it.superclassifier.declaredName == "Base" }, robot.ownedRelationship.toString())
    }
}
