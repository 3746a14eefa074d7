package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Signal;

/**
 * A structured value typed by a Signal. Its feature values are the signal's attributes.
 */
public class SignalInstance extends StructuredValue {

    public Signal type;

    @Override
    public Value new_() {
        return new SignalInstance();
    }

    @Override
    public Value copy() {
        SignalInstance copy = (SignalInstance) super.copy();
        copy.type = this.type;
        return copy;
    }

    @Override
    public List<Classifier> getTypes() {
        List<Classifier> types = new ArrayList<>();
        if (this.type != null) {
            types.add(this.type);
        }
        return types;
    }

    /**
     * True when the signal is the classifier or one of its specializations.
     */
    public boolean isInstanceOf(Classifier classifier) {
        return this.type != null && (this.type == classifier || this.type.allParents().contains(classifier));
    }
}
