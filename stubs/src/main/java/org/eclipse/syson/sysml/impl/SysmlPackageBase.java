/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EStructuralFeature.Internal.DynamicValueHolder;
import org.eclipse.emf.ecore.EStructuralFeature.Internal.SettingDelegate;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.EcoreEList;

/**
 * Builds the package in code: classes, enums and features, and puts the computing setting delegates on the derived
 * features, so that they are computed on each reflective or typed read.
 */
abstract class SysmlPackageBase extends EPackageImpl {

    protected SysmlPackageBase(String nsURI, EFactory factory) {
        super(nsURI, factory);
    }

    protected EClass cls(String name, boolean isAbstract, java.lang.Class<?> instanceClass) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setAbstract(isAbstract);
        eClass.setInstanceClass(instanceClass);
        getEClassifiers().add(eClass);
        return eClass;
    }

    protected EEnum enumType(String name, java.lang.Class<?> instanceClass, Enumerator[] values) {
        EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
        eEnum.setName(name);
        eEnum.setInstanceClass(instanceClass);
        for (Enumerator value : values) {
            EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
            literal.setName(value.getName());
            literal.setValue(value.getValue());
            literal.setLiteral(value.getLiteral());
            literal.setInstance(value);
            eEnum.getELiterals().add(literal);
        }
        getEClassifiers().add(eEnum);
        return eEnum;
    }

    protected EAttribute attr(EClass owner, String name, EClassifier type, int upper, boolean derived, boolean changeable,
            boolean unsettable, String defaultValue) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        attribute.setLowerBound(0);
        attribute.setUpperBound(upper);
        attribute.setUnique(false);
        attribute.setDerived(derived);
        attribute.setTransient(derived);
        attribute.setVolatile(derived);
        attribute.setChangeable(changeable);
        attribute.setUnsettable(unsettable);
        if (defaultValue != null) {
            attribute.setDefaultValueLiteral(defaultValue);
        }
        owner.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EReference ref(EClass owner, String name, EClass type, int upper, boolean derived, boolean changeable,
            boolean containment) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setLowerBound(0);
        reference.setUpperBound(upper);
        reference.setDerived(derived);
        reference.setTransient(derived);
        reference.setVolatile(derived);
        reference.setChangeable(changeable);
        reference.setContainment(containment);
        reference.setResolveProxies(!containment);
        owner.getEStructuralFeatures().add(reference);
        return reference;
    }

    /** A derived feature: computed by getter, written (if changeable) by setter. */
    protected void derived(EStructuralFeature feature, Function<InternalEObject, Object> getter,
            BiConsumer<InternalEObject, Object> setter) {
        ((EStructuralFeature.Internal) feature).setSettingDelegate(new Delegate(feature, null, (o, stored) -> getter.apply(o), setter));
    }

    /** A stored feature whose read is adjusted from the stored value (memberElement of an OwningMembership, ...). */
    protected void wrapped(EStructuralFeature feature, BiFunction<InternalEObject, Object, Object> getter) {
        SettingDelegate base = ((EStructuralFeature.Internal) feature).getSettingDelegate();
        ((EStructuralFeature.Internal) feature).setSettingDelegate(new Delegate(feature, base, getter, null));
    }

    /** A feature that reads and writes another one (a redefinition such as superclassifier for general). */
    protected void alias(EStructuralFeature feature, EStructuralFeature target) {
        derived(feature, o -> o.eGet(target), (o, value) -> o.eSet(target, value));
    }

    private static final class Delegate implements SettingDelegate {
        private final EStructuralFeature feature;
        private final SettingDelegate base;
        private final BiFunction<InternalEObject, Object, Object> getter;
        private final BiConsumer<InternalEObject, Object> setter;

        Delegate(EStructuralFeature feature, SettingDelegate base, BiFunction<InternalEObject, Object, Object> getter,
                BiConsumer<InternalEObject, Object> setter) {
            this.feature = feature;
            this.base = base;
            this.getter = getter;
            this.setter = setter;
        }

        @Override
        public EStructuralFeature.Setting dynamicSetting(InternalEObject owner, DynamicValueHolder settings, int index) {
            Delegate self = this;
            return new EStructuralFeature.Setting() {
                @Override
                public org.eclipse.emf.ecore.EObject getEObject() {
                    return owner;
                }

                @Override
                public EStructuralFeature getEStructuralFeature() {
                    return feature;
                }

                @Override
                public Object get(boolean resolve) {
                    return self.dynamicGet(owner, settings, index, resolve, true);
                }

                @Override
                public void set(Object newValue) {
                    self.dynamicSet(owner, settings, index, newValue);
                }

                @Override
                public boolean isSet() {
                    return self.dynamicIsSet(owner, settings, index);
                }

                @Override
                public void unset() {
                    self.dynamicUnset(owner, settings, index);
                }
            };
        }

        @Override
        public Object dynamicGet(InternalEObject owner, DynamicValueHolder settings, int index, boolean resolve, boolean coreType) {
            Object stored = base == null ? null : base.dynamicGet(owner, settings, index, resolve, coreType);
            Object value;
            // In this stub, any RuntimeException thrown while computing a derived value is
            // swallowed, so the read gives null. A many-valued feature then gives an empty list,
            // and a primitive-typed feature gives its default. SysON's own getters differ: they
            // let such an exception reach the caller.
            try {
                value = getter.apply(owner, stored);
            } catch (RuntimeException e) {
                value = null;
            }
            if (base != null && value == stored) {
                return stored;
            }
            if (feature.isMany()) {
                List<?> list = value instanceof List<?> l ? l : List.of();
                return new EcoreEList.UnmodifiableEList<Object>(owner, feature, list.size(), list.toArray());
            }
            if (value == null && feature.getEType().getInstanceClass() != null && feature.getEType().getInstanceClass().isPrimitive()) {
                return feature.getDefaultValue();
            }
            return value;
        }

        @Override
        public void dynamicSet(InternalEObject owner, DynamicValueHolder settings, int index, Object newValue) {
            if (base != null) {
                if (newValue == null && feature.isUnsettable()) {
                    base.dynamicUnset(owner, settings, index);
                } else {
                    base.dynamicSet(owner, settings, index, newValue);
                }
            } else if (setter != null) {
                setter.accept(owner, newValue);
            } else {
                throw new IllegalArgumentException("The feature '" + feature.getName() + "' is not changeable");
            }
        }

        @Override
        public boolean dynamicIsSet(InternalEObject owner, DynamicValueHolder settings, int index) {
            if (base != null) {
                return base.dynamicIsSet(owner, settings, index);
            }
            Object value = dynamicGet(owner, settings, index, false, true);
            if (value instanceof Collection<?> c) {
                return !c.isEmpty();
            }
            return value != null && !value.equals(feature.getDefaultValue());
        }

        @Override
        public void dynamicUnset(InternalEObject owner, DynamicValueHolder settings, int index) {
            if (base != null) {
                base.dynamicUnset(owner, settings, index);
            } else if (setter != null) {
                setter.accept(owner, null);
            }
        }

        @Override
        public NotificationChain dynamicInverseAdd(InternalEObject owner, DynamicValueHolder settings, int index,
                InternalEObject otherEnd, NotificationChain notifications) {
            return base == null ? notifications : base.dynamicInverseAdd(owner, settings, index, otherEnd, notifications);
        }

        @Override
        public NotificationChain dynamicInverseRemove(InternalEObject owner, DynamicValueHolder settings, int index,
                InternalEObject otherEnd, NotificationChain notifications) {
            return base == null ? notifications : base.dynamicInverseRemove(owner, settings, index, otherEnd, notifications);
        }
    }
}
