package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

/**
 * An action whose body the engine does not interpret: it consumes its inputs and passes control on.
 */
public class OpaqueActionActivation extends ActionActivation {

    @Override
    public void doAction() {
        for (PinActivation pinActivation : this.pinActivations) {
            if (pinActivation instanceof InputPinActivation) {
                pinActivation.takeTokens();
            }
        }
    }
}
