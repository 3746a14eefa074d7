/*
 * Shape type hint that also carries one context menu entry, set through the setter after
 * construction and read back through the ContextMenuInfoHoldable getter. The constructors only
 * forward the shape flags, and optionally the containable ids, to ShapeTypeHint, so the menu info
 * stays null until it is set.
 */
package cn.com.norromex.artstudio.charon.diagram.base.typehint;

import cn.com.norromex.artstudio.charon.diagram.base.keyboard.ContextMenuInfo;
import cn.com.norromex.artstudio.charon.glsp.server.types.ShapeTypeHint;

import java.util.List;

/**
 * Contain both {@link ShapeTypeHint} and its {@link ContextMenuInfo}
 */
public non-sealed class ContextMenuShapeTypeHint extends ShapeTypeHint implements ContextMenuInfoHoldable {
    /**
     * Save the {@link ShapeTypeHint} 's instance corresponding menu item in the context menu
     */
    private ContextMenuInfo contextMenuInfo;

    // Leaves the context menu info null.
    public ContextMenuShapeTypeHint() {
    }

    public ContextMenuShapeTypeHint(String elementTypeId, boolean repositionable, boolean deletable, boolean resizable,
                                    boolean reparentable, List<String> containableElementTypeIds) {
        super(
                elementTypeId,
                repositionable,
                deletable,
                resizable,
                reparentable,
                containableElementTypeIds
        );
    }

    public ContextMenuShapeTypeHint(String elementTypeId, boolean repositionable, boolean deletable, boolean resizable, boolean reparentable) {
        super(
                elementTypeId,
                repositionable,
                deletable,
                resizable,
                reparentable
        );
    }

    // Accepts null, which the getter then returns as is; the edge hint's setter instead marks its
    // parameter @Nonnull.
    public void setContextMenuInfo(ContextMenuInfo contextMenuInfo) {
        this.contextMenuInfo = contextMenuInfo;
    }

    @Override
    public ContextMenuInfo getContextMenuInfo() {
        return this.contextMenuInfo;
    }
}
