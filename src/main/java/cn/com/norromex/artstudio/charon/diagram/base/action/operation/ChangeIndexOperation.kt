/*
 * Operation of kind "change-location" with an order string and optional editor context; the
 * secondary constructors set each omitted value to null.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext

class ChangeIndexOperation(
    val order: String?,
    val editorContext: EditorContext?,
) : Operation(kind = "change-location") {
    constructor(order: String) : this(order, null)

    constructor() : this(null, null)
}
