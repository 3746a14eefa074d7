/*
 * Publishes the metamodel of the data classes through three parts: class and feature ID constants
 * used by the implementation switches, accessors for the class and feature objects, and the
 * Literals shortcuts. eINSTANCE comes from DataPackageImpl.init, so touching it or any Literals
 * field builds and registers the package first.
 */
package cn.com.norromex.artstudio.charon.data;

import cn.com.norromex.artstudio.charon.data.impl.DataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DataPackage extends EPackage {

    String eNAME = "data";

    String eNS_URI = "http://www.eclipse.org/artstudio/charon/data";

    String eNS_PREFIX = "data";

    DataPackage eINSTANCE = DataPackageImpl.init();

    /**
     * Class IDs 0 to 2 follow the order in which DataPackageImpl creates the classes.
     */
    int DATA_ITEM = 0;

    /**
     * Inherited features are numbered first, so id and schemaId keep IDs 0 and 1 here and the
     * item's own references start at 2.
     */
    int DATA_ITEM__ID = 0;
    int DATA_ITEM__SCHEMA_ID = 1;
    int DATA_ITEM__PROPERTIES = 2;
    int DATA_ITEM__OWNER = 3;
    int DATA_ITEM__CHILDREN = 4;

    /**
     * Five features: the two inherited attributes plus properties, owner and children.
     */
    int DATA_ITEM_FEATURE_COUNT = 5;

    int DATA_ITEM_OPERATION_COUNT = 0;

    int DATA_PROPERTY_ITEM = 1;

    int DATA_PROPERTY_ITEM__ID = 0;
    int DATA_PROPERTY_ITEM__SCHEMA_ID = 1;
    int DATA_PROPERTY_ITEM__NAME = 2;
    int DATA_PROPERTY_ITEM__VALUE = 3;

    int DATA_PROPERTY_ITEM_FEATURE_COUNT = 4;

    int DATA_PROPERTY_ITEM_OPERATION_COUNT = 0;

    int ABSTRACT_DATA_ITEM = 2;

    /**
     * These are the same IDs 0 and 1 used by both subclasses, which is why AbstractDataItemImpl
     * can switch on them for either item kind.
     */
    int ABSTRACT_DATA_ITEM__ID = 0;
    int ABSTRACT_DATA_ITEM__SCHEMA_ID = 1;

    int ABSTRACT_DATA_ITEM_FEATURE_COUNT = 2;

    int ABSTRACT_DATA_ITEM_OPERATION_COUNT = 0;

    EClass getDataItem();
    EReference getDataItem_Properties();
    EReference getDataItem_Owner();
    EReference getDataItem_Children();

    EClass getDataPropertyItem();
    EAttribute getDataPropertyItem_Name();
    EAttribute getDataPropertyItem_Value();

    EClass getAbstractDataItem();
    EAttribute getAbstractDataItem_Id();
    EAttribute getAbstractDataItem_SchemaId();

    DataFactory getDataFactory();

    /**
     * Each constant is read from eINSTANCE when Literals is first used, so it needs the package
     * fully initialized.
     */
    interface Literals {

        EClass DATA_ITEM = DataPackage.eINSTANCE.getDataItem();
        EReference DATA_ITEM__PROPERTIES = DataPackage.eINSTANCE.getDataItem_Properties();
        EReference DATA_ITEM__OWNER = DataPackage.eINSTANCE.getDataItem_Owner();
        EReference DATA_ITEM__CHILDREN = DataPackage.eINSTANCE.getDataItem_Children();

        EClass DATA_PROPERTY_ITEM = DataPackage.eINSTANCE.getDataPropertyItem();
        EAttribute DATA_PROPERTY_ITEM__NAME = DataPackage.eINSTANCE.getDataPropertyItem_Name();
        EAttribute DATA_PROPERTY_ITEM__VALUE = DataPackage.eINSTANCE.getDataPropertyItem_Value();

        EClass ABSTRACT_DATA_ITEM = DataPackage.eINSTANCE.getAbstractDataItem();
        EAttribute ABSTRACT_DATA_ITEM__ID = DataPackage.eINSTANCE.getAbstractDataItem_Id();
        EAttribute ABSTRACT_DATA_ITEM__SCHEMA_ID = DataPackage.eINSTANCE.getAbstractDataItem_SchemaId();
    }
}
