/*
 * Supplies the options for the ELK layered algorithm under the keys "as_graph", "node:as_diagram",
 * "node:as_rect" and "comp:as_freeform". They are all set once in the init block, and
 * LayeredLayoutEngine builds one of these as its configurator. Each option goes through configure,
 * which writes it onto the holder that configureByType returns for its key.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.layout.GLSPLayoutConfigurator
import java.util.EnumSet
import org.eclipse.elk.alg.layered.options.CycleBreakingStrategy
import org.eclipse.elk.alg.layered.options.FixedAlignment
import org.eclipse.elk.alg.layered.options.LayeredOptions
import org.eclipse.elk.alg.layered.options.LayeringStrategy
import org.eclipse.elk.core.math.ElkPadding
import org.eclipse.elk.core.options.CoreOptions
import org.eclipse.elk.core.options.HierarchyHandling
import org.eclipse.elk.core.options.NodeLabelPlacement
import org.eclipse.elk.core.options.SizeConstraint
import org.eclipse.elk.graph.properties.IProperty

class LayeredGLSPLayoutConfigurator : GLSPLayoutConfigurator() {

    init {
        configure("as_graph", LayeredOptions.NODE_PLACEMENT_BK_FIXED_ALIGNMENT, FixedAlignment.BALANCED)
        // SizeConstraint.fixed() is an empty set, so ELK keeps these node sizes as given rather
        // than resizing them.
        configure("as_graph", CoreOptions.NODE_SIZE_CONSTRAINTS, SizeConstraint.fixed())
        // INCLUDE_CHILDREN lays out nested children in the same run as their parent, instead of
        // one run per hierarchy level.
        configure("as_graph", LayeredOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        // Interactive layering and cycle breaking, together with semi-interactive crossing
        // minimization, take current node positions into account, so the existing arrangement
        // shapes the result. "node:as_diagram" repeats all three settings.
        configure("as_graph", LayeredOptions.LAYERING_STRATEGY, LayeringStrategy.INTERACTIVE)
        configure("as_graph", LayeredOptions.CYCLE_BREAKING_STRATEGY, CycleBreakingStrategy.INTERACTIVE)
        configure("as_graph", LayeredOptions.CROSSING_MINIMIZATION_SEMI_INTERACTIVE, true)
        configure("as_graph", LayeredOptions.PADDING, ElkPadding(0.0))

        // In this configurator, only "node:as_diagram" names an algorithm.
        configure(
            "node:as_diagram", CoreOptions.ALGORITHM, "org.eclipse.elk.layered"
        )
        configure("node:as_diagram", LayeredOptions.LAYERING_STRATEGY, LayeringStrategy.INTERACTIVE)
        configure("node:as_diagram", LayeredOptions.CYCLE_BREAKING_STRATEGY, CycleBreakingStrategy.INTERACTIVE)
        configure("node:as_diagram", LayeredOptions.CROSSING_MINIMIZATION_SEMI_INTERACTIVE, true)
        configure("node:as_diagram", CoreOptions.NODE_LABELS_PLACEMENT, NodeLabelPlacement.insideCenter())
        configure("node:as_diagram", LayeredOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        // Nodes may grow to fit their labels but stay at least their minimum size.
        configure(
            "node:as_diagram",
            CoreOptions.NODE_SIZE_CONSTRAINTS, EnumSet.of(SizeConstraint.NODE_LABELS, SizeConstraint.MINIMUM_SIZE)
        )
        configure("node:as_diagram", LayeredOptions.PADDING, ElkPadding(30.0))
        configure("node:as_diagram", LayeredOptions.SPACING_EDGE_NODE, 50.0)
        configure("node:as_diagram", LayeredOptions.SPACING_NODE_NODE_BETWEEN_LAYERS, 50.0)

        configure("node:as_rect", LayeredOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
        configure("node:as_rect", LayeredOptions.PADDING, ElkPadding(20.0))
        configure("node:as_rect", LayeredOptions.SPACING_NODE_NODE, 30.0)

        configure("comp:as_freeform", LayeredOptions.HIERARCHY_HANDLING, HierarchyHandling.INCLUDE_CHILDREN)
    }

    /**
     * The `in T` bound makes the compiler reject a value whose type the property can't hold.
     */
    private fun <T> configure(type: String, property: IProperty<in T>, value: T) {
        configureByType(type).setProperty(property, value)
    }
}
