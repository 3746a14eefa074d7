package cn.com.norromex.artstudio.charon.layout

import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GEdge
import cn.com.norromex.artstudio.charon.glsp.graph.GGraph
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GLayouting
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.GPort
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.eclipse.elk.core.IGraphLayoutEngine
import org.eclipse.elk.core.RecursiveGraphLayoutEngine
import org.eclipse.elk.core.data.ILayoutMetaDataProvider
import org.eclipse.elk.core.data.LayoutMetaDataService
import org.eclipse.elk.core.util.BasicProgressMonitor
import org.eclipse.elk.graph.ElkConnectableShape
import org.eclipse.elk.graph.ElkEdge
import org.eclipse.elk.graph.ElkGraphElement
import org.eclipse.elk.graph.ElkGraphFactory
import org.eclipse.elk.graph.ElkLabel
import org.eclipse.elk.graph.ElkNode
import org.eclipse.elk.graph.ElkPort
import org.eclipse.elk.graph.ElkShape
import org.eclipse.elk.graph.util.ElkGraphUtil

/**
 * Lays out a GModel graph with ELK: the graph is turned into an ELK graph, the engine runs on it,
 * and the positions, sizes and edge routes it computes are written back to the GModel elements.
 * Each ELK element gets the options its configurator holds for the GModel element's type.
 */
abstract class ElkLayoutEngine {

    /**
     * The GModel → ELK mapping of one layout run.
     */
    class LayoutContext(val configurator: GLSPLayoutConfigurator?) {
        lateinit var elkGraph: ElkNode
        val parentMap: MutableMap<GModelElement, GModelElement> = mutableMapOf()
        val shapeMap: MutableMap<GModelElement, ElkShape> = mutableMapOf()
        val edgeMap: MutableMap<GEdge, ElkEdge> = mutableMapOf()
    }

    /**
     * Makes the algorithms of the given providers known to ELK by their ids.
     */
    fun initialize(vararg providers: ILayoutMetaDataProvider) {
        LayoutMetaDataService.getInstance().registerLayoutMetaDataProviders(*providers)
    }

    /**
     * The engine that runs the layout; the default picks each node's algorithm by its options.
     */
    open fun getEngine(): IGraphLayoutEngine = RecursiveGraphLayoutEngine()

    open fun layout(graph: GGraph, configurator: GLSPLayoutConfigurator?) {
        val context = LayoutContext(configurator)
        context.elkGraph = ElkGraphUtil.createGraph().also { it.identifier = graph.id }
        processChildren(graph, context.elkGraph, context)
        connectEdges(context)
        configure(context.elkGraph, graph, context)
        context.shapeMap.forEach { (element, shape) -> configure(shape, element, context) }
        context.edgeMap.forEach { (edge, elkEdge) -> configure(elkEdge, edge, context) }
        getEngine().layout(context.elkGraph, BasicProgressMonitor())
        transferLayout(context)
    }

    /**
     * Creates the ELK elements for the children of [sParent] under [elkParent], recursively.
     *
     * @return the number of ELK elements created
     */
    protected open fun processChildren(
        sParent: GModelElement, elkParent: ElkGraphElement, context: LayoutContext
    ): Int {
        var count = 0
        sParent.children?.forEach { schild ->
            context.parentMap[schild] = sParent
            var elkChild: ElkGraphElement = elkParent
            if (shouldInclude(schild, sParent, elkParent, context)) {
                when (schild) {
                    is GNode -> createNode(schild)?.also {
                        if (elkParent is ElkNode) it.parent = elkParent
                        context.shapeMap[schild] = it
                    }
                    is GPort -> createPort(schild).also {
                        if (elkParent is ElkNode) it.parent = elkParent
                        context.shapeMap[schild] = it
                    }
                    is GEdge -> createEdge(schild).also { context.edgeMap[schild] = it }
                    is GLabel -> createLabel(schild).also {
                        it.parent = elkParent
                        context.shapeMap[schild] = it
                    }
                    else -> null
                }?.let {
                    elkChild = it
                    count++
                }
            }
            count += processChildren(schild, elkChild, context)
        }
        return count
    }

