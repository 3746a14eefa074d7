/*
 * Holds a first-in-first-out list of offers, guarded by synchronizing on that list, so a source on
 * one thread can add offers while the target on another counts or takes them. sendOffer queues the
 * offer and then notifies the target outside the lock. That lets the target's readiness check call
 * countOfferedValues or hasOffer without this lock being held. Takers either drain every offer or
 * take a bounded number of values from the front.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.ActivityEdge;

/**
 * The run-time instance of an edge: it queues the offers its source makes to its target.
 */
public class ActivityEdgeInstance {

    public ActivityEdge edge;

    public ActivityNodeActivation source;

    public ActivityNodeActivation target;

    public ActivityNodeActivationGroup group;

    public final List<Offer> offers = new ArrayList<>();

    public void sendOffer(List<Token> tokens) {
        Offer offer = new Offer();
        // Tokens are added to a new offer, so later changes to the caller's list do not affect the
        // queued offer.
        offer.offeredTokens.addAll(tokens);
        synchronized (this.offers) {
            this.offers.add(offer);
        }
        // Called outside the synchronized block, so the target can read this edge's offers from
        // within receiveOffer.
        this.target.receiveOffer();
    }

    public int countOfferedValues() {
        int count = 0;
        synchronized (this.offers) {
            for (Offer offer : this.offers) {
                count += offer.countOfferedValues();
            }
        }
        return count;
    }

    /**
     * Takes every offered token; the offers are consumed.
     */
    public List<Token> takeOfferedTokens() {
        List<Token> tokens = new ArrayList<>();
        synchronized (this.offers) {
            for (Offer offer : this.offers) {
                tokens.addAll(offer.getOfferedTokens());
            }
            // Cleared inside the same lock as the read, so an offer that sendOffer adds in between
            // cannot be lost.
            this.offers.clear();
        }
        return tokens;
    }

    /**
     * Takes offers whole until at least maxCount values are taken.
     */
    public List<Token> takeOfferedTokens(int maxCount) {
        List<Token> tokens = new ArrayList<>();
        int remaining = maxCount;
        synchronized (this.offers) {
            // Worked case: offers of 3 and 4 values with maxCount 5. The first offer is taken
            // whole, leaving 2 remaining. The second offer is larger than 2, so only its first 2
            // valued tokens are taken.
            while (!this.offers.isEmpty() && remaining > 0) {
                Offer offer = this.offers.get(0);
                List<Token> offeredTokens = offer.getOfferedTokens();
                int count = offer.countOfferedValues();
                if (count <= remaining) {
                    tokens.addAll(offeredTokens);
                    remaining -= count;
                    this.offers.remove(0);
                } else {
                    int taken = 0;
                    for (Token token : offeredTokens) {
                        // Tokens without a value are always taken, and only tokens with a value
                        // count toward the limit.
                        if (taken < remaining || token.getValue() == null) {
                            tokens.add(token);
                            if (token.getValue() != null) {
                                taken++;
                            }
                        }
                    }
                    // The partly taken offer stays at the head of the list, holding its untaken
                    // values.
                    offer.removeOfferedValues(remaining);
                    remaining = 0;
                }
            }
        }
        return tokens;
    }

    /**
     * Only reads the tokens; the offers stay queued.
     */
    public List<Token> getOfferedTokens() {
        List<Token> tokens = new ArrayList<>();
        synchronized (this.offers) {
            for (Offer offer : this.offers) {
                tokens.addAll(offer.getOfferedTokens());
            }
        }
        return tokens;
    }

    public boolean hasOffer() {
        synchronized (this.offers) {
            for (Offer offer : this.offers) {
                // An offer that holds no tokens does not count as an offer.
                if (offer.hasTokens()) {
                    return true;
                }
            }
        }
        return false;
    }
}
