package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StructuredValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A value that lives at a locus and is part of its extent until destroyed.
 */
public abstract class ExtensionalValue extends StructuredValue {

    public Locus locus = null;

    public String identifier = null;

    /**
     * Removes this value from its locus.
     */
    public void destroy() {
        if (this.locus != null) {
            this.locus.remove(this);
        }
    }

    /**
     * A copy is added to the same locus.
     */
    @Override
    public Value copy() {
        ExtensionalValue copy = (ExtensionalValue) super.copy();
        if (this.locus != null) {
            this.locus.add(copy);
        }
        return copy;
    }
}
