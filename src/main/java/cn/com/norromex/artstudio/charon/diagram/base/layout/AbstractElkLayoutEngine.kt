/*
 * Lays out a diagram with ELK and writes the resulting positions, sizes and edge bend points back
 * into the notation model. The no-argument layout() finds the first "node:as_diagram" child of the
 * root for diagramId, sets its current size as the minimum size for that node type, and lays it
 * out. layout(element) arranges flat copies of the direct children (of a "comp:as_freeform" child
 * when one exists) in a temporary graph, so nested content is not rearranged. The results are then
 * copied into notation elements found through the model index. Subclasses supply the configurator,
 * metadata provider and layout provider.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GEdge
import cn.com.norromex.artstudio.charon.glsp.graph.GGraph
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GLayouting
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.GPort
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.layout.ElkLayoutEngine
import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import com.google.inject.Inject
import org.eclipse.elk.core.IGraphLayoutEngine
import org.eclipse.elk.core.data.ILayoutMetaDataProvider
import org.eclipse.elk.core.math.ElkMargin
import org.eclipse.elk.core.math.ElkPadding
import org.eclipse.elk.core.math.KVector
import org.eclipse.elk.core.math.KVectorChain
import org.eclipse.elk.core.options.CoreOptions
import org.eclipse.elk.graph.ElkGraphElement
import org.eclipse.elk.graph.ElkNode
import org.eclipse.elk.graph.util.ElkReflect
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * A base class for ELK based layout engines that write the layout result back into the notation model.
 */
