/*
 * Builds the data model's two object kinds from their EMF class. init returns the factory already
 * registered for the package namespace URI, or a new one when none is registered. create picks
 * createDataItem or createDataPropertyItem by classifier ID and rejects any other class with
 * IllegalArgumentException.
 */
package cn.com.norromex.artstudio.charon.data.impl;

import cn.com.norromex.artstudio.charon.data.DataFactory;
import cn.com.norromex.artstudio.charon.data.DataItem;
import cn.com.norromex.artstudio.charon.data.DataPackage;
import cn.com.norromex.artstudio.charon.data.DataPropertyItem;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the data items. A factory already registered for the namespace URI is shared.
 */
public class DataFactoryImpl extends EFactoryImpl implements DataFactory {

    public static DataFactory init() {
        Object registered = EPackage.Registry.INSTANCE.getEFactory(DataPackage.eNS_URI);
        // A registry entry that is not a DataFactory is ignored and a fresh instance is returned
        // instead; this method does not register that new instance.
        return registered instanceof DataFactory ? (DataFactory) registered : new DataFactoryImpl();
    }

    public DataFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Dispatch compares only the classifier ID against DataPackage constants, not the EClass
        // instance itself.
        switch (eClass.getClassifierID()) {
            case DataPackage.DATA_ITEM:
                return createDataItem();
            case DataPackage.DATA_PROPERTY_ITEM:
                return createDataPropertyItem();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public DataItem createDataItem() {
        return new DataItemImpl();
    }

    @Override
    public DataPropertyItem createDataPropertyItem() {
        return new DataPropertyItemImpl();
    }

    @Override
    public DataPackage getDataPackage() {
        // The cast holds only when the package assigned to this factory is a DataPackage.
        return (DataPackage) getEPackage();
    }
}