    /**
     * Nodes, ports, edges and labels take part in the layout.
     */
    protected open fun shouldInclude(
        element: GModelElement, sParent: GModelElement, elkParent: ElkGraphElement, context: LayoutContext
    ): Boolean = element is GNode || element is GPort || element is GEdge || element is GLabel

    open fun createNode(snode: GNode): ElkNode? =
        ElkGraphFactory.eINSTANCE.createElkNode().also { applyBounds(it, snode) }

    protected open fun createPort(sport: GPort): ElkPort =
        ElkGraphFactory.eINSTANCE.createElkPort().also { applyBounds(it, sport) }

    /**
     * The edge is connected once every shape exists, see [connectEdges].
     */
    protected open fun createEdge(sedge: GEdge): ElkEdge =
        ElkGraphFactory.eINSTANCE.createElkEdge().also { it.identifier = sedge.id }

    protected open fun createLabel(slabel: GLabel): ElkLabel =
        ElkGraphFactory.eINSTANCE.createElkLabel().also {
            it.text = slabel.text
            applyBounds(it, slabel)
        }

    /**
     * A child placed by its parent's client-side layout keeps its current bounds, so the parent's
     * size takes it into account as it is.
     */
    protected open fun handleClientLayout(
        sElement: GBoundsAware, sParent: GLayouting, elkParent: ElkGraphElement, context: LayoutContext
    ) {
        if (sParent.layout.isNullOrBlank()) return
        val shape = context.shapeMap[sElement as? GModelElement ?: return] ?: return
        applyBounds(shape, sElement)
    }

    private fun applyBounds(shape: ElkShape, element: GBoundsAware) {
        (element as? GModelElement)?.id?.let { shape.identifier = it }
        element.position?.let { shape.setLocation(it.x, it.y) }
        element.size?.let { shape.setDimensions(it.width, it.height) }
    }

    private fun configure(elkElement: ElkGraphElement, element: GModelElement, context: LayoutContext) {
        context.configurator?.let { elkElement.copyProperties(it.getPropertiesByType(element.type)) }
    }

    /**
     * Joins each edge to the shapes its source and target ids name; an edge whose ends are not
     * both in the layout is left out of it.
     */
    private fun connectEdges(context: LayoutContext) {
        val shapesById = context.shapeMap.entries.associate { it.key.id to it.value }
        context.edgeMap.entries.removeIf { (sedge, elkEdge) ->
            val source = shapesById[sedge.sourceId] as? ElkConnectableShape
            val target = shapesById[sedge.targetId] as? ElkConnectableShape
            if (source == null || target == null) return@removeIf true
            elkEdge.sources.add(source)
            elkEdge.targets.add(target)
            ElkGraphUtil.updateContainment(elkEdge)
            false
        }
    }

    /**
     * Writes the computed bounds and edge routes (start point, bend points, end point) back.
     */
    private fun transferLayout(context: LayoutContext) {
        context.shapeMap.forEach { (element, shape) ->
            if (element is GBoundsAware) {
                element.position = GraphUtil.point(shape.x, shape.y)
                element.size = GraphUtil.dimension(shape.width, shape.height)
            }
        }
        context.edgeMap.forEach { (sedge, elkEdge) ->
            val section = elkEdge.sections.firstOrNull() ?: return@forEach
            val inner = absoluteLocation(elkEdge.containingNode)
            val outer = absoluteLocation(context.parentMap[sedge]?.let { context.shapeMap[it] } as? ElkNode)
            val dx = inner.first - outer.first
            val dy = inner.second - outer.second
            sedge.routingPoints.clear()
            sedge.routingPoints.add(GraphUtil.point(section.startX + dx, section.startY + dy))
            section.bendPoints.forEach { sedge.routingPoints.add(GraphUtil.point(it.x + dx, it.y + dy)) }
            sedge.routingPoints.add(GraphUtil.point(section.endX + dx, section.endY + dy))
        }
    }

    private fun absoluteLocation(node: ElkNode?): Pair<Double, Double> {
        var x = 0.0
        var y = 0.0
        var current = node
        while (current != null && current.parent != null) {
            x += current.x
            y += current.y
            current = current.parent
        }
        return x to y
    }
}
