/*
 * Collects context actions providers into a map keyed by each provider's context id at
 * construction. The injected set is registered first, then the context menu, command palette and
 * tool palette providers, each only when its Optional holds a value. A tool palette provider
 * reports the key tool-palette through its default getContextId.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.features.contextactions

import cn.com.norromex.artstudio.charon.glsp.server.features.commandpalette.CommandPaletteActionProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProviderRegistry
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import com.google.inject.Inject
import java.util.Optional

/**
 * The bound context actions providers and the optional context menu, command palette and tool
 * palette providers, each under its context id.
 */
open class DefaultContextActionsProviderRegistry @Inject constructor(
    contextActionsProviders: @JvmSuppressWildcards Set<ContextActionsProvider>,
    contextMenuItemProvider: Optional<ContextMenuItemProvider>,
    commandPaletteActionProvider: Optional<CommandPaletteActionProvider>,
    toolPaletteItemProvider: Optional<ToolPaletteItemProvider>,
) : MapRegistry<String, ContextActionsProvider>(), ContextActionsProviderRegistry {
    init {
        contextActionsProviders.forEach { register(it.contextId, it) }
        // These three come in as Optionals, so a session without one of them has no entry for its
        // id; they are registered after the providers of the set.
        listOf(contextMenuItemProvider, commandPaletteActionProvider, toolPaletteItemProvider)
            .forEach { optional -> optional.ifPresent { register(it.contextId, it) } }
    }
}
