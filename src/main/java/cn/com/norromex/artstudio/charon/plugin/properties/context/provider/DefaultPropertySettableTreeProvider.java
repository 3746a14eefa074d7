package cn.com.norromex.artstudio.charon.plugin.properties.context.provider;

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType;
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalArgException;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;
import cn.com.norromex.artstudio.charon.plugin.properties.context.model.ModelTreeCondition;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy.DefaultPropertySettableTreeStrategy;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy.OwnerPropertySettableTreeStrategy;
import cn.com.norromex.artstudio.charon.plugin.properties.context.provider.Strategy.PropertySettableTreeStrategy;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.JacksonUtil;
import cn.com.norromex.artstudio.charon.plugin.properties.generator.util.PropertyUtil;
import cn.com.norromex.artstudio.charon.plugin.properties.updater.PropertyUpdater;
import cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.PropertySettableTree;
import cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode;
import cn.com.norromex.artstudio.charon.uml.base.deduce.MetaclassRelationPool;
import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.OwnerMappingDescriptor;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;

import org.eclipse.syson.sysml.Element;

/**
 * Default provider for settable property tree actions.
 */
public class DefaultPropertySettableTreeProvider implements PropertySettableTreeProvider {
    @Inject
    private ModelState state;

    @ProjectName
    @Inject
    private String projectName;

    @Inject
    private TypeRegistry typeRegistry;

    @Inject
    MetaclassRelationPool metaclassRelationPool;

    /** Strategy registry keyed by property name. */
    private final Map<String, PropertySettableTreeStrategy> strategies = new HashMap<>();
    private final PropertySettableTreeStrategy defaultStrategy = new DefaultPropertySettableTreeStrategy();

