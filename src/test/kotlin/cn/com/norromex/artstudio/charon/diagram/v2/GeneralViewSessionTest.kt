/*
 * Runs General View work end to end through one DefaultGLSPServer and a fake client that keeps
 * every message in received. openView connects and opens the project and its "gvtree" tree session
 * on first use, then creates a view through the tree. openGeneralView opens that view as session
 * "gv" and requests its model. Other helpers return ids taken from OperationResponseAction
 * replies, look up model state by session name, and parse property JSON from context actions. Two
 * tests save, dispose the project session and reopen it as "gv2" to check what was written to the
 * zip.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

import cn.com.norromex.artstudio.charon.diagram.base.action.OperationResponseAction
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.LayoutOperationExtension
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelResultAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.SetContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SetModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.ApplyLabelEditOperation
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.protocol.DefaultGLSPServer
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPClient
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import cn.com.norromex.artstudio.parrotw.ParrotProjectEventProcessor
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.ViewUsage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Creates a General View from the model tree, opens it as a client would, and drives the view's jobs
 * through the server: palette, node names, a drop from the tree, Create Relationship, the property view
 * and the Requirements Table, and a layout with dot.
 */
class GeneralViewSessionTest {
    /**
     * This list is shared by all sends, and its emptiness tells openView whether the connection
     * has already been set up.
     */
    private val received = CopyOnWriteArrayList<ActionMessage>()
    private val kinds = mutableListOf("setModel", "updateModel", "requestBounds", "setContextActions", "setDirtyState", "operationResponse", "saveModelResult")
    private val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
    /**
     * The nanoTime suffix gives each test instance its own project file, so tests do not see each
     * other's edits.
     */
    private val zip = TestServer.root.resolve("general-view-${System.nanoTime()}.aszip").toString()
    /**
     * "gvtree" is the session name that state("gvtree") and id("gvtree", …) resolve.
     */
    private val treeId = "$zip#default-model-explorer#gvtree.tree-view"
    private lateinit var gvId: String
    /**
     * Both lateinit ids are set by openGeneralView, and a test that reads them before calling it
     * fails.
     */
    private lateinit var diagramId: String

    /**
     * Unlike a plain drain, this keeps only the replies sent to clientId, so messages for other
     * sessions that arrive during the 1.5 s wait are left out.
     */
    private fun send(clientId: String, action: Action): List<Any> {
        val before = received.size
        server.process(ActionMessage(clientId, action))
        Thread.sleep(1500)
        return received.drop(before).filter { it.clientId == clientId }.map { it.action }
    }

    /**
     * The project id is looked up by path on every call, so after a dispose and reopen it resolves
     * to the new project session.
     */
    private fun session(name: String) = ServerManager.projectSessionManager
        .getProjectSession(ServerManager.projectMappingManager.findProjectIdByPath(zip)!!).get()
        .diagramSessionManager.getDiagramSession(name).get().injector

    private fun state(name: String) = session(name).getInstance(ModelState::class.java)

    /**
     * The id comes from the named session's own IdGenerator, and objects that are not EObjects
     * fail the cast.
     */
    private fun id(name: String, obj: Any) = session(name).getInstance(IdGenerator::class.java).getOrCreateId(obj as org.eclipse.emf.ecore.EObject)

    /** Opens the tree and a new view of [diagramType] made from it in [container]; returns the view's diagram id. */
    private fun openView(diagramType: String, container: String = "root"): String {
        // An empty message list means nothing has been connected or opened yet, so the setup runs
        // only on the first view of a test.
        if (received.isEmpty()) {
            server.connect(object : GLSPClient { override fun process(message: ActionMessage) { received.add(message) } }, URI("ws://127.0.0.1:4000/"))
            ServerManager.connectionRegistry.register(zip, server)
            server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
            server.initializeDiagramSession(InitializeDiagramSessionParameters(treeId, kinds)).get(60, TimeUnit.SECONDS)
        }
        // The diagram type is used as the element type, and container defaults to "root".
        send(treeId, CreateNodeOperation(diagramType, container))
        // The view just created is the last child of the viewpoint, and its tree id is the diagram
        // id used in the view's client id.
        return id("gvtree", state("gvtree").viewpoint.children.last() as UView)
    }

