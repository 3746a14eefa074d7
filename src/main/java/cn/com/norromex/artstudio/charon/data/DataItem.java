/*
 * Declares a tree node that holds property items and child items; owner is the opposite end of
 * children.
 */
package cn.com.norromex.artstudio.charon.data;

import org.eclipse.emf.common.util.EList;

public interface DataItem extends AbstractDataItem {
    EList<DataPropertyItem> getProperties();
    DataItem getOwner();
    void setOwner(DataItem owner);
    EList<DataItem> getChildren();
}
