/*
 * SemanticReferenceImpl stores two nullable strings, elementId and gModelType, for one semantic
 * reference. Typed setters assign the field and then notify any listening adapters. The reflective
 * eGet, eSet, eUnset and eIsSet methods map a feature ID to those accessors. Any ID they do not
 * handle is passed to the superclass. eStaticClass ties each instance to the SEMANTIC_REFERENCE
 * metaclass of NotationPackage.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.SemanticReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

// Feature IDs: 0 = elementId, 1 = gModelType
public class SemanticReferenceImpl extends MinimalEObjectImpl.Container implements SemanticReference {
   /**
    * A null default means a freshly created reference has no elementId until one is set.
    */
   protected static final String ELEMENT_ID_EDEFAULT = null;

   protected String elementId = ELEMENT_ID_EDEFAULT;

   protected static final String GMODEL_TYPE_EDEFAULT = null;

   protected String gModelType = GMODEL_TYPE_EDEFAULT;

   protected SemanticReferenceImpl() {
      super();
   }

   @Override
   protected EClass eStaticClass() {
      // The feature IDs used in the switches below must match this metaclass. With no supertype,
      // they are 0 and 1.
      return NotationPackage.Literals.SEMANTIC_REFERENCE;
   }


   @Override
   public String getElementId() {
      return elementId;
   }


   @Override
   public void setElementId(String newElementId) {
      // The old value is captured before the assignment so the notification can carry both values.
      // There is no equality check, so setting the same value again still notifies.
      String oldElementId = elementId;
      elementId = newElementId;
      // A notification is built only when adapters are listening.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.SEMANTIC_REFERENCE__ELEMENT_ID, oldElementId, elementId));
   }


   @Override
   public String getGModelType() {
      return gModelType;
   }


   @Override
   public void setGModelType(String newGModelType) {
      String oldGModelType = gModelType;
      gModelType = newGModelType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.SEMANTIC_REFERENCE__GMODEL_TYPE, oldGModelType, gModelType));
   }


   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType) {
      // An unmatched ID falls through to super.eGet, which resolves it against the metaclass.
      switch (featureID) {
      case NotationPackage.SEMANTIC_REFERENCE__ELEMENT_ID:
         return getElementId();
      case NotationPackage.SEMANTIC_REFERENCE__GMODEL_TYPE:
         return getGModelType();
      }
      return super.eGet(featureID, resolve, coreType);
   }


   @Override
   public void eSet(int featureID, Object newValue) {
      switch (featureID) {
      case NotationPackage.SEMANTIC_REFERENCE__ELEMENT_ID:
         // The cast runs before the setter is called. A non-String value throws ClassCastException
         // and leaves the field unchanged, while null is accepted.
         setElementId((String)newValue);
         return;
      case NotationPackage.SEMANTIC_REFERENCE__GMODEL_TYPE:
         setGModelType((String)newValue);
         return;
      }
      super.eSet(featureID, newValue);
   }


   @Override
   public void eUnset(int featureID) {
      switch (featureID) {
      case NotationPackage.SEMANTIC_REFERENCE__ELEMENT_ID:
         // Unsetting goes through the setter, so listeners receive a SET notification back to
         // null.
         setElementId(ELEMENT_ID_EDEFAULT);
         return;
      case NotationPackage.SEMANTIC_REFERENCE__GMODEL_TYPE:
         // This resets to null through the setter, like elementId, so listeners see the change.
         setGModelType(GMODEL_TYPE_EDEFAULT);
         return;
      }
      super.eUnset(featureID);
   }


   @Override
   public boolean eIsSet(int featureID) {
      switch (featureID) {
      case NotationPackage.SEMANTIC_REFERENCE__ELEMENT_ID:
         // With a null default, "set" simply means non-null. Explicitly setting null counts as
         // unset.
         return ELEMENT_ID_EDEFAULT == null ? elementId != null : !ELEMENT_ID_EDEFAULT.equals(elementId);
      case NotationPackage.SEMANTIC_REFERENCE__GMODEL_TYPE:
         // The same rule applies as for elementId: gModelType counts as set only when it is
         // non-null.
         return GMODEL_TYPE_EDEFAULT == null ? gModelType != null : !GMODEL_TYPE_EDEFAULT.equals(gModelType);
      }
      return super.eIsSet(featureID);
   }


   @Override
   public String toString() {
      // A proxy's fields are not loaded, so only the base description is printed.
      if (eIsProxy())
         return super.toString();

      // With both fields unset, the output is the base text followed by " (elementId: null,
      // gModelType: null)". A null field prints as the word null.
      StringBuilder result = new StringBuilder(super.toString());
      result.append(" (elementId: ");
      result.append(elementId);
      result.append(", gModelType: ");
      result.append(gModelType);
      result.append(')');
      return result.toString();
   }

}
