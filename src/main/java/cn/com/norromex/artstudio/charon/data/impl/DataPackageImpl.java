/*
 * Builds the metamodel behind DataPackage at runtime. init creates or reuses the package and
 * creates its three classes and their features. It then fills in names, types, supertypes and
 * multiplicities, freezes the package and registers it under the namespace URI. Creation must come
 * before initialization, because the feature getters read each class's feature list by position,
 * and creation order fixes those positions. Both steps, and init itself, are guarded by flags, so
 * repeated calls do no further work.
 */
package cn.com.norromex.artstudio.charon.data.impl;

import cn.com.norromex.artstudio.charon.data.AbstractDataItem;
import cn.com.norromex.artstudio.charon.data.DataFactory;
import cn.com.norromex.artstudio.charon.data.DataItem;
import cn.com.norromex.artstudio.charon.data.DataPackage;
import cn.com.norromex.artstudio.charon.data.DataPropertyItem;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DataPackageImpl extends EPackageImpl implements DataPackage {

    /**
     * These stay null until createPackageContents runs, so the getters below need that step first.
     */
    private EClass dataItemEClass = null;
    private EClass dataPropertyItemEClass = null;
    private EClass abstractDataItemEClass = null;

    private DataPackageImpl() {
        // The factory comes from DataFactory.eINSTANCE, so that interface is initialized while the
        // package is constructed.
        super(eNS_URI, DataFactory.eINSTANCE);
    }

    /**
     * Static, so later init calls return the registered package instead of building another.
     */
    private static boolean isInited = false;

    public static DataPackage init() {
        if (isInited) return (DataPackage)EPackage.Registry.INSTANCE.getEPackage(DataPackage.eNS_URI);

        // An instance of this class already registered under the URI is reused; anything else
        // there, or nothing, leads to a new one.
        Object registeredDataPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
        DataPackageImpl theDataPackage = registeredDataPackage instanceof DataPackageImpl ? (DataPackageImpl)registeredDataPackage : new DataPackageImpl();

        // Set before building, so a nested init call made during the build returns early instead
        // of starting a second build.
        isInited = true;

        theDataPackage.createPackageContents();
        theDataPackage.initializePackageContents();
        // Freezing comes after both steps, once the contents are complete.
        theDataPackage.freeze();

        // Registering under eNS_URI lets a registry lookup by that URI find this instance.
        EPackage.Registry.INSTANCE.put(DataPackage.eNS_URI, theDataPackage);
        return theDataPackage;
    }

    @Override
    public EClass getDataItem() {
        return dataItemEClass;
    }

    @Override
    public EReference getDataItem_Properties() {
        // Positions count only the class's own features: DATA_ITEM__PROPERTIES is feature ID 2 but
        // index 0, because the two inherited attributes take IDs 0 and 1; likewise children, ID 4,
        // is index 2.
        return (EReference)dataItemEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getDataItem_Owner() {
        return (EReference)dataItemEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getDataItem_Children() {
        return (EReference)dataItemEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getDataPropertyItem() {
        return dataPropertyItemEClass;
    }

    @Override
    public EAttribute getDataPropertyItem_Name() {
        return (EAttribute)dataPropertyItemEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getDataPropertyItem_Value() {
        return (EAttribute)dataPropertyItemEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EClass getAbstractDataItem() {
        return abstractDataItemEClass;
    }

    @Override
    public EAttribute getAbstractDataItem_Id() {
        return (EAttribute)abstractDataItemEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getAbstractDataItem_SchemaId() {
        return (EAttribute)abstractDataItemEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public DataFactory getDataFactory() {
        // Casts the factory passed to the constructor.
        return (DataFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // The order of these create calls fixes the indexes that the getters above read.
        dataItemEClass = createEClass(DATA_ITEM);
        createEReference(dataItemEClass, DATA_ITEM__PROPERTIES);
        createEReference(dataItemEClass, DATA_ITEM__OWNER);
        createEReference(dataItemEClass, DATA_ITEM__CHILDREN);

        dataPropertyItemEClass = createEClass(DATA_PROPERTY_ITEM);
        createEAttribute(dataPropertyItemEClass, DATA_PROPERTY_ITEM__NAME);
        createEAttribute(dataPropertyItemEClass, DATA_PROPERTY_ITEM__VALUE);

        abstractDataItemEClass = createEClass(ABSTRACT_DATA_ITEM);
        createEAttribute(abstractDataItemEClass, ABSTRACT_DATA_ITEM__ID);
        createEAttribute(abstractDataItemEClass, ABSTRACT_DATA_ITEM__SCHEMA_ID);
    }

    private boolean isInitialized = false;

    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Adding the abstract class as supertype gives both item classes the id and schemaId
        // features with IDs 0 and 1.
        dataItemEClass.getESuperTypes().add(this.getAbstractDataItem());

        dataPropertyItemEClass.getESuperTypes().add(this.getAbstractDataItem());

        initEClass(dataItemEClass, DataItem.class, "DataItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // An upper bound of -1 means unbounded; the reference is composite, so property items are
        // contained, and it has no opposite.
        initEReference(getDataItem_Properties(), this.getDataPropertyItem(), null, "properties", null, 0, -1, DataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Owner and children name each other as opposites; only children is composite, so the
        // child is the contained side.
        initEReference(getDataItem_Owner(), this.getDataItem(), this.getDataItem_Children(), "owner", null, 0, 1, DataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDataItem_Children(), this.getDataItem(), this.getDataItem_Owner(), "children", null, 0, -1, DataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(dataPropertyItemEClass, DataPropertyItem.class, "DataPropertyItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDataPropertyItem_Name(), ecorePackage.getEString(), "name", null, 0, 1, DataPropertyItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Typed as a plain Java object, matching the Object returned by getValue.
        initEAttribute(getDataPropertyItem_Value(), ecorePackage.getEJavaObject(), "value", null, 0, 1, DataPropertyItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Marked abstract, matching the abstract AbstractDataItemImpl class.
        initEClass(abstractDataItemEClass, AbstractDataItem.class, "AbstractDataItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getAbstractDataItem_Id(), ecorePackage.getEString(), "id", null, 0, 1, AbstractDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractDataItem_SchemaId(), ecorePackage.getEString(), "schemaId", null, 0, 1, AbstractDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource(eNS_URI);
    }
}