    /**
     * Registers all built-in strategies.
     */
    public DefaultPropertySettableTreeProvider() {
        strategies.put("owner", new OwnerPropertySettableTreeStrategy());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<? extends LabeledAction> getActions(EditorContext editorContext) {
        // Always returns an empty list. The payload travels back in editorContext args instead.
        this.buildArgs(editorContext);
        return List.of();
    }

    private void buildArgs(EditorContext editorContext) {
        // Only the first selected id is read. An empty selection throws from get(0).
        String selectedId = editorContext.getSelectedElementIds().get(0);
        // Optional.of throws on a null map, so ifPresent always sets the args once this line
        // completes.
        Optional<Map<String, String>> properties = Optional.of(buildPropertySettableTree(state, selectedId));
        properties.ifPresent(editorContext::setArgs);
    }

    /**
     * Builds either conditions or node data for the settable element tree.
     *
     * @param state      current model state
     * @param selectedId selected form element id
     * @return JSON payload stored in the editor context args
     */
    private Map<String, String> buildPropertySettableTree(ModelState state, String selectedId) {
        PropertyUpdater propertyUpdater = new PropertyUpdater();
        // PropertyUpdater splits selectedId into the element id and the property name.
        String elementId = propertyUpdater.getSplitLabelId(selectedId);
        String propertyName = propertyUpdater.getPropertyName(selectedId);

        Element selectedElement = (Element) PropertyUtil.getSelectedElement(elementId, state);
        // An unknown element id throws IllegalArgException carrying that id instead of returning
        // empty args.
        if (selectedElement == null) {
            throw new IllegalArgException(elementId);
        }
        // Select the strategy for this property
        PropertySettableTreeStrategy strategy = strategies.getOrDefault(propertyName, defaultStrategy);

        // Gather supporting data
        boolean modelTreeReady = isModelTreeReady(state);
        Element rootModel = state.getModel().getRootNamespace(selectedElement);
        ModelTreeCondition condition = strategy.buildCondition(
                selectedElement, propertyName, rootModel);
        // Exactly one key is set: "condition" when a usable condition exists and a model is
        // loaded, otherwise "data".
        Map<String, String> result = new HashMap<>();
        /*
        Candidate options are provided via include/exclude conditions when the
        model tree can be queried directly. Otherwise, a pre-built tree is sent.
         */
        if (modelTreeReady && condition != null && hasValidCondition(condition)) {
            // Send the include/exclude conditions
            result.put("condition", JacksonUtil.convertToJsonStr(condition));
        } else {
            // Build candidate tree via the strategy
            SettableTreeNode rootNode = strategy.buildTree(
                    this, selectedElement, propertyName, rootModel);
            // The root node is wrapped in PropertySettableTree before it is converted to a JSON
            // string.
            result.put("data", JacksonUtil.convertToJsonStr(new PropertySettableTree(rootNode)));
        }

        return result;
    }

    /**
     * Checks if the model tree is ready for condition-based queries.
     *
     * @param state current model state
     * @return true if the model tree is ready
     */
    private boolean isModelTreeReady(ModelState state) {
        // "Ready" here only means a model is loaded in the state.
        return state.getModel() != null;
    }

    /**
     * Validates that a tree condition is provided with both include and
     * exclude rules.
     *
     * @param condition condition to check
     * @return true if condition is valid
     */
    private boolean hasValidCondition(ModelTreeCondition condition) {
        boolean hasInclude = condition.getInclude() != null &&
                !condition.getInclude().isEmpty();
        boolean hasExclude = condition.getExclude() != null &&
                !condition.getExclude().isEmpty();
        // Both lists must be non-empty. An include-only or exclude-only condition falls back to
        // building the full tree.
        return hasInclude && hasExclude;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Builds a tree of candidate elements.
     * Only nodes that are valid themselves or have at least one valid
     * descendant are kept.
     *
     * @param selectedElement current selected element
     * @param parentElement   current parent element
     * @param parentNode      node representing parentElement in the tree
     * @param validator       predicate determining if a candidate is valid
     * @return true if at least one valid child was added under parentNode
     */
    public boolean addChildTreeNode(Element selectedElement, Element parentElement,
                                    SettableTreeNode parentNode, BiPredicate<Element, Element> validator) {
        // With one predicate for both roles, every valid node is selectable. Disabled nodes are
        // exactly those kept only as a path to a valid descendant.
        return addChildTreeNode(selectedElement, parentElement, parentNode, validator, validator);
    }

    /**
     * <p>addChildTreeNode.</p>
     *
     * @param selectedElement a {@link org.eclipse.syson.sysml.Element} object
     * @param parentElement a {@link org.eclipse.syson.sysml.Element} object
     * @param parentNode a {@link cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode} object
     * @param inclusionPredicate a {@link java.util.function.BiPredicate} object
     * @param selectablePredicate a {@link java.util.function.BiPredicate} object
     * @return a boolean
     */
    public boolean addChildTreeNode(Element selectedElement, Element parentElement,
                                    SettableTreeNode parentNode, BiPredicate<Element, Element> inclusionPredicate,
                                    BiPredicate<Element, Element> selectablePredicate) {
        // Depth-first: each child's subtree is built before deciding whether to keep the child.
        // This lets a non-matching container survive when something below it matches.
        boolean hasValidDescendant = false;
        for (Element potentialTarget : parentElement.getOwnedElement()) {
            // Identity check. Skipping the selected element also drops its entire subtree from the
            // candidates.
            if (selectedElement == potentialTarget) {
                continue;
            }
            SettableTreeNode potentialTargetNode = createSettableTreeNode(potentialTarget);

            // Example: package P owns block B. If B passes and P does not, B is added under P's
            // node. P is then kept, disabled unless selectable, and this call returns true.
            boolean childHasValid = addChildTreeNode(selectedElement, potentialTarget,
                    potentialTargetNode, inclusionPredicate, selectablePredicate);
            boolean currentValid = inclusionPredicate.test(selectedElement, potentialTarget);
            boolean currentSelectable = selectablePredicate.test(selectedElement, potentialTarget);

            // keep nodes that are themselves valid or mark the path to
            // a valid descendant
            if (childHasValid || currentValid) {
                if (!currentSelectable) {
                    // Kept so the path to valid descendants stays visible, but it cannot be
                    // picked.
                    potentialTargetNode.setDisabled(true);
                }
                // Nodes failing both tests are discarded along with their already-built subtree.
                parentNode.addChild(potentialTargetNode);
                hasValidDescendant = true;
            }
        }

        return hasValidDescendant;
    }

    /**
     * <p>createSettableTreeNode.</p>
     *
     * @param potentialTarget a {@link org.eclipse.syson.sysml.Element} object
     * @return a {@link cn.com.norromex.artstudio.charon.plugin.properties.updater.entity.SettableTreeNode} object
     */
    public SettableTreeNode createSettableTreeNode(Element potentialTarget) {
        boolean potentialTargetIsPackage = potentialTarget instanceof org.eclipse.syson.sysml.Package;
        String name = PropertyUtil.getLabelOfEReference(potentialTarget);
        String id = PropertyUtil.getResourceId(potentialTarget);
        String elementTypeId = getElementTypeId(potentialTarget);
        String icon = getIconPath(potentialTarget);

        SettableTreeNode node = new SettableTreeNode(name, id, elementTypeId,
                potentialTargetIsPackage);
        node.setIcon(icon);
        return node;
    }

    private String getIconPath(Element currentElement) {
        String path = "/custom-icons/sysml2/";
        // An eClass that the type registry does not know gets the fallback icon
        // "/custom-icons/sysml2/Core-Classifiers-Classifier.svg".
        String identify = typeRegistry.get(currentElement.eClass())
                .map(ElementType::getIconIdentify)
                .orElse("Core-Classifiers-Classifier");
        return path + identify + ".svg";
    }

    private boolean canBeRealOwner(Element selectedElement, Element potentialOwner) {
        if (selectedElement.getOwnedElement().contains(potentialOwner)) {
            return false;
        }
        return Optional.ofNullable(metaclassRelationPool.findOwnerPropertiesRelation(selectedElement.eClass()))
                .map(OwnerMappingDescriptor.class::cast)
                .map(OwnerMappingDescriptor::getTarget)
                .stream()
                .flatMap(Collection::stream)
                .anyMatch(relation -> relation.getEClass().isSuperTypeOf(potentialOwner.eClass()));
    }

    /**
     * findType must be a fully qualified class name visible to Class.forName. An unknown name
     * throws IllegalArgException rather than returning false.
     */
    public boolean canBeRealTarget(String findType, Element potentialTarget) {
        Class<?> findTypeClass;
        try {
            findTypeClass = Class.forName(findType);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgException(findType);
        }
        return findTypeClass.isInstance(potentialTarget);
    }

    private String getElementTypeId(Element currentElement) {
        // An unregistered eClass yields an empty string, never null.
        return typeRegistry.get(currentElement.eClass())
                .map(ElementType::getElementTypeId)
                .orElse("");
    }
}
