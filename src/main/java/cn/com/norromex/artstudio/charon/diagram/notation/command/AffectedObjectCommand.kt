/*
 * Groups commands into a compound whose affected objects are the given EObjects plus the UViews
 * collected in uViews, and which reports itself executable whatever its children say.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.diagram.notation.UView
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/**
 * AffectedObjectCommand 用于将影响到的对象添加到命令中
 */
class AffectedObjectCommand(val eObjects: List<EObject>) : CompoundCommand() {

    val uViews = mutableListOf<UView>()

    constructor(eObject: EObject?) : this(listOfNotNull(eObject))

    val affectedUView: List<UView> get() = uViews
    /**
     * The semantic objects come first, then the views, each in list order.
     */
    override fun getAffectedObjects(): Collection<*> = eObjects + uViews

    fun append(commands: List<Command>) {
        commands.forEach(::append)
    }

    override fun canExecute() = true
}
