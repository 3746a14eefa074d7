/*
 * Sets one feature, looked up by name, on an object from a supplier by applying an EMF
 * FeatureChange, then hands that object to an optional callback. The supplier is called again on
 * every use, in getRootObject, doExecute and getSemantic, so each sees whatever object it yields
 * at that moment.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.feature;

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.change.ChangeFactory;
import org.eclipse.emf.ecore.change.FeatureChange;
import org.jetbrains.annotations.NotNull;

public class FeaturedChangeCommand extends AbstractRecordingCommand {

    private final Supplier<EObject> semanticSupplier;
    private final String featureName;
    private final Object newObject;
    /**
     * Passed to the FeatureChange; when false, applying it unsets the feature instead of setting
     * newObject.
     */
    private final boolean isSet;
    private final Consumer<EObject> afterExecute;

    /**
     * Sets the feature and runs no callback.
     */
    public FeaturedChangeCommand(Supplier<EObject> semanticSupplier, String featureName, Object newObject) {
        this(semanticSupplier, featureName, newObject, true, null);
    }

    public FeaturedChangeCommand(Supplier<EObject> semanticSupplier, String featureName, Object newObject, boolean isSet) {
        this(semanticSupplier, featureName, newObject, isSet, null);
    }

    public FeaturedChangeCommand(Supplier<EObject> semanticSupplier, String featureName, Object newObject, boolean isSet, Consumer<EObject> afterExecute) {
        this.semanticSupplier = semanticSupplier;
        this.featureName = featureName;
        this.newObject = newObject;
        this.isSet = isSet;
        this.afterExecute = afterExecute;
    }

    @Override
    public @NotNull EObject getRootObject() {
        return semanticSupplier.get();
    }

    @Override
    public void doExecute() {

        EObject semantic = semanticSupplier.get();

        // A name that matches no feature of the object's class changes nothing, yet the callback
        // still runs.
        EStructuralFeature feature = semantic.eClass().getEStructuralFeature(featureName);
        if (feature != null) {
            FeatureChange featureChange = ChangeFactory.eINSTANCE.createFeatureChange(feature, newObject, isSet);
            featureChange.apply(semantic);
        }

        doExecuteAfter(semantic);
    }

    protected void doExecuteAfter(EObject semantic) {
        if (afterExecute != null) {
            afterExecute.accept(semantic);
        }
    }

    public EObject getSemantic(){
        // Returns null when no supplier was given instead of calling it.
        return semanticSupplier != null ? semanticSupplier.get() : null;
    }

    public String getFeatureName() {
        return featureName;
    }
}
