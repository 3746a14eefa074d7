/*
 * Builds the requirements and constraints section by mixing nested groups with plain items on the
 * given group. Requirement, concern and constraint each become a group created from their type,
 * and a separate lambda object passed as block supplies each group's contents. Satisfy requirement
 * and assert constraint are flat items, each placed right after the group it relates to.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.assertConstraintType
import cn.com.norromex.artstudio.charon.diagram.notation.types.concernType
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.satisfyRequirementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.constraintType

object RequirementsAndConstraintsRootGroupLambda : PaletteGroupDefineLambda {
    override fun invoke(group: PaletteGroupDefine): Unit = with(group) {

        // RequirementsAndConstraintsRequirementLambda has an empty body, so this group receives no
        // children from its block.
        group(
            requirementType,
            block = RequirementsAndConstraintsRequirementLambda,
        )

        item(satisfyRequirementType)

        group(
            concernType,
            block = RequirementsAndConstraintsConcernLambda,
        )

        group(
            constraintType,
            block = RequirementsAndConstraintsConstraintLambda,
        )

        item(assertConstraintType)

    }
}
