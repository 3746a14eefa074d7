/*
 * Runs a data store node as a bus. Initialize instantiates one object per attribute of the node's
 * component type and stores references to them in a BusData map, keyed by the type's URI fragment
 * and the attribute type name. Incoming tokens whose object type matches a stored name replace
 * that entry. With no incoming edges, offers come from the map for the first pin target. While the
 * node runs, each removed token is re-added as a copy, so the value stays on offer.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.FeatureValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StringValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.DataStoreNode;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class BusActivation extends CentralBufferNodeActivation {

    private BusData busData = new BusData();
    private Type bus;
    private String busId;
    private ObjectToken noOutgoingToken;

    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();

    @Override
    public void initialize(ActivityNode node, ActivityNodeActivationGroup group) {
        super.initialize(node, group);

        // The node must be a DataStoreNode typed by a Component, and each attribute type must be a
        // Class, or the casts below throw ClassCastException.
        this.bus = ((DataStoreNode) this.node).getType();

        Resource eResource = this.bus.eResource();
        // This fragment is the outer key for every busData lookup made by this activation.
        this.busId = eResource.getURIFragment(this.bus);

        EList<Property> attributes = ((Component) this.bus).getAttributes();
        for (Property attr : attributes) {
            Reference reference = new Reference();
            org.eclipse.uml2.uml.Class attrType = (org.eclipse.uml2.uml.Class) attr.getType();
            reference.referent = getExecutionLocus().instantiate(attrType);
            // Entries are keyed by attribute type name, so two attributes of the same type share
            // one entry and the later one wins.
            busData.put(busId, attrType.getName(), reference);
        }
    }

    @Override
    public void addToken(Token token) {
        Token transfer = token.transfer(this);

        Value value = transfer.getValue();
        Object_ innerValue = null;
        if (value instanceof Reference reference) {
            innerValue = reference.referent;
        } else if (value instanceof Object_ object) {
            innerValue = object;
        }
        // Values that are neither a Reference nor an Object_ are dropped without being held.
        if (innerValue == null) {
            return;
        }

        // Only the object's first type is used as the lookup name.
        String typeName = innerValue.getTypes().get(0).getName();
        Value findValue = busData.get(busId, typeName);
        // Names not registered at initialize are never added to busData, but the token is still
        // held.
        if (findValue != null) {
            busData.put(busId, typeName, value);
        }
        heldTokens.add(transfer);
    }

    @Override
    public void fire(List<Token> incomingTokens) {
        super.fire(incomingTokens);
    }

    @Override
    public synchronized int removeToken(Token token) {
        int i = super.removeToken(token);
        // Re-adding and re-offering a copy keeps the bus value available after each consumer takes
        // it.
        if (this.isRunning()) {
            this.addToken(token.copy());
            this.sendUnofferedTokens();
        }
        return i;
    }

    @Override
    public void sendUnofferedTokens() {
        List<Token> tokens = getUnofferedTokens();

        offeredTokenCount.addAndGet(tokens.size());
        if (!tokens.isEmpty())
            sendOffers(tokens);
    }

    // 无上游输入时，从总线数据生成托肯，同时缓存到内部缓冲区中
    @Override
    public List<Token> getUnofferedTokens() {
        EList<ActivityEdge> incomings = node.getIncomings();
        // With upstream edges the node behaves as an ordinary central buffer.
        if (!incomings.isEmpty()) {
            return super.getUnofferedTokens();
        }

        EList<ActivityEdge> outgoings = this.node.getOutgoings();
        for (ActivityEdge outgoing : outgoings) {
            ActivityNode target = outgoing.getTarget();
            if (target instanceof Pin pin) {

                Type type = pin.getType();
                Value value = this.busData.get(busId, type.getName());

                // A pin type with no bus entry ends the search with no tokens; later outgoing
                // edges are not tried.
                if (value == null) {
                    return new ArrayList<>();
                }

                Object_ obj = null;
                if (value instanceof Reference reference) {
                    obj = reference.referent;
                } else if (value instanceof Object_ object) {
                    obj = object;
                }
                if (obj != null) {
                    List<FeatureValue> featureValues = obj.getFeatureValues();
                    // 给每个尚无值的属性追加一个空字符串值，此处未加锁
                    for (FeatureValue featureValue : featureValues) {
                        if (featureValue.values.isEmpty()) {
                            featureValue.values.add(new StringValue());
                        }
                    }
                }

                // A fresh token is built on every call, so each call adds one more held token.
                noOutgoingToken = new ObjectToken();
                noOutgoingToken.value = value;

                Token transfer = noOutgoingToken.transfer(this);
                writeLock.lock();
                try {
                    heldTokens.add(transfer);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    writeLock.unlock();
                }

                return Arrays.asList(transfer);
            }
        }

        // Reached when there are no outgoing edges or none of them targets a Pin.
        return new ArrayList<>();
    }

}
