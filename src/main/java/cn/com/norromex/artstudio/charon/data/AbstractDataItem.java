/*
 * Declares the id and schema id that data items and property items share.
 */
package cn.com.norromex.artstudio.charon.data;

import org.eclipse.emf.ecore.EObject;

public interface AbstractDataItem extends EObject {
    String getId();
    void setId(String id);
    String getSchemaId();
    void setSchemaId(String schemaId);
}
