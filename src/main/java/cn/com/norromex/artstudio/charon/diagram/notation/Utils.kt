/*
 * Shared notation helpers that snap points onto a 10 by 10 grid, merge optional EMF commands and
 * show or hide a compartment. setCompartmentVisible chains two SimpleCommand steps in one
 * CompoundCommand, so a compartment and its paired separator change together.
 */
package cn.com.norromex.artstudio.charon.diagram.notation

import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentSeparatorSupport
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

const val GRID_X = 10.0
const val GRID_Y = 10.0

fun compoundCommandOf(vararg commands: Command?): CompoundCommand {
    val compoundCommand = CompoundCommand()
    // Null entries are dropped, so no arguments or only nulls give an empty compound command.
    commands.forEach { command ->
        command?.let { compoundCommand.append(it) }
    }
    return compoundCommand
}

fun snap(originalPoint: GPoint): GPoint {
    // 将 x 和 y 坐标对齐到最接近的网格点
    val snappedX = Math.round(originalPoint.x / GRID_X) * GRID_X
    // Math.round rounds halves upward: x 14.9 gives 10, x 15 gives 20 and x -15 gives -10.
    val snappedY = Math.round(originalPoint.y / GRID_Y) * GRID_Y

    // 返回新的 GPoint 对象
    return GraphUtil.point(snappedX, snappedY)
}

fun snap(originalPoint: Optional<GPoint>): Optional<GPoint> {
    return originalPoint.map { snap(it) }
}

/**
 * Sets the visibility of a [UCompartment] and its paired separator (if exists).
 *
 * Delegates to [CompartmentSeparatorSupport] to find the paired separator and wraps
 * both changes into a single [org.eclipse.emf.common.command.CompoundCommand].
 */
fun setCompartmentVisible(compartment: UCompartment, visible: Boolean): Command {
    val compoundCommand = CompoundCommand()

    // Visibility is stored in args as the number 1 or 0, not as a Boolean.
    val visibleValue = if (visible) 1 else 0
    compoundCommand.append(SimpleCommand(compartment) { comp ->
        if (comp is UCompartment) {
            // If the compartment has no args map, nothing is written.
            comp.args?.put("visible", visibleValue)
        }
    })

    // A null container is passed when the compartment's container is not a UContainable.
    val pairedSep = CompartmentSeparatorSupport.findPairedSeparator(
        compartment.eContainer() as? UContainable,
        compartment
    )
    if (pairedSep != null) {
        // The separator is changed only if it is a ULabel.
        compoundCommand.append(SimpleCommand(pairedSep) { sep ->
            if (sep is ULabel) {
                sep.args?.put("visible", visibleValue)
            }
        })
    }

    return compoundCommand
}
