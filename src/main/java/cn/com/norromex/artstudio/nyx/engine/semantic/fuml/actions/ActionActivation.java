/*
 * Ties an action's pins to the node's token flow. initialize creates one pin activation per input
 * and output pin. isReady, takeOfferedTokens and fire then form one firing cycle, and the firing
 * flag keeps an offer that arrives while doAction runs from starting a second firing. Subclasses
 * supply only doAction: they read inputs with takeTokens and write outputs with putToken or
 * putTokens.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ActivityEdgeInstance;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ActivityNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ActivityNodeActivationGroup;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ControlToken;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ObjectToken;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.Token;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Pin;

/**
 * An action fires when every incoming control edge has an offer and every input pin is ready. It
 * then takes its inputs, does its work, and offers its outputs and one control token on each
 * outgoing edge.
 */
public abstract class ActionActivation extends ActivityNodeActivation {

    /**
     * Input pins come first and output pins after them, each group in the action's own order.
     */
    public List<PinActivation> pinActivations = new ArrayList<>();

    /**
     * Set by takeOfferedTokens and fire, and cleared when fire ends and in run. While it is set,
     * isReady returns false.
     */
    public boolean firing = false;

    @Override
    public void initialize(ActivityNode node, ActivityNodeActivationGroup group) {
        super.initialize(node, group);
        Action action = (Action) node;
        List<Pin> pins = new ArrayList<>();
        pins.addAll(action.getInputs());
        pins.addAll(action.getOutputs());
        for (Pin pin : pins) {
            // Any pin that is not an InputPin gets an OutputPinActivation.
            PinActivation pinActivation = pin instanceof InputPin ? new InputPinActivation() : new OutputPinActivation();
            // Set before initialize, so the pin already has the context while it initializes.
            pinActivation.setEnvironmentContext(this.environmentContext);
            pinActivation.actionActivation = this;
            pinActivation.initialize(pin, group);
            this.pinActivations.add(pinActivation);
        }
    }

    @Override
    public void run() {
        // run clears firing, so a restarted activation does not stay unready after an earlier
        // firing.
        super.run();
        this.firing = false;
        for (PinActivation pinActivation : this.pinActivations) {
            pinActivation.run();
        }
    }

    @Override
    public void terminate() {
        // Pins are terminated before the action node itself.
        for (PinActivation pinActivation : this.pinActivations) {
            pinActivation.terminate();
        }
        super.terminate();
    }

    @Override
    public boolean isReady() {
        // The firing check blocks re-entry while doAction is running on another offer.
        if (!super.isReady() || this.firing) {
            return false;
        }
        for (ActivityEdgeInstance incomingEdge : this.incomingEdges) {
            if (!incomingEdge.hasOffer()) {
                return false;
            }
        }
        for (PinActivation pinActivation : this.pinActivations) {
            // Only input pins are checked; output pins never hold up firing.
            if (pinActivation instanceof InputPinActivation && !pinActivation.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the control offers and moves the offered values into the input pins.
     */
    @Override
    public List<Token> takeOfferedTokens() {
        // Set before any tokens are taken, so an offer that arrives meanwhile finds the node not
        // ready.
        this.firing = true;
        List<Token> tokens = super.takeOfferedTokens();
        for (PinActivation pinActivation : this.pinActivations) {
            if (pinActivation instanceof InputPinActivation) {
                // Each input pin's offered tokens are fired into the pin, and PinActivation.fire
                // adds them to the tokens that pin holds.
                pinActivation.fire(pinActivation.takeOfferedTokens());
            }
        }
        return tokens;
    }

    @Override
    public void fire(List<Token> incomingTokens) {
        this.firing = true;
        try {
            for (Token token : incomingTokens) {
                // The incoming tokens are withdrawn before the action runs.
                token.withdraw();
            }
            this.doAction();
            this.sendOffers();
        } finally {
            // Cleared in finally, so an exception in doAction does not leave the node unready for
            // good.
            this.firing = false;
        }
        // Offers that arrived during the firing were refused while firing was true. This check
        // fires again for them.
        if (this.isReady()) {
            this.receiveOffer();
        }
    }

    public abstract void doAction();

    /**
     * Offers the output pins' values, then a control token on each outgoing edge.
     */
    public void sendOffers() {
        for (PinActivation pinActivation : this.pinActivations) {
            if (pinActivation instanceof OutputPinActivation) {
                pinActivation.sendUnofferedTokens();
            }
        }
        // Output pin values have already been sent at this point. Control tokens go out only while
        // the node is still running.
        if (!this.isRunning()) {
            return;
        }
        // Iterates over a copy, so a change to outgoingEdges during sendOffer does not disturb the
        // loop.
        for (ActivityEdgeInstance outgoingEdge : new ArrayList<>(this.outgoingEdges)) {
            ControlToken token = new ControlToken();
            // Each edge gets its own control token, and the node records each token it offers.
            this.addToken(token);
            List<Token> tokens = new ArrayList<>();
            tokens.add(token);
            outgoingEdge.sendOffer(tokens);
        }
    }

    public PinActivation retrievePinActivation(Pin pin) {
        for (PinActivation pinActivation : this.pinActivations) {
            if (pinActivation.node == pin) {
                return pinActivation;
            }
        }
        // Null when the pin does not belong to this action, so putToken and takeTokens would then
        // throw a NullPointerException.
        return null;
    }

    public void putToken(OutputPin pin, Value value) {
        ObjectToken token = new ObjectToken();
        token.value = value;
        this.retrievePinActivation(pin).addToken(token);
    }

    public void putTokens(OutputPin pin, List<Value> values) {
        for (Value value : values) {
            this.putToken(pin, value);
        }
    }

    /**
     * Takes the values held by the input pin.
     */
    public List<Value> takeTokens(InputPin pin) {
        List<Value> values = new ArrayList<>();
        for (Token token : this.retrievePinActivation(pin).takeTokens()) {
            values.add(token.getValue());
        }
        return values;
    }
}
