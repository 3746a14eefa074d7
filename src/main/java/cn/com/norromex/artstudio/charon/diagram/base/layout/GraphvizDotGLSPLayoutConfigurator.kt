/*
 * Supplies the options for the Graphviz dot layout, keyed by type strings such as "as_graph" and
 * "node:as_diagram". The init block fills them when the object is built, and
 * GraphvizDotLayoutEngine creates one as its configurator. Each option passes through configure,
 * which writes it onto the holder that configureByType returns for that key.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import java.util.EnumSet
import org.eclipse.elk.alg.graphviz.layouter.DotOptions
import org.eclipse.elk.core.math.ElkPadding
import org.eclipse.elk.core.options.CoreOptions
import org.eclipse.elk.core.options.Direction
import org.eclipse.elk.core.options.EdgeRouting
import org.eclipse.elk.core.options.HierarchyHandling
import org.eclipse.elk.core.options.SizeConstraint
import org.eclipse.elk.graph.properties.IProperty

class GraphvizDotGLSPLayoutConfigurator : GLSPLayoutConfigurator() {

    init {
        // Only "as_graph" and "node:as_diagram" name an algorithm here. "node:as_rect" and
        // "comp:as_freeform" get hierarchy, routing and spacing options but no algorithm.
        configure("as_graph", CoreOptions.ALGORITHM, "org.eclipse.elk.graphviz.dot")
        configure("as_graph", DotOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        configure("as_graph", DotOptions.PADDING, ElkPadding(0.0))

        configure("node:as_diagram", CoreOptions.ALGORITHM, "org.eclipse.elk.graphviz.dot")
        configure("node:as_diagram", DotOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        configure("node:as_diagram", DotOptions.EDGE_ROUTING, EdgeRouting.SPLINES)
        configure("node:as_diagram", DotOptions.PADDING, ElkPadding(20.0))
        configure("node:as_diagram", DotOptions.SPACING_NODE_NODE, 30.0)
        configure(
            "node:as_diagram",
            CoreOptions.NODE_SIZE_CONSTRAINTS, EnumSet.of(SizeConstraint.NODE_LABELS, SizeConstraint.MINIMUM_SIZE)
        )

        configure("node:as_rect", DotOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        configure("node:as_rect", DotOptions.EDGE_ROUTING, EdgeRouting.SPLINES)
        configure("node:as_rect", DotOptions.PADDING, ElkPadding(20.0))
        configure("node:as_rect", DotOptions.SPACING_NODE_NODE, 30.0)
        // Only "node:as_rect" gets a direction. The other keys keep the algorithm's default
        // direction.
        configure("node:as_rect", DotOptions.DIRECTION, Direction.LEFT)

        configure("comp:as_freeform", DotOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        configure("comp:as_freeform", DotOptions.EDGE_ROUTING, EdgeRouting.SPLINES)
    }

    /**
     * The `in T` bound lets the compiler reject a value the property can't hold, such as a Double
     * for HIERARCHY_HANDLING.
     */
    private fun <T> configure(type: String, property: IProperty<in T>, value: T) {
        configureByType(type).setProperty(property, value)
    }
}
