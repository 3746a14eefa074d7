/*
 * Answers a context-action request by writing a JSON schema into the editor context's args and
 * returning no actions. A subclass supplies the VO key name and the selectable items. buildArgs
 * wraps the items in a VO, a MultiSelectListVO by default, and hands it to buildAndSetArgs.
 * buildAndSetArgs serializes the VO inside an object schema and replaces the context args. Shared
 * helpers turn model elements into value/label maps, so subclasses only choose which elements to
 * offer.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider;

import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.BaseSelectListVO;
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.MultiSelectListVO;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractRequiredAddsContextProvider implements ContextActionsProvider {

  private static final Logger logger = LoggerFactory.getLogger(AbstractRequiredAddsContextProvider.class);
  /**
   * Arg value naming the key under which the client returns its chosen values; subclasses reuse it
   * in their own args.
   */
  public static final String ARGS_KEY_NAME = "requiredAdds";

  @Inject
  protected ModelState state;

  /**
   * Return the VO field name expected by the concrete context provider.
   */
  public abstract String getVoKeyName();

  /**
   * Build selectable items for the current editor context.
   */
  protected abstract List<Map<String, String>> getSelectableItems(EditorContext editorContext);

  /**
   * Create the VO returned by this provider.
   */
  protected BaseSelectListVO createSelectListVO() {
    return new MultiSelectListVO(getVoKeyName());
  }

  @Override
  public List<? extends LabeledAction> getActions(EditorContext editorContext) {
    // The result travels in editorContext's args, not in the returned list, which is always empty
    // here.
    buildArgs(editorContext);
    return List.of();
  }

  protected void buildArgs(EditorContext editorContext) {
    List<Map<String, String>> selectableItems = getSelectableItems(editorContext);

    BaseSelectListVO addsVO = createSelectListVO();
    addsVO.setEnumItems(selectableItems);

    // The VO must hold its items before buildAndSetArgs runs, because that method reads them to
    // decide whether the schema is empty.
    buildAndSetArgs(editorContext, addsVO);
  }

  protected void buildAndSetArgs(EditorContext editorContext, BaseSelectListVO addsVO) {
    Map<String, BaseSelectListVO> addsMap = new HashMap<>();
    Map<String, Object> schema = new HashMap<>();
    // With no items the schema stays an empty map, which Jackson writes as "{}". Otherwise it
    // becomes an object schema whose "properties" maps the VO's name, for example
    // "extensionPoints", to the serialized VO.
    if (!addsVO.getEnumItems().isEmpty()) {
      addsMap.put(addsVO.getName(), addsVO);
      schema.put("type", "object");
      schema.put("required", false);
      schema.put("properties", addsMap);
    }

    Map<String, String> addsResult = new HashMap<>();
    try {
      // If serialization throws, neither "schema" nor "ci_argsKeyName" is put, because the second
      // put comes after the failing call.
      addsResult.put("schema", new ObjectMapper().writeValueAsString(schema));
      addsResult.put("ci_argsKeyName", ARGS_KEY_NAME);
    } catch (JsonProcessingException e) {
      logger.error("Failed to serialize schema to JSON: {}", e.getMessage(), e);
    }

    // This runs even after a serialization failure, so the context's previous args are then
    // replaced by an empty map.
    editorContext.setArgs(addsResult);
  }

  protected <T extends EObject> List<EObject> getSettableElements(Class<T> elementType) {
    return List.of();
  }

  /**
   * Each element is cast to NamedElement, which is a precondition. Map.of rejects null values, so
   * getValue must not return null for any element.
   */
  protected List<Map<String, String>> createSelectableItems(List<EObject> elements, ModelIndex modelIndex) {
    return elements.stream()
        .map(element -> Map.of("value", getValue(element, modelIndex), "label", getLabel((NamedElement) element)))
        .toList();
  }

  /**
   * Primitive types are identified by qualified name; every other element is identified by its
   * model-index id.
   */
  protected String getValue(EObject element, ModelIndex modelIndex) {
    if (element instanceof PrimitiveType primitiveType) {
      return primitiveType.getQualifiedName();
    }
    return modelIndex.getModelId(element);
  }

  /**
   * Example: an element named "speed" owned by a package with qualified name "M::P" gets "speed
   * [M::P]". A null name gives " [M::P]". An owner that is not a NamedElement, or that has a null
   * qualified name, leaves just the name.
   */
  protected String getLabel(NamedElement element) {
    String elementName = Optional.ofNullable(element.getName()).orElse("");

    if (element.getOwner() instanceof NamedElement namedElement) {
      return Optional.ofNullable(namedElement.getQualifiedName())
          .map(qn -> elementName + " [" + qn + "]")
          .orElse(elementName);
    }
    return elementName;
  }

  /**
   * Loads the standard UML primitive-types library into the model's resource set and appends every
   * owned type that is an instance of findTypeClass to objectsList.
   */
  private void addUMLPrimitiveTypes(org.eclipse.uml2.uml.Package model, Class<?> findTypeClass,
      List<EObject> objectsList) {
    Resource resource = model.eResource().getResourceSet()
        .getResource(URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"), true);
    // With a null resource or no Package at its root, the method returns without adding anything.
    if (resource == null) {
      return;
    }

    org.eclipse.uml2.uml.Package umlLibrary = (org.eclipse.uml2.uml.Package) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
    if (umlLibrary == null) {
      return;
    }

    for (Type type : umlLibrary.getOwnedTypes()) {
      if (findTypeClass.isInstance(type)) {
        objectsList.add(type);
      }
    }
  }
}
