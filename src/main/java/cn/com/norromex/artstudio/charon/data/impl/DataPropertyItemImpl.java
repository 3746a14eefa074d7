package cn.com.norromex.artstudio.charon.data.impl;

import cn.com.norromex.artstudio.charon.data.DataPackage;
import cn.com.norromex.artstudio.charon.data.DataPropertyItem;

/**
 * A named value inside a DataItem. id and schemaId are the base class's fields; name and value
 * are kept in the object's dynamic settings and read through eGet/eSet, since the class is set to
 * DataPropertyItem while the static class stays AbstractDataItem.
 */
public class DataPropertyItemImpl extends AbstractDataItemImpl implements DataPropertyItem {

    protected DataPropertyItemImpl() {
        super();
        eSetClass(DataPackage.Literals.DATA_PROPERTY_ITEM);
    }

    @Override
    public String getName() {
        return (String) eGet(DataPackage.Literals.DATA_PROPERTY_ITEM__NAME);
    }

    @Override
    public void setName(String name) {
        eSet(DataPackage.Literals.DATA_PROPERTY_ITEM__NAME, name);
    }

    @Override
    public Object getValue() {
        return eGet(DataPackage.Literals.DATA_PROPERTY_ITEM__VALUE);
    }

    @Override
    public void setValue(Object value) {
        eSet(DataPackage.Literals.DATA_PROPERTY_ITEM__VALUE, value);
    }
}
