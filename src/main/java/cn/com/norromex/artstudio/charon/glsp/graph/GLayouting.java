/*
 * Gives an element a layout name, an open map of layout options, and a separate ExtraLayoutOptions
 * object for paddings; GNode, GGraph and GCompartment mix it in.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * An element that lays out its children.
 */
public interface GLayouting extends EObject {
    default String getLayout() {
        return (String) eGet(GraphPackage.Literals.GLAYOUTING__LAYOUT);
    }

    default void setLayout(String value) {
        eSet(GraphPackage.Literals.GLAYOUTING__LAYOUT, value);
    }

    /**
     * No setter: the EMap returned is the element's own, so options are added with put or putAll,
     * as AbstractGNodeBuilder does.
     */
    @SuppressWarnings("unchecked")
    default EMap<String, Object> getLayoutOptions() {
        return (EMap<String, Object>) eGet(GraphPackage.Literals.GLAYOUTING__LAYOUT_OPTIONS);
    }

    default ExtraLayoutOptions getExtraLayoutOptions() {
        return (ExtraLayoutOptions) eGet(GraphPackage.Literals.GLAYOUTING__EXTRA_LAYOUT_OPTIONS);
    }

    default void setExtraLayoutOptions(ExtraLayoutOptions value) {
        eSet(GraphPackage.Literals.GLAYOUTING__EXTRA_LAYOUT_OPTIONS, value);
    }
}
