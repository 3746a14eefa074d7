package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

import org.eclipse.uml2.uml.InputPin;

/**
 * An input pin: offers to it go to its action, which takes them when all its inputs are there.
 */
public class InputPinActivation extends PinActivation {

    @Override
    public void receiveOffer() {
        this.actionActivation.receiveOffer();
    }

    /**
     * Ready when the held and offered values reach the pin's lower multiplicity.
     */
    @Override
    public boolean isReady() {
        int count = this.countUnofferedTokens();
        for (var incomingEdge : this.incomingEdges) {
            count += incomingEdge.countOfferedValues();
        }
        return super.isReady() && count >= ((InputPin) this.node).getLower();
    }
}
