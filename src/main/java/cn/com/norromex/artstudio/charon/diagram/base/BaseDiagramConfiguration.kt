/*
 * Gathers the injected operation handlers into a lookup of create handlers, and offers helpers
 * that build shape type hints. The lookup is built lazily on first read, so it must not be read
 * before the handler set is injected.
 */
package cn.com.norromex.artstudio.charon.diagram.base

import cn.com.norromex.artstudio.charon.glsp.server.ext.types.ShapeTypeHintExtension
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.types.ShapeTypeHint
import com.google.inject.Inject

abstract class BaseDiagramConfiguration : cn.com.norromex.artstudio.charon.glsp.server.diagram.BaseDiagramConfiguration() {

  @Inject
  protected lateinit var handlers: Set<OperationHandler<*>>

  // Create handlers keyed by the first element type id they handle
  protected val handlerMap: Map<String, CreateOperationHandler<*>> by lazy {
    // Handlers with no ids are dropped, so the index 0 lookup cannot fail. If two handlers share a
    // first id, the later one wins.
    handlers.filterIsInstance<CreateOperationHandler<*>>()
      .filter { it.handledElementTypeIds.isNotEmpty() }
      .associateBy { it.handledElementTypeIds[0] }
  }

  open fun createDefaultShapeTypeHint(elementId: String): ShapeTypeHint {
    return ShapeTypeHint(elementId, true, true, true, true)
  }

  fun createShapeTypeHint(elementId: String): ShapeTypeHint {
    return ShapeTypeHint(elementId, true, true, false, true)
  }

  fun appendLimitToElementId(elementId: String, maxNum: Int): String {
    // For example, "node" with 3 gives "node&3".
    return "${elementId}&$maxNum"
  }

  fun createExtendShapeTypeHint(elementId: String): ShapeTypeHintExtension {
    return ShapeTypeHintExtension(elementId, true, true, true, true)
  }
}