    private fun openGeneralView(): List<Any> {
        diagramId = openView("v2-diagram")
        gvId = "$zip#$diagramId#gv.v2-diagram"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(gvId, kinds)).get(60, TimeUnit.SECONDS)
        return send(gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
    }

    /** Creates a node of [semanticTypeId] on the General View; returns the node's id. */
    private fun createNode(semanticTypeId: String, x: Double = 40.0, y: Double = 40.0): String {
        // The diagram id is the container, so the node is placed directly on the view at (x, y).
        val op = CreateNodeOperation("node:as_rect", GraphUtil.point(x, y), diagramId, mapOf("semanticTypeId" to semanticTypeId))
        // Exactly one response with exactly one related id is expected, and that id is the new
        // node's notation id.
        return send(gvId, op).filterIsInstance<OperationResponseAction>().single().relatedElementIds.single()
    }

    private fun semanticOf(nodeId: String) = state("gv").modelIndex.getModelByNotation(nodeId).get()

    /** Creates an element of [semanticTypeId] from the model tree's menu; returns its id. */
    private fun createInTree(semanticTypeId: String): String {
        // The first indexed Namespace in the tree is the container for elements created from the
        // tree.
        val namespace = id("gvtree", state("gvtree").modelIndex.getAllModels().first { it.eClass().name == "Namespace" })
        val args = mapOf("semanticTypeId" to semanticTypeId, "semanticOrNotation" to "semantic")
        val op = CreateNodeOperation("node:as_rect", GraphUtil.point(10.0, 10.0), namespace, args)
        return send(treeId, op).filterIsInstance<OperationResponseAction>().single().relatedElementIds.single()
    }

    private fun properties(semanticId: String, clientId: String = gvId): Map<*, *> {
        // The element_property context action returns its properties as a JSON string under
        // "data", which is parsed into a Map.
        val args = send(clientId, RequestContextActions("element_property", EditorContext(listOf(semanticId))))
            .filterIsInstance<SetContextActions>().single().args
        return ObjectMapper().readValue(args["data"], Map::class.java)
    }

    @Test
    fun generalViewOpensWithModelAndPalette() {
        val model = openGeneralView()
        val palette = send(gvId, RequestContextActions("tool-palette", EditorContext()))

        // Either a SetModelAction or a RequestBoundsAction counts as the model having arrived.
        assertTrue(model.any { it is SetModelAction || it is RequestBoundsAction }, model.toString())
        assertTrue(palette.filterIsInstance<SetContextActions>().any { it.actions.isNotEmpty() }, palette.toString())
    }

    @Test
    fun partDroppedFromTheTreeGetsItsNodeOnTheView() {
        openGeneralView()
        val part = createInTree("sysml2_Systems-Parts-PartUsage")
        // The part is dropped by its tree id onto the diagram at (100, 100).
        val dropped = send(gvId, CreateElementByRefOperation(diagramId, part, GraphUtil.point(100.0, 100.0), mapOf()))

        val nodeId = dropped.filterIsInstance<OperationResponseAction>().single().relatedElementIds.single()
        assertEquals(part, (semanticOf(nodeId) as PartUsage).elementId)
        val node = state("gv").modelIndex.getNotation(nodeId).get()
        // Walks up the containers from the new node to the first UView, whose id must be this
        // view's diagram id.
        assertEquals(diagramId, id("gv", generateSequence(node.eContainer()) { it.eContainer() }.first { it is UView }))
    }

    @Test
    fun partShowsItsNameAndAnEditOfThatNameRenamesIt() {
        openGeneralView()
        val node = createNode("sysml2_Systems-Parts-PartUsage")
        val part = semanticOf(node) as PartUsage
        val nameLabel = state("gv").modelIndex.getNotation(node).get()
            .eAllContents().asSequence().filterIsInstance<ULabel>().single { it.gModelType == "label:as_heading" }

        // The edit is addressed to the label's notation id, yet it changes the part's
        // declaredName.
        send(gvId, ApplyLabelEditOperation(id("gv", nameLabel), "Vehicle"))

        assertEquals("Vehicle", part.declaredName)
    }

