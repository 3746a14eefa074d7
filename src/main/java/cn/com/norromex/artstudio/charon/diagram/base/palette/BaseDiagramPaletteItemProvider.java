/*
 * Abstract tool palette item provider whose only state is the injected set of operation handlers,
 * shared by every subclass.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette;

import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler;

import com.google.inject.Inject;

import java.util.Set;

/**
 * Provide the abstraction of {@link ToolPaletteItemProvider} for all diagrams
 */
public abstract class BaseDiagramPaletteItemProvider implements ToolPaletteItemProvider {
    /**
     * Guice sets this field after construction, so it is still null inside subclass constructors.
     */
    @Inject
    protected Set<OperationHandler<?>> handlers;
}
