/*
 * Declares how data items and property items are created; the shared instance is fetched once,
 * through DataFactoryImpl.init, when the interface initializes.
 */
package cn.com.norromex.artstudio.charon.data;

import cn.com.norromex.artstudio.charon.data.impl.DataFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DataFactory extends EFactory {

    DataFactory eINSTANCE = DataFactoryImpl.init();

    DataItem createDataItem();
    DataPropertyItem createDataPropertyItem();

    DataPackage getDataPackage();
}