    @Test
    fun createRelationshipFromTheContextMenuDrawsItsEdge() {
        openGeneralView()
        val vehicle = id("gv", semanticOf(createNode("sysml2_Systems-Parts-PartDefinition")))
        val engine = id("gv", semanticOf(createNode("sysml2_Systems-Parts-PartDefinition")))
        // The relationship is a Subclassification, created in the outward direction from vehicle
        // to engine.
        val args = mapOf("semanticTypeId" to "sysml2_Core-Classifiers-Subclassification", "direction" to "outward")

        val response = send(gvId, CreateEdgeOperation("edge:as_edge", vehicle, engine, args)).filterIsInstance<OperationResponseAction>().single()

        val edge = state("gv").modelIndex.getNotation(response.relatedElementIds.single()).get() as UEdge
        assertTrue(state("gv").modelIndex.getModelByNotation(id("gv", edge)).get() is Subclassification)
    }

    @Test
    fun propertyViewReadsBackTypeAndMultiplicityAndSetsARequirementText() {
        openGeneralView()
        val part = id("gv", semanticOf(createNode("sysml2_Systems-Parts-PartUsage")))
        val type = id("gv", semanticOf(createNode("sysml2_Systems-Parts-PartDefinition")))
        val requirement = createInTree("sysml2_Systems-Requirements-RequirementUsage")

        // A label-edit id of the form "<element>*<property>" sets that property. List values are
        // JSON arrays (ids for type, strings for text), and multiplicity is a plain string.
        send(gvId, ApplyLabelEditOperation("$part*type", "[\"$type\"]"))
        send(gvId, ApplyLabelEditOperation("$part*multiplicity", "0..*"))
        send(gvId, ApplyLabelEditOperation("$requirement*text", "[\"The car shall stop.\"]"))

        val read = properties(part)
        // The type comes back as a list of maps, each with a "value" holding the type's id.
        assertEquals(listOf(type), (read["type"] as List<*>).map { (it as Map<*, *>)["value"] })
        assertEquals("0..*", read["multiplicity"])
        assertEquals(listOf("The car shall stop."), (state("gv").modelIndex.getModel(requirement).get() as RequirementUsage).text)
        assertEquals(listOf("The car shall stop."), properties(requirement)["text"])
    }

    @Test
    fun propertyViewExposesAPartInAViewWithoutMovingThePart() {
        openGeneralView()
        val view = semanticOf(createNode("sysml2_Systems-Views-ViewUsage")) as ViewUsage
        val part = state("gv").modelIndex.getModel(createInTree("sysml2_Systems-Parts-PartUsage")).get() as PartUsage
        val owner = part.owningNamespace

        // exposedElement is set from a JSON array of element ids.
        send(gvId, ApplyLabelEditOperation("${id("gv", view)}*exposedElement", "[\"${id("gv", part)}\"]"))

        // The owner stays the same, so exposing the part adds a reference and does not take over
        // ownership.
        assertEquals(owner, part.owningNamespace)
        assertEquals(listOf(part), view.exposedElement)
    }

    @Test
    fun propertyViewMakesAnActionATransitionEffectWithoutMovingTheAction() {
        openGeneralView()
        // The two states are created at x 40 and 300, both at the default y of 40.
        val (off, on) = listOf(40.0, 300.0).map { id("gv", semanticOf(createNode("sysml2_Systems-States-StateUsage", it))) }
        val args = mapOf("semanticTypeId" to "sysml2_Systems-States-TransitionUsage")
        val edge = send(gvId, CreateEdgeOperation("edge:as_edge", off, on, args)).filterIsInstance<OperationResponseAction>().single()
        val transition = semanticOf(edge.relatedElementIds.single()) as TransitionUsage
        val action = state("gv").modelIndex.getModel(createInTree("sysml2_Systems-Actions-ActionUsage")).get() as ActionUsage
        val owner = action.owningNamespace

        send(gvId, ApplyLabelEditOperation("${id("gv", transition)}*effectAction", "[\"${id("gv", action)}\"]"))

        assertEquals(owner, action.owningNamespace)
        assertEquals(listOf(action), transition.effectAction)
    }

