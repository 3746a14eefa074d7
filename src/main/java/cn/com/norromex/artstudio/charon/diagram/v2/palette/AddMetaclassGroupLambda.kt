/*
 * Fills a palette group with thirty-three metaclass notation types by calling item once per type
 * on the PaletteGroupDefine it is handed. The object holds no state and implements
 * PaletteGroupDefineLambda, so all its effect is the sequence of item calls it makes on the
 * caller's group. Several of these types, such as stateType, requirementType and constraintType,
 * are also added by the narrower state and requirement groups. Those are separate call sites, so
 * editing this list does not change those groups.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.acceptType
import cn.com.norromex.artstudio.charon.diagram.notation.types.actionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.analysisType
import cn.com.norromex.artstudio.charon.diagram.notation.types.assertConstraintType
import cn.com.norromex.artstudio.charon.diagram.notation.types.assignType
import cn.com.norromex.artstudio.charon.diagram.notation.types.calcType
import cn.com.norromex.artstudio.charon.diagram.notation.types.caseType
import cn.com.norromex.artstudio.charon.diagram.notation.types.constraintType
import cn.com.norromex.artstudio.charon.diagram.notation.types.decideType
import cn.com.norromex.artstudio.charon.diagram.notation.types.eventOccurrenceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.exhibitStateType
import cn.com.norromex.artstudio.charon.diagram.notation.types.forType
import cn.com.norromex.artstudio.charon.diagram.notation.types.forkType
import cn.com.norromex.artstudio.charon.diagram.notation.types.includeUseCaseType
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.joinType
import cn.com.norromex.artstudio.charon.diagram.notation.types.mergeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.occurrenceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import cn.com.norromex.artstudio.charon.diagram.notation.types.performActionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.portionPortType
import cn.com.norromex.artstudio.charon.diagram.notation.types.portType
import cn.com.norromex.artstudio.charon.diagram.notation.types.renderingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.satisfyRequirementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sendType
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateType
import cn.com.norromex.artstudio.charon.diagram.notation.types.terminateType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2UseCaseType
import cn.com.norromex.artstudio.charon.diagram.notation.types.verificationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.viewType
import cn.com.norromex.artstudio.charon.diagram.notation.types.viewpointType
import cn.com.norromex.artstudio.charon.diagram.notation.types.whileType

object AddMetaclassGroupLambda : PaletteGroupDefineLambda {
    /**
     * with(group) makes the group the receiver, so each bare item call below resolves to the
     * group's own item method. The declared Unit return type discards whatever the last call
     * yields.
     */
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {


        //A-Z
        item(
            acceptType
        )

        // The calls run top to bottom on the same group, so any ordering the group keeps follows
        // this sequence. Adding a type at its place in this run keeps the list in line with the
        // A-Z note above.
        item(
            actionType
        )
        item(
            analysisType
        )

        item(
            assertConstraintType
        )

        item(
            assignType
        )

        item(
            calcType
        )

        item(
            caseType
        )

        item(
            constraintType
        )

        item(
            decideType
        )

        item(
            eventOccurrenceType
        )
        item(
            exhibitStateType
        )

        item(
            forType
        )

        item(
            forkType
        )

        item(
            includeUseCaseType
        )

        // itemType is the imported notation type of that name, passed as an argument like the
        // others. It is not the item method it is passed to.
        item(
            itemType
        )

        item(
            joinType
        )

        item(
            mergeType
        )

        item(
            occurrenceType
        )

        item(
            partType
        )

        item(
            performActionType
        )

        item(
            portionPortType
        )

        item(
            portType
        )

        item(
            renderingType
        )

        item(
            requirementType
        )


        item(
            satisfyRequirementType
        )


        item(
            sendType
        )

        item(
            stateType
        )

        item(
            terminateType
        )

        item(
            sysML2UseCaseType
        )

        item(
            verificationType
        )

        item(
            viewType
        )

        item(
            viewpointType
        )


        // Each call passes exactly one type, so adding a metaclass to this group takes both a new
        // import and one more item call.
        item(
            whileType
        )
    }
}
