/*
 * Keeps a list of feature values, one per structural feature, which subclasses fill from the types
 * they report through getTypes. createFeatureValues walks every type's attributes and adds an
 * empty entry for each feature not yet present. Lookups and updates find entries by feature
 * identity. The list is copy-on-write, so iterating it while entries are added does not throw, and
 * a copy deep-copies every entry.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuralFeature;

/**
 * A value with one feature value per structural feature of its types.
 */
public abstract class StructuredValue extends Value {

    public List<FeatureValue> featureValues = new CopyOnWriteArrayList<>();

    /**
     * Adds an empty feature value for every member feature of every type.
     */
    public void createFeatureValues() {
        for (Classifier type : this.getTypes()) {
            for (StructuralFeature feature : this.getMemberFeatures(type)) {
                // The identity check skips features already present. Calling this twice, or with
                // two types that share an inherited attribute, therefore adds each feature once.
                if (this.getFeatureValue(feature) == null) {
                    FeatureValue featureValue = new FeatureValue();
                    featureValue.feature = feature;
                    this.featureValues.add(featureValue);
                }
            }
        }
    }

    /**
     * The attributes of the classifier, inherited ones included.
     */
    public List<StructuralFeature> getMemberFeatures(Classifier type) {
        List<StructuralFeature> features = new ArrayList<>();
        if (type != null) {
            for (Property property : type.getAllAttributes()) {
                features.add(property);
            }
        }
        return features;
    }

    public List<FeatureValue> getFeatureValues() {
        return this.featureValues;
    }

    /**
     * Returns null when no feature value holds this feature.
     */
    public FeatureValue getFeatureValue(StructuralFeature feature) {
        for (FeatureValue featureValue : this.getFeatureValues()) {
            // Compares by identity, so the feature must be the same model object, not only one
            // with the same name.
            if (featureValue.feature == feature) {
                return featureValue;
            }
        }
        return null;
    }

    /**
     * Replaces the values of the feature, adding its feature value when it has none.
     */
    public void setFeatureValue(StructuralFeature feature, List<Value> values, int position) {
        FeatureValue featureValue = this.getFeatureValue(feature);
        if (featureValue == null) {
            featureValue = new FeatureValue();
            featureValue.feature = feature;
            this.getFeatureValues().add(featureValue);
        }
        // The given list is stored, not copied, so later changes to it show in this value.
        featureValue.values = values;
        featureValue.position = position;
    }

    @Override
    public Value copy() {
        StructuredValue copy = (StructuredValue) super.copy();
        // Clearing first leaves the copy with exactly one deep copy per entry of this value,
        // whatever the superclass copy put there.
        copy.featureValues.clear();
        for (FeatureValue featureValue : this.featureValues) {
            copy.featureValues.add(featureValue.copy());
        }
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("(");
        for (FeatureValue featureValue : this.getFeatureValues()) {
            // With features x holding [1] and y holding [a], this prints ( x:[1] y:[a] ).
            builder.append(' ').append(featureValue.feature.getName()).append(':').append(featureValue.values);
        }
        return builder.append(" )").toString();
    }
}
