/*
 * Shape type hint that keeps a mutable list of element type ids that may be applied to the
 * described type, alongside the shape flags and context menu info it inherits. The one-argument
 * constructor turns all four flags on. Constructors without a list argument start with a new empty
 * ArrayList, while the others store the caller's list reference.
 */
package cn.com.norromex.artstudio.charon.diagram.base.typehint;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ContextMenuShapeTypeHint} that additionally holds the element type ids appliable to the described element type
 */
public class AppliableShapeTypeHint extends ContextMenuShapeTypeHint {
    /**
     * The element type id list that should be appliable to the element type that this {@link AppliableShapeTypeHint} describing.
     */
    private List<String> appliableElementTypeIds;

    /**
     * For example, new AppliableShapeTypeHint("a") is repositionable, deletable, resizable and
     * reparentable, and has no appliable ids.
     */
    public AppliableShapeTypeHint(String elementTypeId) {
        this(elementTypeId, true, true, true, true);
    }

    public AppliableShapeTypeHint(
            String elementTypeId,
            boolean repositionable,
            boolean deletable,
            boolean resizable,
            boolean reparentable,
            List<String> appliableElementTypeIds
    ) {
        super(elementTypeId, repositionable, deletable, resizable, reparentable);
        // The list is stored without copying, so a null argument makes the getter return null.
        this.appliableElementTypeIds = appliableElementTypeIds;
    }

    public AppliableShapeTypeHint(
            String elementTypeId,
            boolean repositionable,
            boolean deletable,
            boolean resizable,
            boolean reparentable
    ) {
        super(elementTypeId, repositionable, deletable, resizable, reparentable);
        // Starting with an empty list rather than null lets callers iterate over the getter's
        // result without a null check.
        this.appliableElementTypeIds = new ArrayList<>();
    }

    public AppliableShapeTypeHint(
            String elementTypeId,
            boolean repositionable,
            boolean deletable,
            boolean resizable,
            boolean reparentable,
            List<String> containableElementTypeIds,
            List<String> appliableElementTypeIds) {
        // This overload also forwards the containable element type ids to the shape hint.
        super(elementTypeId, repositionable, deletable, resizable, reparentable, containableElementTypeIds);
        this.appliableElementTypeIds = appliableElementTypeIds;
    }

    public void setAppliableElementTypeIds(List<String> appliableElementTypeIds) {
        this.appliableElementTypeIds = appliableElementTypeIds;
    }

    public List<String> getAppliableElementTypeIds() {
        return appliableElementTypeIds;
    }
}
