/*
 * Builds a registry of context action providers, keyed by context id, at construction time. Every
 * provider from the injected set is registered first, then whichever of the optional context menu,
 * command palette and tool palette providers are present.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.glsp.server.features.commandpalette.CommandPaletteActionProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProviderRegistry
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry

import com.google.inject.Inject

import java.util.Optional
import java.util.stream.Stream

class OverrideContextActionsProviderRegistry @Inject constructor(
  contextActionsProviders: Set<ContextActionsProvider>,
  contextMenuItemProvider: Optional<ContextMenuItemProvider>,
  commandPaletteActionProvider: Optional<CommandPaletteActionProvider>,
  toolPaletteItemProvider: Optional<ToolPaletteItemProvider>,
) : MapRegistry<String, ContextActionsProvider>(), ContextActionsProviderRegistry {
  init {
    contextActionsProviders.forEach { provider: ContextActionsProvider ->
      register(
        provider.contextId,
        provider
      )
    }
    // Each empty Optional streams to nothing and is skipped; present ones are registered after the
    // set, so a context id already used by a set provider goes through the register rules of
    // MapRegistry again.
    Stream.of<Optional<out ContextActionsProvider>>(
      contextMenuItemProvider,
      commandPaletteActionProvider,
      toolPaletteItemProvider
    ).flatMap { it.stream() }
      .forEach { provider: ContextActionsProvider? -> register(provider?.contextId, provider) }
  }
}