    @Test
    fun propertyViewSetsTheLibraryTypesItsTypeTreeOffersAndTheyReopen() {
        openGeneralView()
        val part = id("gv", semanticOf(createNode("sysml2_Systems-Parts-PartUsage")))
        val attribute = createInTree("sysml2_Systems-Attributes-AttributeUsage")
        // For each element, this requests its settable type tree, picks the child of "Standard
        // Libraries" labelled "Part" or "Real", applies that value as the type and keeps it in the
        // map as element → type id.
        val typed = mapOf(part to "Part", attribute to "Real").mapValues { (element, typeName) ->
            val tree = send(gvId, RequestContextActions("element_property_settableTree", EditorContext(listOf("$element*type"))))
                .filterIsInstance<SetContextActions>().single().args["data"]
            // findParents("label") returns every JSON object that has a label, and single keeps
            // the one labelled "Standard Libraries".
            val library = ObjectMapper().readTree(tree).findParents("label").single { it["label"].asText() == "Standard Libraries" }
            val offered = library["children"].single { it["label"].asText() == typeName }["value"].asText()
            send(gvId, ApplyLabelEditOperation("$element*type", "[\"$offered\"]"))
            offered
        }
        typed.forEach { (element, type) -> assertEquals(listOf(type), (properties(element)["type"] as List<*>).map { (it as Map<*, *>)["value"] }) }
        // The save must succeed, because the reopened project below is read back from the zip.
        assertTrue(send(gvId, SaveModelAction()).filterIsInstance<SaveModelResultAction>().single().isSuccess)

        ServerManager.projectSessionManager.disposeProjectSession(ServerManager.projectMappingManager.findProjectIdByPath(zip)!!)
        server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
        // Renaming the session to "gv2" opens a fresh diagram session on the reloaded project
        // instead of reusing "gv".
        val reopenedId = gvId.replace("#gv.", "#gv2.")
        server.initializeDiagramSession(InitializeDiagramSessionParameters(reopenedId, kinds)).get(60, TimeUnit.SECONDS)
        typed.forEach { (element, type) ->
            assertEquals(listOf(type), (properties(element, reopenedId)["type"] as List<*>).map { (it as Map<*, *>)["value"] })
            val typings = (state("gv2").modelIndex.getModel(element).get() as Feature).ownedRelationship.filterIsInstance<FeatureTyping>()
            // After the reload, each element holds exactly one FeatureTyping.
            assertEquals(1, typings.size)
        }
    }

    @Test
    fun itemFlowBetweenPinsIsWrittenFromPinToPinInTheModelText() {
        openGeneralView()
        val brew = createInTree("sysml2_Systems-Actions-ActionUsage")
        // The action flow view is made inside brew, and its diagram frame is the container for the
        // nodes below.
        val flowViewId = openView("v2-action-flow-view", brew)
        val afId = "$zip#$flowViewId#af.v2-action-flow-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(afId, kinds)).get(60, TimeUnit.SECONDS)
        send(afId, RequestModelAction(mapOf("diagramType" to "v2-action-flow-view")))
        val frame = state("af").getRootByDiagramId(flowViewId).eAllContents().asSequence().filterIsInstance<GNode>().single { it.type == "node:as_diagram" }
        // Creates a node or port, then renames its semantic element through the
        // "<id>*declaredName" edit, and returns the notation id.
        fun create(type: String, semanticTypeId: String, container: String, name: String): String {
            val op = CreateNodeOperation(type, GraphUtil.point(40.0, 40.0), container, mapOf("semanticTypeId" to semanticTypeId))
            val node = send(afId, op).filterIsInstance<OperationResponseAction>().single().relatedElementIds.single()
            send(afId, ApplyLabelEditOperation("${id("af", state("af").modelIndex.getModelByNotation(node).get())}*declaredName", name))
            return node
        }
        send(treeId, ApplyLabelEditOperation("$brew*declaredName", "brew"))
        val heat = create("node:as_rect", "sysml2_Systems-Actions-ActionUsage", frame.id, "heat water")
        val stir = create("node:as_rect", "sysml2_Systems-Actions-ActionUsage", frame.id, "stir")
        // The pins use the action nodes' ids as containers: an out item on "heat water" and an in
        // item on "stir".
        val hotWater = create("port:as_rect", "sysml2_Systems-Items-ItemUsage_out", heat, "hotWater")
        val water = create("port:as_rect", "sysml2_Systems-Items-ItemUsage_in", stir, "water")

        send(afId, CreateEdgeOperation("edge:as_edge", hotWater, water, mapOf("semanticTypeId" to "sysml2_Systems-Flows-FlowUsage")))

        val namespace = state("af").modelIndex.getAllModels().first { it.eClass().name == "Namespace" }
        // The whole namespace is serialized to SysML text, and the flow is checked in that text.
        val text = ParrotProjectEventProcessor.createSysMLElementSerializer().doSwitch(namespace)
        // The expected text names both ends by qualified path, and the name containing a space is
        // quoted.
        assertTrue(text.contains(" from brew::'heat water'.hotWater to brew::stir.water;"), text)
    }

