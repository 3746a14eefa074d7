/*
 * A structured value whose one type is a UML DataType; createFeatureValues builds its feature
 * values from that type's attributes.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;

/**
 * A structured value typed by a DataType.
 */
public class DataValue extends StructuredValue {

    public DataType type;

    @Override
    public Value new_() {
        return new DataValue();
    }

    @Override
    public Value copy() {
        // The superclass deep-copies the feature values, while the type reference is shared.
        DataValue copy = (DataValue) super.copy();
        copy.type = this.type;
        return copy;
    }

    @Override
    public List<Classifier> getTypes() {
        // A fresh list is built on each call. With no type set it is empty, so createFeatureValues
        // then adds nothing.
        List<Classifier> types = new ArrayList<>();
        if (this.type != null) {
            types.add(this.type);
        }
        return types;
    }
}
