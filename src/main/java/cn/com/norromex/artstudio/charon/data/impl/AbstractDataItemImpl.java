/*
 * Stores the id and schema id for data and property items and exposes them through typed setters
 * and reflective feature-ID switches. Each setter records the old value and assigns the new one.
 * It builds a SET notification only when an adapter is listening. The reflective methods route to
 * those same setters, so both paths notify alike. Feature IDs this class does not own are passed
 * up to the superclass.
 */
package cn.com.norromex.artstudio.charon.data.impl;

import cn.com.norromex.artstudio.charon.data.AbstractDataItem;
import cn.com.norromex.artstudio.charon.data.DataPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public abstract class AbstractDataItemImpl extends MinimalEObjectImpl.Container implements AbstractDataItem {

    /**
     * Both defaults are null, so a fresh item reports neither attribute as set.
     */
    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;
    protected static final String SCHEMA_ID_EDEFAULT = null;
    protected String schemaId = SCHEMA_ID_EDEFAULT;

    protected AbstractDataItemImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DataPackage.Literals.ABSTRACT_DATA_ITEM;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String newId) {
        // The old value is captured before assignment so the notification carries both old and new
        // values.
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DataPackage.ABSTRACT_DATA_ITEM__ID, oldId, id));
    }

    @Override
    public String getSchemaId() {
        return schemaId;
    }

    @Override
    public void setSchemaId(String newSchemaId) {
        String oldSchemaId = schemaId;
        schemaId = newSchemaId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DataPackage.ABSTRACT_DATA_ITEM__SCHEMA_ID, oldSchemaId, schemaId));
    }

    /**
     * Subclasses reach this switch with feature IDs 0 and 1 as well, since inherited features keep
     * their IDs in DataPackage.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case DataPackage.ABSTRACT_DATA_ITEM__ID:
                return getId();
            case DataPackage.ABSTRACT_DATA_ITEM__SCHEMA_ID:
                return getSchemaId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case DataPackage.ABSTRACT_DATA_ITEM__ID:
                setId((String)newValue);
                return;
            case DataPackage.ABSTRACT_DATA_ITEM__SCHEMA_ID:
                setSchemaId((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unset goes through the setter, so listeners see a SET back to null.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case DataPackage.ABSTRACT_DATA_ITEM__ID:
                setId(ID_EDEFAULT);
                return;
            case DataPackage.ABSTRACT_DATA_ITEM__SCHEMA_ID:
                setSchemaId(SCHEMA_ID_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case DataPackage.ABSTRACT_DATA_ITEM__ID:
                // With a null default, set just means non-null: after setId("a") this is true, and
                // after eUnset it is false again.
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case DataPackage.ABSTRACT_DATA_ITEM__SCHEMA_ID:
                return SCHEMA_ID_EDEFAULT == null ? schemaId != null : !SCHEMA_ID_EDEFAULT.equals(schemaId);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text; otherwise the text ends like " (id: a,
        // schemaId: null)", since a null field appends as null.
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (id: ");
        result.append(id);
        result.append(", schemaId: ");
        result.append(schemaId);
        result.append(')');
        return result.toString();
    }
}
