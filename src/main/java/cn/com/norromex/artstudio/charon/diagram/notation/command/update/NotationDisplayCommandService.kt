package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * Service for creating EMF commands that modify the display of notation elements.
 */
interface NotationDisplayCommandService {
    /**
     * Creates an EMF command to change the display of a notation element.
     *
     * @param notationId The identifier of the notation element to update
     * @param semantic The semantic element represented by the notation element
     * @param updateType The kind of display update to perform
     * @param editText Optional edit text for the update
     * @return An EMF Command that when executed, modifies the notation element; never null
     * @param stereotypeText Optional stereotype text for the update
     */
    fun createDisplayCommand(
        notationId: String,
        semantic: EObject,
        updateType: UpdateType,
        editText: String? = null,
        stereotypeText: String? = null
    ): Command
}
