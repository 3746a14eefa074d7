package cn.com.norromex.artstudio.charon.data.util;

import cn.com.norromex.artstudio.charon.data.AbstractDataItem;
import cn.com.norromex.artstudio.charon.data.DataItem;
import cn.com.norromex.artstudio.charon.data.DataPackage;
import cn.com.norromex.artstudio.charon.data.DataPropertyItem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Dispatches on the classifier ID of an object from DataPackage. The most specific case runs
 * first, then its supertype case, and the first non-null result is returned.
 */
public class DataSwitch<T> extends Switch<T> {
    /**
     * Shared by all instances and set on first construction. isSwitchFor compares against it by
     * identity.
     */
    protected static DataPackage modelPackage;

    /**
     * Creates an instance of the switch.
     *
     */
    public DataSwitch() {
        if (modelPackage == null) {
            modelPackage = DataPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     */
    protected boolean isSwitchFor(EPackage ePackage) {
        // Only this exact package instance matches. An equal but distinct EPackage is rejected.
        return ePackage == modelPackage;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model, until one returns a non null value; it yields that
     * value. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        // Any ID other than DataPackage's three classifier IDs goes straight to defaultCase. Both
        // concrete cases fall back to caseAbstractDataItem, so a null from their own case lets the
        // abstract handler run.
        switch (classifierID) {
            case DataPackage.DATA_ITEM: {
                DataItem dataItem = (DataItem) theEObject;
                T result = caseDataItem(dataItem);
                if (result == null) result = caseAbstractDataItem(dataItem);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DataPackage.DATA_PROPERTY_ITEM: {
                DataPropertyItem dataPropertyItem = (DataPropertyItem) theEObject;
                T result = caseDataPropertyItem(dataPropertyItem);
                if (result == null) result = caseAbstractDataItem(dataPropertyItem);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case DataPackage.ABSTRACT_DATA_ITEM: {
                AbstractDataItem abstractDataItem = (AbstractDataItem) theEObject;
                T result = caseAbstractDataItem(abstractDataItem);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Item</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Item</em>'.
     */
    public T caseDataItem(DataItem object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Property Item</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Property Item</em>'.
     */
    public T caseDataPropertyItem(DataPropertyItem object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Abstract Data Item</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Abstract Data Item</em>'.
     */
    public T caseAbstractDataItem(AbstractDataItem object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch, but this is the last case
     * anyway. <!-- end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     */
    public T defaultCase(EObject object) {
        // A null from here is what doSwitch returns when no case handled the object.
        return null;
    }
}
