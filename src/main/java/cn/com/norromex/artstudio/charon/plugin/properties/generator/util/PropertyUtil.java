/*
 * Static helpers the property generator uses to read EMF models: labels for UML and SysML
 * elements, lookup of a selected element by id, collection of objects assignable to a reference,
 * concrete subtypes of a classifier, and diagram element type ids. The label helpers form a chain:
 * getLabelOfEReference calls getNodeLabel, which calls getMultiplicityRangeLabel for ranges. Id
 * lookups go through ModelState's ModelIndex, checking model objects before notation. No state is
 * kept between calls.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.util;

import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram;
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement;
import cn.com.norromex.artstudio.charon.diagram.v2.context.SemanticResolver;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.LiteralInfinity;
import org.eclipse.syson.sysml.LiteralInteger;
import org.eclipse.syson.sysml.MultiplicityRange;
import org.eclipse.syson.sysml.Relationship;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

public class PropertyUtil {
    /**
     * The checks run in order, and a later match replaces the name found by an earlier one, so a
     * SysML Element label overrides a UML name. An object matching none of the checks, or having a
     * null or empty name, gives "", so the result is never null.
     */
    public static String getLabelOfEReference(EObject eObject){
        String showName="";
        String objectName="";
        if(eObject instanceof NamedElement namedElement){
            objectName=namedElement.getName();
        }
        if(eObject instanceof ValueSpecification valueSpecification){
            objectName=valueSpecification.stringValue();
        }
        if(eObject instanceof Element element){
            objectName= getNodeLabel(element);
        }
        if (objectName == null || objectName.isEmpty()) {
            showName="";
        }else{
            showName=objectName;
        }
        return showName;
    }

    public static String getResourceId(EObject eObject){
        return eObject!=null? EcoreUtil.getURI(eObject).fragment():"";
    }

    /**
     * Returns null for a null or empty id, an unknown id, or a diagram id. A model id returns its
     * object directly. Any other notation id is resolved by SemanticResolver using the notation's
     * semantic element id, or null if it has none.
     */
    public static EObject getSelectedElement(String selectedId, ModelState modelState){
        if(selectedId == null || selectedId.isEmpty()){
            return null;
        }
        ModelIndex modelIndex=modelState.getModelIndex();
        Optional<EObject> modelObject=modelIndex.getModel(selectedId);
        if(modelObject.isPresent()){
            return modelObject.get();
        }else {
            Optional<EObject> notation=modelIndex.getNotation(selectedId);
            if(notation.isPresent()){
                if(notation.get() instanceof UDiagram){
                    return null;
                }
                else{
                    // Any notation other than a diagram must be a UTypeElement here, or the cast
                    // throws.
                    UTypeElement notationElement=(UTypeElement) notation.get();
                    String semanticId=notationElement.getSemantic() !=null? notationElement.getSemantic().getElementId():null;
                    return SemanticResolver.INSTANCE.resolve(modelIndex,selectedId,semanticId);
                }
            }else{
                return null;
            }
        }
    }

    /**
     * findType is a fully qualified class name loaded with Class.forName, so an unloadable name
     * throws ClassNotFoundException, and null or empty gives an immutable empty list. Because
     * matching uses isInstance, subclasses count too. The search covers everything contained under
     * model, in iteration order, but not model itself.
     */
    public static List<EObject> getSettableObjectsForProperty(Element model,String findType) throws ClassNotFoundException {
        if (findType == null || findType.isEmpty()) {
            return Collections.emptyList();
        }

        List<EObject> objectsList=new ArrayList<>();

        Class<?> findTypeClass = Class.forName(findType);

        TreeIterator<EObject> iterator=model.eAllContents();
        while(iterator.hasNext()){
            EObject currentElement=iterator.next();
            if(findTypeClass.isInstance(currentElement)){
                objectsList.add(currentElement);
            }
        }

        return objectsList;
    }

    /**
     * Runs the same search for a UML package, but first adds the matching UML primitive types
     * ahead of the package's own contents.
     */
    public static List<EObject> getSettableObjectsForProperty(org.eclipse.uml2.uml.Package model,String findType) throws ClassNotFoundException {
        if (findType == null || findType.isEmpty()) {
            return Collections.emptyList();
        }
        List<EObject> objectsList=new ArrayList<>();
        Class<?> findTypeClass = Class.forName(findType);
        addUMLPrimitiveTypes(model, findTypeClass, objectsList);
        TreeIterator<EObject> iterator=model.eAllContents();
        while(iterator.hasNext()){
            EObject currentElement=iterator.next();
            if(findTypeClass.isInstance(currentElement)){
                objectsList.add(currentElement);
            }

        }
        return objectsList;
    }

    /**
     * The model must belong to a resource inside a resource set, through which the UML primitive
     * types library is loaded. The first Package among the library's root contents is taken, and
     * each of its owned types that is an instance of findTypeClass is appended to the caller's
     * list.
     */
    private static void addUMLPrimitiveTypes(org.eclipse.uml2.uml.Package model, Class<?> findTypeClass, List<EObject> objectsList) {
        Resource resource = model.eResource().getResourceSet()
                .getResource(URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"), true);
        if(resource==null){
            return;
        }
        // 获取 UML 库包
        org.eclipse.uml2.uml.Package umlLibrary = (org.eclipse.uml2.uml.Package)
                EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
        if(umlLibrary == null) return;

        // 添加所有基本类型到结果列表
        for (Type type: umlLibrary.getOwnedTypes()) {
            if(findTypeClass.isInstance(type)){
                objectsList.add(type);
            }
        }
    }

    /**
     * 查找细节节点所有的继承类型
     */
    public static List<EClassifier> findAllSubTypes(EClassifier eClass) {
        // The set removes classes reached by more than one recursive path, and the list order
        // follows the set, so it is undefined.
        Set<EClassifier> subTypes = new HashSet<>();
        findSubTypesRecursive(eClass, subTypes);
        return new ArrayList<>(subTypes);
    }

    /**
     * Adds eClass if it is a concrete EClass, then recurses into every EClass in the same EPackage
     * that has eClass among all its supertypes, so subtypes in other packages are never found. For
     * example, with abstract A, B extends A and C extends B, starting at A adds B and C, and C is
     * reached twice.
     */
    private static void findSubTypesRecursive(EClassifier eClass, Set<EClassifier> subTypes) {

        if (eClass instanceof EClass) {

            if(!((EClass) eClass).isAbstract()){
                subTypes.add(eClass);
            }

        }

        EPackage ePackage = eClass.getEPackage();
        for (EClassifier classifier : ePackage.getEClassifiers()) {

            if (classifier instanceof EClass currentEClass) {
                if (currentEClass.getEAllSuperTypes().contains(eClass)) {
                    findSubTypesRecursive(currentEClass, subTypes);
                }
            }
        }

    }

    /**
     * The connectionPoint feature or a Pseudostate type gives "port:uml_Pseudostate_exitPoint".
     * Otherwise port-like types get "port:uml_" and all others "node:uml_", followed by the type
     * name, so Port gives "port:uml_Port" and Class gives "node:uml_Class".
     */
    public static String getElementTypeId(String featureName,EClassifier eType){
        String eTypeName=eType.getName();
        String elementTypeId;

        if("connectionPoint".equals(featureName)||"Pseudostate".equals(eTypeName)){
            elementTypeId="port:uml_Pseudostate_exitPoint";
        }else if(TypeChecker.isPortType(eType)){
            elementTypeId= "port:uml_"+eTypeName;
        }
        else {
            elementTypeId="node:uml_"+eTypeName;
        }

        return elementTypeId;
    }

    /**
     * 获取节点的显示名称
     */
    public static String getNodeLabel(Element node){
        if(node instanceof MultiplicityRange multiplicityRange){
            return getMultiplicityRangeLabel(multiplicityRange);

        }else{
            return node.getName();
        }
    }

    /**
     * The lower bound counts only as a LiteralInteger, and the upper as a LiteralInteger or
     * LiteralInfinity, which is shown as "*". Lower 1 with upper "*" gives "[1..*]", equal bounds
     * of 2 give "[2]", and any other bound kind gives "".
     */
    private static String getMultiplicityRangeLabel(MultiplicityRange range) {
        Integer lower =
                range.getLowerBound() instanceof LiteralInteger li ? li.getValue() : null;

        String upper = null;
        if (range.getUpperBound() instanceof LiteralInfinity) {
            upper = "*";
        } else if (range.getUpperBound() instanceof LiteralInteger li) {
            upper = String.valueOf(li.getValue());
        }

        // 边界情况处理
        if (lower == null || upper == null) return "";

        return String.valueOf(lower).equals(upper)
                ? "[" + lower + "]"
                : "[" + lower + ".." + upper + "]";
    }

    /**
     * Only relationships get a label, and anything else gives "". For example, an unnamed
     * relationship of EClass Dependency whose first owned related element is a Feature named x
     * gives "Dependency [Feature x]".
     */
    public static String getEdgeLabel(Element edge){
        StringBuilder showName=new StringBuilder();
        if(edge instanceof Relationship r){
            showName.append(r.eClass().getName()).append(" ").append(Optional.ofNullable(edge.getName()).orElse(""));
            //sysml relationship有descendant
            if(r.getOwnedRelatedElement()!=null && !r.getOwnedRelatedElement().isEmpty()){
                Element ownedElement=r.getOwnedRelatedElement().get(0);
                showName.append("[").append(ownedElement.eClass().getName()).append(" ")
                        .append(Optional.ofNullable(ownedElement.getName()).orElse("")).append("]");
            }
        }
        return showName.toString();
    }

    /**
     * Inserts a space before each capital, trims, then upper-cases the first character. For
     * example, "memberEnd" becomes "Member End" and "URLName" becomes "U R L Name". Null and empty
     * input are returned unchanged.
     */
    public static String toSpaceSeparated(String camelCaseName) {
        if (camelCaseName == null || camelCaseName.isEmpty()) {
            return camelCaseName;
        }

        // 使用正则表达式在大写字母前添加空格
        String spacedName = camelCaseName.replaceAll("([A-Z])", " $1");

        // 移除首尾多余的空格，并将首字母转换为大写
        return spacedName.trim().substring(0, 1).toUpperCase()+spacedName.trim().substring(1);
    }

    /**
     * Returns null when the element's EClass has no feature of that name.
     */
    public static EStructuralFeature findFeatureByName(org.eclipse.uml2.uml.Element element,String featureName){
        return element.eClass().getEStructuralFeature(featureName);
    }

    //递归查找model root
    public static Element getRootModel(Element node){
        // Recurses up getOwner and returns the first element without an owner, so stack depth
        // grows with nesting depth.
        if(node.getOwner()==null){
            return node;
        }else{
            return getRootModel(node.getOwner());
        }
    }
}
