/*
 * Builds a context menu for picking or creating a flow end on a clicked SysML element, instead of
 * filling a schema as the base class does. getActions reads the direction arg: any value other
 * than "target" means output. It resolves the clicked namespace from param1/param2 or from the
 * first selection, then rewrites the context args. No menu is returned when the namespace already
 * serves as a direct end or when the host policy declines. Otherwise the menu lists the existing
 * directed ref, attribute and item features that fit the direction, deduplicated and with
 * redefinition-shadowed ends removed, followed by three fixed create entries.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider;

import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.v2.actions.InAttributeUsageDefine;
import cn.com.norromex.artstudio.charon.v2.actions.InItemUsageDefine;
import cn.com.norromex.artstudio.charon.v2.actions.InReferenceUsageDefine;
import cn.com.norromex.artstudio.charon.v2.actions.OutAttributeUsageDefine;
import cn.com.norromex.artstudio.charon.v2.actions.OutItemUsageDefine;
import cn.com.norromex.artstudio.charon.v2.actions.OutReferenceUsageDefine;
import cn.com.norromex.artstudio.charon.v2.connectors.FlowEndHostPolicy;
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.syson.sysml.AttributeUsage;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.Feature;
import org.eclipse.syson.sysml.FeatureDirectionKind;
import org.eclipse.syson.sysml.FeatureMembership;
import org.eclipse.syson.sysml.ItemUsage;
import org.eclipse.syson.sysml.Namespace;
import org.eclipse.syson.sysml.ReferenceUsage;
import org.eclipse.syson.sysml.Relationship;
import org.eclipse.syson.sysml.Specialization;
import org.eclipse.syson.sysml.Type;

public class FlowUsageRequiredAddsContextProvider extends AbstractRequiredAddsContextProvider {

  public static final String CONTEXT_ID = "requiredAdds_flowUsage";
  public static final String CREATE_OUTPUT_KEY = "flowCreateOutput";
  public static final String CREATE_INPUT_KEY = "flowCreateInput";
  /**
   * An existing-feature menu id is this prefix plus the feature's element id, for example
   * "existing:abc".
   */
  public static final String EXISTING_PREFIX = "existing:";
  public static final String DIRECTION_ARG = "direction";
  public static final String DIRECTION_SOURCE = "source";
  public static final String DIRECTION_TARGET = "target";

  @Override
  public String getContextId() {
    return CONTEXT_ID;
  }

  @Override
  public String getVoKeyName() {
    return CREATE_OUTPUT_KEY;
  }

  /**
   * getActions below delivers the choices as menu items, so this list stays empty.
   */
  @Override
  protected List<Map<String, String>> getSelectableItems(EditorContext editorContext) {
    return List.of();
  }

  /**
   * The context gets its own copy of the args map, so the request's args and the context's args
   * are separate maps that hold the same direction.
   */
  public static RequestContextActions createRequestContextActions(String direction) {
    Map<String, String> args = new HashMap<>();
    args.put(DIRECTION_ARG, direction);

    EditorContext editorContext = new EditorContext();
    editorContext.setArgs(new HashMap<>(args));

    RequestContextActions action = new RequestContextActions(CONTEXT_ID, editorContext);
    action.setArgs(args);
    return action;
  }

  @Override
  public List<? extends LabeledAction> getActions(EditorContext editorContext) {
    // Null args are treated as empty, so the direction then defaults to output.
    Map<String, String> incoming = editorContext.getArgs() != null ? editorContext.getArgs() : Map.of();
    boolean output = !DIRECTION_TARGET.equals(incoming.get(DIRECTION_ARG));
    // The namespace must be resolved before the setArgs call below, because that call replaces the
    // map that holds param1/param2.
    Namespace namespace = resolveClickedNamespace(editorContext, incoming, output);

    Map<String, String> args = new HashMap<>();
    // The outgoing args map "source" to the output key and "target" to the input key. The
    // direction is echoed only when the request carried one.
    args.put("source", CREATE_OUTPUT_KEY);
    args.put("target", CREATE_INPUT_KEY);
    args.put("ci_argsKeyName", ARGS_KEY_NAME);
    if (incoming.get(DIRECTION_ARG) != null) {
      args.put(DIRECTION_ARG, incoming.get(DIRECTION_ARG));
    }
    editorContext.setArgs(args);

    // A namespace that already acts as a direct end for this direction gets no menu.
    Feature directEnd = output
        ? FlowUsageDefine.INSTANCE.asDirectOutputEnd(namespace)
        : FlowUsageDefine.INSTANCE.asDirectInputEnd(namespace);
    if (directEnd != null) {
      return List.of();
    }

    if (!FlowEndHostPolicy.INSTANCE.shouldOfferEndMenu(namespace)) {
      return List.of();
    }

    return buildMenuItems(namespace, output);
  }

  private Namespace resolveClickedNamespace(EditorContext editorContext, Map<String, String> incoming, boolean output) {
    // Output reads the source id from param1 and input reads the target id from param2. A blank id
    // falls back to the first selected element.
    String elementId = output ? incoming.get("param1") : incoming.get("param2");
    if (elementId == null || elementId.isBlank()) {
      elementId = firstSelectedId(editorContext);
    }
    return resolveNamespace(state.getModelIndex(), elementId);
  }

  private String firstSelectedId(EditorContext editorContext) {
    List<String> selected = editorContext.getSelectedElementIds();
    // With no selection this returns null, and resolveNamespace then also returns null.
    if (selected == null || selected.isEmpty()) {
      return null;
    }
    return selected.get(0);
  }

  /**
   * Sort strings put the "Select" header ("0") first, then the existing ends in list order
   * ("1_000", "1_001", …). The "Create" header ("2") follows, then the three create leaves ("3_0"
   * to "3_2"). The third existing end, for example, gets "1_002".
   */
  private List<MenuItem> buildMenuItems(Namespace namespace, boolean output) {
    List<MenuItem> items = new ArrayList<>();
    List<Map<String, String>> existing = collectSelectableEnds(namespace, output);
    if (!existing.isEmpty()) {
      // The select section and its header appear only when at least one existing end qualifies.
      items.add(sectionHeader("_select_", output ? "Select Output" : "Select Input", "0"));
      for (int i = 0; i < existing.size(); i++) {
        Map<String, String> item = existing.get(i);
        items.add(leafItem(item.get("value"), item.get("label"), item.get("icon"), "1_" + String.format("%03d", i)));
      }
    }

    // The create entries are always offered, whatever the existing ends.
    items.add(sectionHeader("_create_", output ? "Create Output" : "Create Input", "2"));
    if (output) {
      items.add(leafItem(
          "out_ref",
          "out ref",
          OutReferenceUsageDefine.INSTANCE.getIdentify(),
          "3_0"));
      items.add(leafItem(
          "out_attribute",
          "out attribute",
          OutAttributeUsageDefine.INSTANCE.getIdentify(),
          "3_1"));
      items.add(leafItem(
          "out_item",
          "out item",
          OutItemUsageDefine.INSTANCE.getIdentify(),
          "3_2"));
    } else {
      items.add(leafItem(
          "in_ref",
          "in ref",
          InReferenceUsageDefine.INSTANCE.getIdentify(),
          "3_0"));
      items.add(leafItem(
          "in_attribute",
          "in attribute",
          InAttributeUsageDefine.INSTANCE.getIdentify(),
          "3_1"));
      items.add(leafItem(
          "in_item",
          "in item",
          InItemUsageDefine.INSTANCE.getIdentify(),
          "3_2"));
    }
    return items;
  }

  private MenuItem sectionHeader(String id, String label, String sortString) {
    return new MenuItem(id, label, List.of(), null, sortString, null, null, true, false, null);
  }

  private MenuItem leafItem(String id, String label, String icon, String sortString) {
    return new MenuItem(id, label, List.of(), true, icon, sortString);
  }

  /**
   * The id is tried first as a notation id and then as a semantic model id. The result is null
   * when neither lookup gives a Namespace.
   */
  private Namespace resolveNamespace(ModelIndex modelIndex, String elementId) {
    if (elementId == null || elementId.isBlank()) {
      return null;
    }
    return modelIndex.getModelByNotation(elementId)
        .filter(Namespace.class::isInstance)
        .map(Namespace.class::cast)
        .or(() -> modelIndex.getModel(elementId)
            .filter(Namespace.class::isInstance)
            .map(Namespace.class::cast))
        .orElse(null);
  }

  /**
   * Only a Type can own ends. A feature qualifies when it is a directed ref, attribute or item
   * usage whose direction fits and whose element id is not blank. An INOUT feature therefore
   * appears in both the output and the input menus.
   */
  List<Map<String, String>> collectSelectableEnds(Namespace namespace, boolean output) {
    Type owner = namespace instanceof Type type ? type : null;
    if (owner == null) {
      return List.of();
    }

    List<Feature> selectable = new ArrayList<>();
    for (Feature feature : collectCandidateFeatures(owner)) {
      if (!isSupportedEndFeature(feature)) {
        continue;
      }
      if (output ? !isSelectableAsOutput(feature) : !isSelectableAsInput(feature)) {
        continue;
      }
      if (safeElementId(feature).isBlank()) {
        continue;
      }
      selectable.add(feature);
    }
    // Ends overridden through redefinition by a more specific candidate are dropped before the
    // items are built.
    selectable = excludeShadowedEnds(owner, selectable);

    // Deduplicates by element id while keeping list order; the first feature with a given id wins.
    Map<String, Map<String, String>> unique = new LinkedHashMap<>();
    for (Feature feature : selectable) {
      String id = safeElementId(feature);
      unique.putIfAbsent(id, Map.of(
          "value", EXISTING_PREFIX + id,
          "label", buildSelectableLabel(feature, output),
          "icon", iconIdentify(feature, output)));
    }
    return new ArrayList<>(unique.values());
  }

  private List<Feature> excludeShadowedEnds(Type owner, List<Feature> selectable) {
    // Shadowing needs a pair, so lists of fewer than two features pass through unchanged.
    if (selectable.size() < 2) {
      return selectable;
    }

    // Redefinition keys are computed once per feature and indexed in parallel with selectable, so
    // the pairwise loop below does not recompute them.
    List<Set<String>> redefinedKeys = new ArrayList<>(selectable.size());
    for (Feature feature : selectable) {
      redefinedKeys.add(redefinedFeatureKeys(feature));
    }

    // An identity set, so features are matched by reference rather than by equals.
    Set<Feature> shadowed = Collections.newSetFromMap(new IdentityHashMap<>());
    for (int i = 0; i < selectable.size(); i++) {
      for (int j = i + 1; j < selectable.size(); j++) {
        Feature left = selectable.get(i);
        Feature right = selectable.get(j);
        // Only pairs linked by redefinition compete; unrelated ends are both kept.
        if (!sharesRedefinedFeature(left, right, redefinedKeys.get(i), redefinedKeys.get(j))) {
          continue;
        }
        // A null result means neither end is more specific, so both stay.
        Feature loser = lessSpecificEnd(owner, left, right, redefinedKeys.get(i), redefinedKeys.get(j));
        if (loser != null) {
          shadowed.add(loser);
        }
      }
    }

    if (shadowed.isEmpty()) {
      return selectable;
    }
    List<Feature> kept = new ArrayList<>();
    for (Feature feature : selectable) {
      if (!shadowed.contains(feature)) {
        kept.add(feature);
      }
    }
    return kept;
  }

  private Set<String> redefinedFeatureKeys(Feature feature) {
    Set<String> keys = new LinkedHashSet<>();
    for (Feature redefined : feature.allRedefinedFeatures()) {
      // The feature itself is skipped if present, so no feature counts as redefining itself.
      if (redefined == feature) {
        continue;
      }
      keys.add(featureKey(redefined));
    }
    return keys;
  }

  private boolean sharesRedefinedFeature(Feature left, Feature right, Set<String> leftKeys, Set<String> rightKeys) {
    // Two ends are linked when one directly redefines the other or when both redefine a common
    // feature.
    if (leftKeys.contains(featureKey(right)) || rightKeys.contains(featureKey(left))) {
      return true;
    }
    for (String key : leftKeys) {
      if (rightKeys.contains(key)) {
        return true;
      }
    }
    return false;
  }

  private Feature lessSpecificEnd(
      Type clicked,
      Feature left,
      Feature right,
      Set<String> leftKeys,
      Set<String> rightKeys) {
    // Tie-breaks are applied in order: one-way redefinition, then direct ownership by the clicked
    // type, then strict subtyping of the owning types. Example: B specializes A, and B's "out x"
    // redefines A's "out x". Then B.x's keys contain A.x's key, so A.x is returned as the loser.
    boolean leftRedefinesRight = leftKeys.contains(featureKey(right));
    boolean rightRedefinesLeft = rightKeys.contains(featureKey(left));
    if (leftRedefinesRight && !rightRedefinesLeft) {
      return right;
    }
    if (rightRedefinesLeft && !leftRedefinesRight) {
      return left;
    }

    // Ownership is compared by reference with the clicked type.
    boolean leftOwned = left.getOwningType() == clicked;
    boolean rightOwned = right.getOwningType() == clicked;
    if (leftOwned && !rightOwned) {
      return right;
    }
    if (rightOwned && !leftOwned) {
      return left;
    }

    Type leftType = left.getOwningType();
    Type rightType = right.getOwningType();
    if (isStrictSubtype(leftType, rightType)) {
      return right;
    }
    if (isStrictSubtype(rightType, leftType)) {
      return left;
    }
    return null;
  }

  private boolean isStrictSubtype(Type specific, Type general) {
    // Null or identical types are never strict subtypes.
    if (specific == null || general == null || specific == general) {
      return false;
    }
    Set<Type> visited = Collections.newSetFromMap(new IdentityHashMap<>());
    Deque<Type> pending = new ArrayDeque<>();
    pending.add(specific);
    while (!pending.isEmpty()) {
      Type current = pending.removeFirst();
      // The visited set stops the breadth-first walk from looping on cyclic specializations. Only
      // Specialization relationships that each type owns are followed upward.
      if (!visited.add(current)) {
        continue;
      }
      for (Relationship relationship : current.getOwnedRelationship()) {
        if (relationship instanceof Specialization specialization) {
          Type supertype = specialization.getGeneral();
          if (supertype == null) {
            continue;
          }
          if (supertype == general) {
            return true;
          }
          pending.add(supertype);
        }
      }
    }
    return false;
  }

  private String featureKey(Feature feature) {
    // An unresolved proxy is keyed by its URI fragment, or by the whole URI when the fragment is
    // blank.
    if (feature.eIsProxy()) {
      URI uri = ((InternalEObject) feature).eProxyURI();
      if (uri != null) {
        String fragment = uri.fragment();
        if (fragment != null && !fragment.isBlank()) {
          return fragment;
        }
        return uri.toString();
      }
    }
    String id = safeElementId(feature);
    if (!id.isBlank()) {
      return id;
    }
    // Last resort for a feature with no id: the identity hash keeps unrelated id-less features
    // apart.
    return "identity:" + System.identityHashCode(feature);
  }

  private List<Feature> collectCandidateFeatures(Type owner) {
    // Five sources are merged in order: owned, inherited, owned members, owned elements, then
    // membership features. The first feature seen for each key wins, so owned features precede
    // inherited ones.
    Map<String, Feature> unique = new LinkedHashMap<>();
    addCandidateFeatures(unique, owner.getOwnedFeature());
    addCandidateFeatures(unique, owner.getInheritedFeature());
    addCandidateFeatures(unique, owner.getOwnedMember().stream()
        .filter(Feature.class::isInstance)
        .map(Feature.class::cast)
        .toList());
    addCandidateFeatures(unique, owner.getOwnedElement().stream()
        .filter(Feature.class::isInstance)
        .map(Feature.class::cast)
        .toList());
    addCandidateFeatures(unique, owner.getOwnedRelationship().stream()
        .filter(FeatureMembership.class::isInstance)
        .map(FeatureMembership.class::cast)
        .map(membership -> {
          // A membership's owned member feature is preferred. Otherwise its member element is used
          // if it is a Feature, and any other membership is dropped.
          if (membership.getOwnedMemberFeature() != null) {
            return membership.getOwnedMemberFeature();
          }
          Element memberElement = membership.getMemberElement();
          return memberElement instanceof Feature feature ? feature : null;
        })
        .filter(Objects::nonNull)
        .toList());
    return new ArrayList<>(unique.values());
  }

  private void addCandidateFeatures(Map<String, Feature> unique, List<? extends Feature> features) {
    // Null lists and null entries are ignored. A feature with a blank id is keyed by its
    // hexadecimal identity hash.
    if (features == null) {
      return;
    }
    for (Feature feature : features) {
      if (feature == null) {
        continue;
      }
      String id = safeElementId(feature);
      String key = id.isBlank() ? Integer.toHexString(System.identityHashCode(feature)) : id;
      unique.putIfAbsent(key, feature);
    }
  }

  private boolean isSupportedEndFeature(Feature feature) {
    // The direction must be explicitly set; undirected features are rejected whatever their kind.
    if (!feature.isSetDirection()) {
      return false;
    }
    return feature instanceof ReferenceUsage
        || feature instanceof AttributeUsage
        || feature instanceof ItemUsage;
  }

  private boolean isSelectableAsOutput(Feature feature) {
    FeatureDirectionKind direction = feature.getDirection();
    return direction == FeatureDirectionKind.OUT || direction == FeatureDirectionKind.INOUT;
  }

  private boolean isSelectableAsInput(Feature feature) {
    FeatureDirectionKind direction = feature.getDirection();
    return direction == FeatureDirectionKind.IN || direction == FeatureDirectionKind.INOUT;
  }

  private String buildSelectableLabel(Feature feature, boolean output) {
    // Example: an output AttributeUsage declared "speed" becomes "out attribute speed". A blank
    // declared name falls back to the short name, then to the element id.
    String typeLabel = feature instanceof ReferenceUsage ? "ref" : feature instanceof AttributeUsage ? "attribute" : "item";
    String name = Optional.ofNullable(feature.getDeclaredName())
        .filter(it -> !it.isBlank())
        .or(() -> Optional.ofNullable(feature.getDeclaredShortName())
            .filter(it -> !it.isBlank()))
        .orElse(safeElementId(feature));
    return (output ? "out " : "in ") + typeLabel + " " + name;
  }

  private String iconIdentify(Feature feature, boolean output) {
    // Anything other than an attribute or item usage gets the reference icon, which matches the
    // three kinds that isSupportedEndFeature admits.
    if (feature instanceof AttributeUsage) {
      return output ? OutAttributeUsageDefine.INSTANCE.getIdentify() : InAttributeUsageDefine.INSTANCE.getIdentify();
    }
    if (feature instanceof ItemUsage) {
      return output ? OutItemUsageDefine.INSTANCE.getIdentify() : InItemUsageDefine.INSTANCE.getIdentify();
    }
    return output ? OutReferenceUsageDefine.INSTANCE.getIdentify() : InReferenceUsageDefine.INSTANCE.getIdentify();
  }

  private String safeElementId(Feature feature) {
    // A null id becomes "", which callers treat as a missing id.
    return Optional.ofNullable(feature.getElementId()).orElse("");
  }
}
