package cn.com.norromex.artstudio.charon.glsp.server.ext.types;

import cn.com.norromex.artstudio.charon.glsp.server.types.EdgeTypeHint;

import java.util.List;

/**
 * Edge type hint that also carries exclude entries and a router kind.
 */
public class EdgeTypeHintExtension extends EdgeTypeHint {

    /**
     * Has no initializer, so it stays null until setExcludes is called; callers must handle null.
     */
    private List<ExcludeEntry> excludes;

    private String routerKind;

    /**
     * Repositionable, deletable and routable all true, not dynamic, with null source and target
     * type lists.
     */
    public EdgeTypeHintExtension(String elementId) {
        super(elementId, true, true, true, false, null, null);
    }

    /**
     * Creates a blank EdgeTypeHint.
     */
    public EdgeTypeHintExtension() {}

    /**
     * Always passes dynamic as false; use the seven-argument constructor for dynamic hints.
     */
    public EdgeTypeHintExtension(String elementTypeId, boolean repositionable, boolean deletable, boolean routable,
                                 List<String> sourceElementTypeIds,
                                 List<String> targetElementTypeIds) {
        super(elementTypeId, repositionable, deletable, routable, false, sourceElementTypeIds, targetElementTypeIds);
    }

    /**
     * Creates a EdgeTypeHint with specific settings.
     *
     * @param elementTypeId          The id of the element type these hints are applied to
     * @param repositionable         Whether elements of this type can be repositioned
     * @param deletable              Whether elements of this type can be deleted
     * @param routable               Whether elements of this type can be routed
     * @param dynamic                Whether elements of this type dynamically retrieve their connectable types
     * @param sourceElementTypeIds   List of element type ids that can be connected as source to this element type
     * @param targetElementTypeIds   List of element type ids that can be connected as target to this element type
     */
    public EdgeTypeHintExtension(String elementTypeId, boolean repositionable, boolean deletable, boolean routable,
                                 boolean dynamic,
                                 List<String> sourceElementTypeIds, List<String> targetElementTypeIds) {
        super(elementTypeId, repositionable, deletable, routable, dynamic, sourceElementTypeIds, targetElementTypeIds);
    }

    public List<ExcludeEntry> getExcludes() {
        return excludes;
    }

    /**
     * Keeps the given list reference, so later changes by the caller show through here.
     */
    public void setExcludes(List<ExcludeEntry> excludes) {
        this.excludes = excludes;
    }

    public String getRouterKind() {
        return routerKind;
    }

    public void setRouterKind(String routerKind) {
        this.routerKind = routerKind;
    }
}
