/*
 * Turns a PaletteProfile's tree of group and item definitions into GLSP palette items.
 * visitPaletteRootGroup passes each root group to visitPaletteGroupItem. That method builds the
 * group entry and then calls visitPaletteItem, which recurses back into it for nested groups. Each
 * creation action comes either from the definition itself or from the injected create-operation
 * handlers, indexed by element type id. A group matching the any-timeslice or any-snapshot type
 * passes a marker down its subtree. Every item under that group then gets a portKindType argument
 * on its action.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.AbstractPaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteItemDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.anySnapshotType
import cn.com.norromex.artstudio.charon.diagram.notation.types.anyTimesliceType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.PaletteItem
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AnySnapshotDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AnyTimesliceDefine
import com.google.inject.Inject

private fun String.iconUrl(): String = iconUrlNotNull(this)

class PaletteContextVisitor @Inject constructor(
    val handlers: Set<OperationHandler<*>>
) {

    // Each create handler is keyed only by its first handled element type id, so it must list at
    // least one. If two handlers share a first id, associateBy keeps the last one.
    val handlerMap: Map<String, CreateOperationHandler<*>> = handlers.filterIsInstance<CreateOperationHandler<*>>()
        .associateBy {
            it.handledElementTypeIds[0]
        }

    fun visitPaletteRootGroup(paletteProfile: PaletteProfile): List<PaletteItem> =
        paletteProfile.rootGroups().map {
            visitPaletteGroupItem(it)
        }

    fun visitPaletteGroupItem(
        groupDefine: PaletteGroupDefine,
        parentId: String? = null,
        parentIdentify: String? = null
    ): PaletteItem {

        val action = getAction(groupDefine)

        // Joins the ids along the path. For example, parentId "root" and group id "g1" give
        // "root_g1", and with no parent the id is just "g1".
        val id = "${parentId?.let { "${it}_" }.orEmpty()}${groupDefine.id}"

        val paletteItem = PaletteItemExtension(id, groupDefine.label, action, groupDefine.isExpanded)
        groupDefine.iconIdentify?.let {
            paletteItem.icon = it.iconUrl()
        }
        // Only PaletteProfile.rootGroup sets sortString in this code, so nested groups carry
        // whatever value their definition already holds.
        paletteItem.sortString = groupDefine.sortString

        val itemDefines = groupDefine.items()

        // A group becomes the marker group only if both its element type id and its label match
        // the any-timeslice or any-snapshot type. Otherwise the inherited marker passes through
        // unchanged, so it reaches every descendant.
        val currentIdentify =
            if (groupDefine.elementTypeId == anyTimesliceType.define.semanticTypeId && groupDefine.label == anyTimesliceType.label) {
                AnyTimesliceDefine.identify
            } else if (groupDefine.elementTypeId == anySnapshotType.define.semanticTypeId && groupDefine.label == anySnapshotType.label) {
                AnySnapshotDefine.identify
            } else {
                parentIdentify
            }

        paletteItem.children = visitPaletteItem(itemDefines, id, currentIdentify)

        return paletteItem
    }

    fun visitPaletteItem(
        itemDefines: List<AbstractPaletteItemDefine>,
        parentId: String,
        parentIdentify: String? = null
    ): List<PaletteItem> {
        // Items with no resolvable action are dropped. The index still counts their positions in
        // itemDefines, so sibling ids keep the original positions.
        return itemDefines.mapIndexedNotNull { index, define ->
            when (define) {
                is PaletteGroupDefine -> visitPaletteGroupItem(define, parentId, parentIdentify)
                is PaletteItemDefine -> {

                    val action = getAction(define)

                    if (action != null) {


                        if (parentIdentify != null) {
                            val isAnyTimeslice: Boolean = parentIdentify == AnyTimesliceDefine.identify
                            val isAnySnapshot: Boolean = parentIdentify == AnySnapshotDefine.identify
                            if (isAnyTimeslice || isAnySnapshot) {
                                // Creates the args map when it is missing, so the puts below have
                                // a map to write into.
                                if (action.args == null) {
                                    action.args = mutableMapOf()
                                }
                                // This first put stores the marker itself. The put below
                                // overwrites the same key, so the final value is "timeslice" or
                                // "snapshot".
                                action.args.put("portKindType", parentIdentify)
                                if(isAnyTimeslice) {
                                    action.args.put("portKindType", "timeslice")
                                } else if (isAnySnapshot) {
                                    action.args.put("portKindType", "snapshot")
                                }
                            }
                        }

                        // Example: parentId "root_g1", elementTypeId "Block", label "Part" and
                        // index 2 give "root_g1_palette-item-Block_Part-2". A null elementTypeId
                        // appears in the id as "null".
                        PaletteItem(
                            "${parentId}_palette-item-${
                                define.elementTypeId
                            }_${define.label}-${index}",
                            define.label,
                            action,
                            define.iconIdentify?.iconUrl(),
                            define.sortString
                        )
                    } else {
                        null
                    }
                }

            }

        }
    }

    // An explicit triggerCreation on the definition wins. Otherwise it takes the first trigger
    // action of the handler registered for the element type id. The result is null when there is
    // no type id or no handler. If that first action is of another type, the cast throws.
    fun getAction(itemDefine: AbstractPaletteItemDefine): TriggerElementCreationAction? {
        return itemDefine.triggerCreation ?: itemDefine.elementTypeId?.let {
            handlerMap[it]?.getTriggerActions()?.get(0) as TriggerElementCreationAction?
        }
    }

    // Entry point. Returns exactly what visitPaletteRootGroup returns.
    fun visit(paletteProfile: PaletteProfile): List<PaletteItem> {
        return visitPaletteRootGroup(paletteProfile)
    }
}
