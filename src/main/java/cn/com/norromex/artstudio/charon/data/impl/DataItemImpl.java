/*
 * Implements a tree of data items: each item contains property items and child items, and a
 * child's owner is its container through the owner feature. Moving an item takes four steps:
 * detach it from its old container, add it to the new owner's children without a call back, record
 * the container, then dispatch the queued notifications together. The inverse hooks let the
 * children list and setOwner keep both ends in step from either side.
 */
package cn.com.norromex.artstudio.charon.data.impl;

import cn.com.norromex.artstudio.charon.data.DataItem;
import cn.com.norromex.artstudio.charon.data.DataPackage;
import cn.com.norromex.artstudio.charon.data.DataPropertyItem;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class DataItemImpl extends AbstractDataItemImpl implements DataItem {

    /**
     * Both lists are created lazily; eIsSet reads the fields directly, so checking them never
     * creates a list.
     */
    protected EList<DataPropertyItem> properties;
    protected EList<DataItem> children;

    protected DataItemImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DataPackage.Literals.DATA_ITEM;
    }

    @Override
    public EList<DataPropertyItem> getProperties() {
        // Adding a property item here makes this item its container; the list has no inverse, so
        // the property item holds no owner reference.
        if (properties == null) {
            properties = new EObjectContainmentEList<>(DataPropertyItem.class, this, DataPackage.DATA_ITEM__PROPERTIES);
        }
        return properties;
    }

    @Override
    public DataItem getOwner() {
        // Returns null when there is no container, or when the container holds this item through
        // some other feature.
        if (eContainerFeatureID() != DataPackage.DATA_ITEM__OWNER) return null;
        return (DataItem)eInternalContainer();
    }

    /**
     * Only records the container and queues its notification; callers must update the children
     * list themselves.
     */
    public NotificationChain basicSetOwner(DataItem newOwner, NotificationChain msgs) {
        msgs = eBasicSetContainer((InternalEObject)newOwner, DataPackage.DATA_ITEM__OWNER, msgs);
        return msgs;
    }

    @Override
    public void setOwner(DataItem newOwner) {
        // Work is needed when the owner object changes, or when the same object contains this item
        // through another feature. Otherwise, as when setting the current owner again or null
        // twice, only a SET notification with equal old and new values is sent.
        if (newOwner != eInternalContainer() || (eContainerFeatureID() != DataPackage.DATA_ITEM__OWNER && newOwner != null)) {
            // Rejects cycles: if A already contains B, then A.setOwner(B) throws, and so does
            // A.setOwner(A).
            if (EcoreUtil.isAncestor(this, newOwner))
                throw new IllegalArgumentException("Recursive containment not allowed for "+toString());
            NotificationChain msgs = null;
            // Detaching removes this item from the old owner's children list through
            // eBasicRemoveFromContainerFeature.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            // The new owner stores this item with basicAdd, which does not call back into
            // setOwner.
            if (newOwner != null)
                msgs = ((InternalEObject)newOwner).eInverseAdd(this, DataPackage.DATA_ITEM__CHILDREN, DataItem.class, msgs);
            msgs = basicSetOwner(newOwner, msgs);
            // Notifications from removal, addition and the container change go out in one
            // dispatch, after both ends agree.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DataPackage.DATA_ITEM__OWNER, newOwner, newOwner));
    }

    @Override
    public EList<DataItem> getChildren() {
        // The inverse feature is owner, so adding a child calls the child's eInverseAdd with
        // DATA_ITEM__OWNER, making this item its container.
        if (children == null) {
            children = new EObjectContainmentWithInverseEList<>(DataItem.class, this, DataPackage.DATA_ITEM__CHILDREN, DataPackage.DATA_ITEM__OWNER);
        }
        return children;
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            // Reached when this item is added to another item's children list; any earlier
            // container is left first.
            case DataPackage.DATA_ITEM__OWNER:
                if (eInternalContainer() != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return basicSetOwner((DataItem)otherEnd, msgs);
            case DataPackage.DATA_ITEM__CHILDREN:
                // Reached from a child's setOwner naming this item; basicAdd avoids a second
                // inverse call.
                return ((InternalEList<InternalEObject>)(InternalEList<?>)getChildren()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case DataPackage.DATA_ITEM__PROPERTIES:
                return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
            case DataPackage.DATA_ITEM__OWNER:
                // Clears the container when the owner removes this item from its children.
                return basicSetOwner(null, msgs);
            case DataPackage.DATA_ITEM__CHILDREN:
                return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
            case DataPackage.DATA_ITEM__OWNER:
                // When contained as a child, asks the owner to drop this item from its children
                // list.
                return eInternalContainer().eInverseRemove(this, DataPackage.DATA_ITEM__CHILDREN, DataItem.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case DataPackage.DATA_ITEM__PROPERTIES:
                return getProperties();
            case DataPackage.DATA_ITEM__OWNER:
                return getOwner();
            case DataPackage.DATA_ITEM__CHILDREN:
                return getChildren();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case DataPackage.DATA_ITEM__PROPERTIES:
                // Clearing first detaches the old items before the new ones are added in order; a
                // value that is not a collection fails the cast.
                getProperties().clear();
                getProperties().addAll((Collection<? extends DataPropertyItem>)newValue);
                return;
            case DataPackage.DATA_ITEM__OWNER:
                setOwner((DataItem)newValue);
                return;
            case DataPackage.DATA_ITEM__CHILDREN:
                getChildren().clear();
                getChildren().addAll((Collection<? extends DataItem>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case DataPackage.DATA_ITEM__PROPERTIES:
                getProperties().clear();
                return;
            case DataPackage.DATA_ITEM__OWNER:
                // Going through setOwner also removes the item from the owner's children list.
                setOwner((DataItem)null);
                return;
            case DataPackage.DATA_ITEM__CHILDREN:
                getChildren().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case DataPackage.DATA_ITEM__PROPERTIES:
                // A list that is empty or was never created counts as unset.
                return properties != null && !properties.isEmpty();
            case DataPackage.DATA_ITEM__OWNER:
                return getOwner() != null;
            case DataPackage.DATA_ITEM__CHILDREN:
                return children != null && !children.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
