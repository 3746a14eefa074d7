package cn.com.norromex.artstudio.charon.diagram.base.typehint;

import cn.com.norromex.artstudio.charon.diagram.base.keyboard.ContextMenuInfo;
import cn.com.norromex.artstudio.charon.glsp.server.ext.types.EdgeTypeHintExtension;

import jakarta.annotation.Nonnull;

import java.util.List;

/**
 * Contain both {@link EdgeTypeHintExtension} and its {@link ContextMenuInfo}
 */
public non-sealed class ContextMenuEdgeTypeHint extends EdgeTypeHintExtension implements ContextMenuInfoHoldable {
    /**
     * 边特性菜单项
     */
    private ContextMenuInfo contextMenuInfo;

    public static ContextMenuEdgeTypeHint createDefaultMenuEdgeHint(String elementTypeID) {
        // Default edge hint: repositionable, deletable and routable, not dynamic, and with null
        // source and target type lists.
        return new ContextMenuEdgeTypeHint(
                elementTypeID,
                true,
                true,
                true,
                false,
                null,
                null
        );
    }

    // Leaves the context menu info null until setContextMenuInfo is called.
    public ContextMenuEdgeTypeHint() {
    }

    /**
     * Constructor without the dynamic flag
     *
     * @param elementTypeId              element type ID that defined in the diagram language
     * @param repositionable             Whether the target and source references can be changed without changing the edge
     *                                   element itself
     * @param deletable                  Whether the edge element can be deleted
     * @param routable                   Whether the edge element can directly contain routing point children
     * @param sourceElementTypeIds       The list of element type IDs of element types that can be used for the source
     *                                   reference of the edge element
     * @param targetElementTypeIds       The list of element type IDs of element types that can be used for the target
     *                                   reference of the edge element
     */
    public ContextMenuEdgeTypeHint(String elementTypeId, boolean repositionable, boolean deletable, boolean routable,
                                   List<String> sourceElementTypeIds, List<String> targetElementTypeIds) {
        // None of the constructors set the context menu info, so it stays null until the setter
        // runs.
        super(elementTypeId, repositionable, deletable, routable, sourceElementTypeIds, targetElementTypeIds);
    }

    /**
     * Constructor with the dynamic flag
     *
     * @param elementTypeId              element type ID that defined in the diagram language
     * @param repositionable             Whether the target and source references can be changed without changing the edge
     *                                   element itself
     * @param deletable                  Whether the edge element can be deleted
     * @param routable                   Whether the edge element can directly contain routing point children
     * @param dynamic                    The dynamic flag passed on to the super type hint
     * @param sourceElementTypeIds       The list of element type IDs of element types that can be used for the source
     *                                   reference of the edge element
     * @param targetElementTypeIds       The list of element type IDs of element types that can be used for the target
     *                                   reference of the edge element
     */
    public ContextMenuEdgeTypeHint(String elementTypeId, boolean repositionable, boolean deletable, boolean routable,
                               boolean dynamic, List<String> sourceElementTypeIds, List<String> targetElementTypeIds) {
        super(elementTypeId, repositionable, deletable, routable, dynamic, sourceElementTypeIds, targetElementTypeIds);
    }

    // The Nonnull annotation is only a marker, and this setter does not check the argument itself.
    public void setContextMenuInfo(@Nonnull ContextMenuInfo newContextMenuInfo) {
        this.contextMenuInfo = newContextMenuInfo;
    }

    @Override
    public ContextMenuInfo getContextMenuInfo() {
        // May return null if setContextMenuInfo was never called.
        return this.contextMenuInfo;
    }

    /**
     * Add the given element types to both the source element types and the target element types
     *
     * @param elementTypeIDs element type IDs to add
     */
    public void addBothSourceAndTargetElements(String... elementTypeIDs) {
        // The same varargs array goes to both lists, so every ID is added to the source list first
        // and then to the target list.
        this.addSourceElementTypeId(elementTypeIDs);
        this.addTargetElementTypeId(elementTypeIDs);
    }
}