abstract class AbstractElkLayoutEngine(
) : ElkLayoutEngine(),LayoutEngineExtension {

    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    lateinit var state: ModelState

    /**
     * Reads the index from state on every call, so state is only touched after injection and the
     * current model index is always used.
     */
    val index: () -> ModelIndex = { state.modelIndex }

    /**
     * The layout configurator.
     */
    abstract val configurator: GLSPLayoutConfigurator

    /**
     * The layout metadata provider.
     */
    abstract val metaDataProvider: ILayoutMetaDataProvider

    abstract val layoutProvider: IGraphLayoutEngine

    override fun layout(gModelElement: GModelElement) {
        // A direct "comp:as_freeform" child takes precedence, so its children are laid out instead
        // of the element's own children.
        val realGModelOwner: GModelElement = (gModelElement.children
            .find { it.type == "comp:as_freeform" } ?: gModelElement)

        // Lay out flat copies of the direct children in a temporary graph
        val createTmpGGraph = GraphFactory.eINSTANCE.createGGraph().also {
            it.id = realGModelOwner.id
            it.type ="node:as_diagram"
        }
        realGModelOwner.children?.forEach {
            // The copies are detached from the live model, so ELK can write bounds into them
            // freely; clearing their children turns each one into a leaf for the layout.
            val od= EcoreUtil.copy(it as EObject) as GModelElement
            od.children.clear()
            createTmpGGraph.children.add(od)
        }

        initialize(metaDataProvider)

        this.layout(createTmpGGraph, configurator)

        // Only the top-level copies are written back, since their children were cleared before the
        // layout.
        createTmpGGraph.children?.forEach(::updateNotationPositions)
    }

    override fun layout() {
        // Does nothing when there is no root for this diagram or the root is not a GGraph.
        val root = state.getRootByDiagramId(diagramId) as? GGraph ?: return
        // We only want to run the layout engine for the inner diagrams (type 'node:as_diagram').
        val diagramNode = root.children?.firstOrNull { it.type == "node:as_diagram" }
        if (diagramNode != null) {
            // Runs before the layout so that the diagram node is not shrunk below its current
            // width and height.
            configureDiagramSize(diagramNode)
            layout(diagramNode)
        }
    }

    override fun getEngine(): IGraphLayoutEngine {
        // ElkPadding, ElkMargin and KVectorChain values are cloned as new instances, while
        // ArrayList and every other value is returned unchanged, so list-valued properties are
        // shared between an original and its clone.
        val cf = ElkReflect.CloneFunction { o ->
            when (o) {
                is ElkPadding -> ElkPadding(o)
                is ElkMargin -> ElkMargin(o)
                is ArrayList<*> -> o
                is KVectorChain -> KVectorChain(o)
                else -> o
            }
        }
        // The registrations repeat on each getEngine call and tell ElkReflect how to create and
        // clone these property value types.
        ElkReflect.register(ElkPadding::class.java, { ElkPadding() }, cf)
        ElkReflect.register(ElkMargin::class.java, { ElkMargin() }, cf)
        ElkReflect.register(KVectorChain::class.java, { KVectorChain() }, cf)
        ElkReflect.register(ArrayList::class.java, { ArrayList<Any>() }, cf)
        return layoutProvider
    }

    /**
     * Heading, node-header and separator nodes get no ELK node, and processChildren then skips
     * them together with their descendants.
     */
    override fun createNode(snode: GNode): ElkNode? =
        if (snode.type == "node:diagram_heading" ||
            snode.type == "node:as_diagram_heading" ||
            snode.type == "comp:as_node_header" ||
            snode.type == "as_separator")
            null
        else super.createNode(snode)

    override fun processChildren(
        sParent: GModelElement, elkParent: ElkGraphElement, context: ElkLayoutEngine.LayoutContext
    ): Int {
        // Counts the ELK elements created in this subtree, and the caller uses a nonzero result to
        // decide whether to apply client layout.
        var count = 0
        sParent.children?.forEach { schild ->
            context.parentMap[schild] = sParent
            // Children rejected by shouldInclude, or of any other type, produce no ELK element,
            // but their children are still processed.
            val elkEl = if (shouldInclude(schild, sParent, elkParent, context)) when (schild) {
                // Excluded nodes are skipped together with their children
                is GNode -> (createNode(schild) ?: return@forEach).apply {
                    // Nodes and ports are parented and counted only under an ELK node; under any
                    // other ELK element they are mapped but not counted.
                    if (elkParent is ElkNode) {
                        setParent(elkParent)
                        count++
                    }
                    context.shapeMap[schild] = this
                }

                is GPort -> createPort(schild).apply {
                    if (elkParent is ElkNode) {
                        setParent(elkParent)
                        count++
                    }
                    context.shapeMap[schild] = this
                }

                is GEdge -> createEdge(schild).also {
                    // Edges go into edgeMap instead of shapeMap and get no parent here.
                    count++
                    context.edgeMap[schild] = it
                }

                is GLabel -> createLabel(schild).also {
                    it.setParent(elkParent)
                    count++
                    context.shapeMap[schild] = it
                }

                else -> null
            } else null
            // Falls back to elkParent so that descendants of a skipped element attach to the
            // nearest ancestor that was created.
            val elkChild: ElkGraphElement = elkEl ?: elkParent
            val childCount = processChildren(schild, elkChild, context)

            count += childCount
            // Example: a bounds-aware child under a GLayouting parent whose subtree created 2 ELK
            // elements triggers handleClientLayout, while a child whose subtree created 0 does
            // not.
            if (childCount > 0 && sParent is GLayouting && schild is GBoundsAware) {
                handleClientLayout(schild, sParent, elkParent, context)
            }
        }
        return count
    }

    private fun configureDiagramSize(diagramNode: GModelElement) {
        // Elements without bounds leave the configured minimum size unchanged.
        if (diagramNode !is GBoundsAware) {
            return
        }

        // Changes the configurator's properties for the whole "node:as_diagram" type, and the
        // value stays in place for later layout runs.
        configurator.getPropertiesByType("node:as_diagram").setProperty(
            CoreOptions.NODE_SIZE_MINIMUM,
            KVector().set(diagramNode.size.width, diagramNode.size.height)
        )
    }

    /**
     * Update the notation position and bounds of the provided GModel element.
     */
    private fun updateNotationPositions(gModelElement: GModelElement) {
        // Elements without an id, or without a matching notation entry, are skipped.
        val elementId = gModelElement.id ?: return
        val notationElement = index().getNotation(elementId).orElse(null) as EObject? ?: return
        // Compartments are excluded, so their position and size are left as they are.
        if (gModelElement is GBoundsAware && notationElement is UNode && notationElement !is UCompartment) {
            // Copies the geometry so the notation does not share objects with the graph model.
            notationElement.position = gModelElement.position?.let { GraphUtil.copy(it) }
            notationElement.dimension = gModelElement.size?.let { GraphUtil.copy(it) }
        } else if (gModelElement is GEdge  &&notationElement is UEdge) {
            notationElement.bendPoints.clear()
            val points = gModelElement.routingPoints
            val numberOfPoints = points.size
            val skipSourcePoint = 1
            val skipTargetPoint = 1

            // The first and last routing points are treated as source and target anchors and
            // dropped. For example, 4 points give bend points 1 and 2, 2 points give none, and
            // with fewer than 2 points the cleared bend point list stays empty.
            if (numberOfPoints >= skipSourcePoint + skipTargetPoint) {
                points.subList(skipSourcePoint, numberOfPoints - skipTargetPoint)
                    .forEach { notationElement.bendPoints.add(GraphUtil.copy(it)) }
            }
            setRouterKind(notationElement)
        }
    }

    /**
     * Open so subclasses can choose another router kind; it runs after the bend points are
     * rewritten.
     */
    protected open fun setRouterKind(notationElement: UEdge) {
        notationElement.args["routerKind"] = "manhattan"
    }
}