    @Test
    fun requirementsTableListsTheRequirementsOfItsNamespace() {
        openGeneralView()
        // Two requirement usages and one requirement definition are made in the namespace.
        val requirements = listOf("RequirementUsage", "RequirementUsage", "RequirementDefinition")
            .map { createInTree("sysml2_Systems-Requirements-$it") }
        val tableId = openView("v2-req-view")
        val context = EditorContext(emptyList(), null, mapOf("tablediagramid" to tableId, "size" to "50"))

        val table = send(treeId, RequestContextActions("tablediagram-data", context)).filterIsInstance<SetContextActions>().single().args

        // Each row's "id" is read, and containsAll allows the table to hold other rows as well.
        val rows = ObjectMapper().readValue(table["data"], List::class.java).map { (it as Map<*, *>)["id"] }
        assertTrue(rows.containsAll(requirements), "$requirements in $rows")
    }

    /**
     * Takes the newest root from either action type and returns every node:as_rect GNode in it.
     */
    private fun rects(actions: List<Any>): List<GNode> {
        val root = actions.mapNotNull { (it as? SetModelAction)?.newRoot ?: (it as? RequestBoundsAction)?.newRoot }.last()
        return root.eAllContents().asSequence().filterIsInstance<GNode>().filter { it.type == "node:as_rect" }.toList()
    }

    @Test
    fun graphvizDotLayoutMovesFourNodesApartAndSavesThem() {
        openGeneralView()
        // The first three boxes overlap at 120×60; for example (40, 60) and (60, 80) overlap
        // because 40 + 120 > 60 and 60 + 60 > 80. So the layout has to move them.
        val sent = listOf(40.0 to 60.0, 60.0 to 80.0, 80.0 to 100.0, 300.0 to 60.0)
        sent.forEach { (x, y) -> createNode("sysml2_Systems-Parts-PartDefinition", x, y) }
        // The sizes a web client computes and sends back for the nodes, which the layout reads.
        val model = send(gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
        // The revision of the last RequestBoundsAction is echoed back so that the computed bounds
        // apply to that model.
        val revision = model.filterIsInstance<RequestBoundsAction>().last().newRoot.revision
        send(gvId, ComputedBoundsAction(rects(model).map {
            ElementAndBounds().apply { elementId = it.id; newSize = GraphUtil.dimension(120.0, 60.0) }
        }, revision))
        send(gvId, LayoutOperationExtension().apply { putArgs("algorithmId", "GraphvizDot") })
        assertTrue(send(gvId, SaveModelAction()).filterIsInstance<SaveModelResultAction>().single().isSuccess)

        // Reopened from the saved project, the nodes stand where dot put them.
        ServerManager.projectSessionManager.disposeProjectSession(ServerManager.projectMappingManager.findProjectIdByPath(zip)!!)
        server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
        val reopenedId = gvId.replace("#gv.", "#gv2.")
        server.initializeDiagramSession(InitializeDiagramSessionParameters(reopenedId, kinds)).get(60, TimeUnit.SECONDS)
        val placed = rects(send(reopenedId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))).map { it.position.x to it.position.y }
        assertEquals(4, placed.size)
        // After the layout, no node may still sit at any of its creation positions.
        assertTrue(placed.none { it in sent }, placed.toString())
        // Two boxes are apart when one lies wholly left of, right of, above or below the other.
        // For example, (0, 0) and (120, 0) pass because 0 + 120 <= 120.
        val apart = placed.indices.all { i -> placed.indices.all { j ->
            i == j || placed[i].let { (x, y) -> placed[j].let { (u, v) -> x + 120 <= u || u + 120 <= x || y + 60 <= v || v + 60 <= y } }
        } }
        assertTrue(apart, placed.toString())
    }
}
