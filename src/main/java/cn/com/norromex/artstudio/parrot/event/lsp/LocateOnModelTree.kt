package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * Links an element id to a ModelTree client id.
 *
 * @property elementId Element id to locate.
 * @property modelTreeClientId ModelTree client id for that element.
 */
data class LocateOnModelTree(
    /** Element id to locate. */
    val elementId: String,
    /** ModelTree client id for that element. */
    val modelTreeClientId: String,
) : ParrotEvent
