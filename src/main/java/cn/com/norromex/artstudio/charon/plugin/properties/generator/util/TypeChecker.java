/*
 * Classifies EMF types against fixed UML metaclass sets: edge-like types, port-like types, and the
 * feature names that denote an edge's ends. Each type test accepts a classifier equal to or
 * inheriting from a listed metaclass and returns false for anything that is not an EClass.
 * PropertyUtil.getElementTypeId uses the port test to choose its id prefix.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.util;

import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;

public class TypeChecker {
    // 定义UML模型中的连接元素类型集合
    private static final Set<EClass> CONNECTION_TYPES = Set.of(
                    UMLPackage.Literals.RELATIONSHIP,
                    UMLPackage.Literals.ACTIVITY_EDGE,
                    UMLPackage.Literals.TRANSITION,
                    UMLPackage.Literals.CONNECTOR,
                    UMLPackage.Literals.MESSAGE
            );
    private static final Set<EClass> PORT_TYPES = Set.of(
                    UMLPackage.Literals.PORT,
                    UMLPackage.Literals.ACTIVITY_PARAMETER_NODE,
                    UMLPackage.Literals.PIN,
                    UMLPackage.Literals.CONNECTION_POINT_REFERENCE
            );

    /**
     * Names are matched exactly, whichever edge type declares the feature.
     */
    private static final Set<String> CONNECTION_END_NAMES =
            Set.of(
                    "source", "target",
                    "client", "supplier",
                    "end", "memberEnd",
                    "receivingPackage", "mergedPackage","importingNamespace", "importedElement",
                    "importedPackage","applyingPackage","appliedProfile"

            );

    /**
     * isSuperTypeOf also holds for the class itself, so TRANSITION counts as an edge type, and so
     * do its subclasses.
     */
    public static boolean isEdgeType(EClassifier eType) {
        if (eType instanceof EClass eClass) {
            return CONNECTION_TYPES.stream()
                    .anyMatch(type -> type.isSuperTypeOf(eClass));
        }
        return false;

    }

    public static boolean isPortType(EClassifier eType) {
        if (eType instanceof EClass eClass) {
            return PORT_TYPES.stream()
                    .anyMatch(type -> type.isSuperTypeOf(eClass));
        }
        return false;

    }

    /**
     * Both tests must hold, so a feature named "source" counts only when eType is an edge type.
     */
    public static boolean isEdgeEndpointFeature(
            EClassifier eType, EStructuralFeature eStructuralFeature) {
        return isEdgeType(eType) &&
                CONNECTION_END_NAMES.stream().anyMatch(name -> name.equals(eStructuralFeature.getName()));
    }

}
