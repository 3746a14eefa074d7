/*
 * Turns one property edit from the client (a semantic element, a feature name and a string value)
 * into an EMF Command that makes the change. createCommand first rewrites nested or aliased
 * feature names, then branches on the kind of structural feature. References go through
 * reference-name strategies, then the injected strategies, then generic single- or many-valued
 * handling. Attributes are converted from text, checked and set, and the pseudo-feature
 * appliedStereotype is handled by comparing stereotype lists. Follow-up commands for pins, slots,
 * profile redefinition or notation refresh are appended after the main change. The reference-name
 * strategy map is shared state that is filled on the first reference change.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service;

import cn.com.norromex.artstudio.charon.common.verification.VerificationContext;
import cn.com.norromex.artstudio.charon.diagram.base.handler.change.OwnerChangeHelper;
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.ReferenceDeleteCommand;
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService;
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType;
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalArgException;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.UserIllegalOperationException;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandlerRegistry;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.processor.StereotypeKeywordFeatures;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ActionDefinitionActionChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.AttributeUsageTypeChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ConnectorEndFeatureChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.GuardExpressionChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.IndividualDefinitionChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.MultiplicityChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.OwnerReferenceChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ParameterChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ReferenceChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ReferenceSubsettingChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ReferencingFeatureChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.ReferentReferenceChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.StateDefinitionStateChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.TargetFeatureStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.TransitionFeatureActionChangeStrategy;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy.WhileArgumentChangeStrategy;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.ApplyStereotypeCommand;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.UnApplyStereotypeCommand;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.ListChangeCommand;
import cn.com.norromex.artstudio.charon.uml.base.verification.NamedVerification;
import cn.com.norromex.artstudio.parrot.model.DelegatingResourceSet;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Pair;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.change.ChangeFactory;
import org.eclipse.emf.ecore.change.ChangeKind;
import org.eclipse.emf.ecore.change.FeatureChange;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.syson.sysml.LiteralExpression;
import org.eclipse.syson.sysml.OwningMembership;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BodyOwner;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Relies on Guice field injection, so the injected fields below are set before any call to
 * createCommand.
 */
public class DefaultPropertyChangeService implements PropertyChangeService {

    /**
     * Passed to owner changes, delete commands and the owner strategy.
     */
    @Inject
    private IdGenerator idGenerator;

    /**
     * Supplies the model index, the semantic resource and the model root for lookups, deletes and
     * notation refresh.
     */
    @Inject
    private ModelState state;

    @DiagramId
    @Inject
    private String diagramId;

    @Inject
    private ActionDispatcher dispatcher;

    @Inject
    private ModelSubmissionHandler moduleSubmission;

    /**
     * Used both by the owner strategy and by the generic "owner" branch in
     * getReferenceChangeCommand.
     */
    @Inject
    private OwnerChangeHelper ownerChangeHelper;

    /**
     * Looked up in createPinCommand to find the handler that creates pin nodes.
     */
    @Inject
    private OperationHandlerRegistry operationHandlerRegistry;

    /**
     * The strategies a PropertyChangeStrategyModule binds, in binding order; empty where no such
     * module is installed.
     */
    @Inject(optional = true)
    private Set<ReferenceChangeStrategy> referenceChangeStrategies = Collections.emptySet();

    /**
     * Keyed by reference name and filled lazily by AddStrategyToHashMap on the first reference
     * change. Several keys share one strategy instance.
     */
    private final Map<String, ReferenceChangeStrategy> refStrategies = new HashMap<>();

    @Override
    public Command createCommand(String selectedId, EObject semantic, String featureName, String newValue) {
        // The stereotype path is taken only for a non-null value on a UML Element with a matching
        // applied stereotype. For example, feature "P_S_prop" is read as "P::S::prop", which
        // matches a stereotype named "P::S".
        Stereotype stereotype = getStereotypeByPropName(semantic, featureName);
        if (newValue != null && stereotype != null) {
            return createStereotypePropChangeCommand((Element) semantic, stereotype, featureName, newValue);
        }
        // Runs after the stereotype check, so an underscore name that matches a stereotype never
        // reaches the nested-feature rewrite.
        Pair<EObject, String> result = resolveSemanticAndFeatureName(semantic, featureName);
        EObject realSemantic = result.getFirst();
        String realFeatureName = result.getSecond();
        if (realSemantic instanceof org.eclipse.syson.sysml.Element && "name".equals(realFeatureName)) {
            // SysML元素的名称对应declaredName属性
            realFeatureName = "declaredName";
        }
        // Is null when the element's class has no feature of that name, which leaves only the
        // appliedStereotype branch or a null result.
        EStructuralFeature feature = realSemantic.eClass().getEStructuralFeature(realFeatureName);
        if (feature instanceof EReference r) {
            // A value such as ["id1","id2"] yields two ids, and any other text is taken as a
            // single id.
            List<String> newValueList = parseIdList(newValue);
            // The refresh command is appended after the reference change, so the text is rebuilt
            // from the new reference.
            CompoundCommand cmd = new CompoundCommand(getReferenceChangeCommand(selectedId, realSemantic, r, newValueList));
            // 引用修改后刷新图元文本
            if (shouldRefreshTextAfterReferenceChange(realSemantic, r) && realSemantic instanceof org.eclipse.syson.sysml.Element sysmlElement) {
                cmd.append(NotationDisplayService.INSTANCE.updateCommand(state, sysmlElement, UpdateType.UPDATE_TEXT, null, null));
            }
            return cmd;
        } else if (feature instanceof EAttribute f) {
            // 特殊处理CallBehaviorAction属性更新逻辑
            if (realFeatureName.equals("ownedComment") && realSemantic instanceof CallBehaviorAction element && element.getAppliedStereotypes().size() > 0) {
                // With no owned comments, control falls through and the attribute is changed on
                // the action itself.
                boolean empty = element.getOwnedComments().isEmpty();
                if (!empty) {
                    // 如果当前callBehavior应用了stereotype，则更新其第一个注释的属性
                    Comment comment = element.getOwnedComments().get(0);
                    List<Command> commands = getAttributeFeatureChange(comment, f, newValue).stream()
                            .map(featureChange -> buildSimpleCommand(comment, featureChange))
                            .toList();
                    return new CompoundCommand(commands);
                }
            }
            // A derived attribute (a requirement's text) is not changed in place: the bound strategy
            // that names it makes the change.
            if (f.isDerived()) {
                // The throwaway EReference carries only the attribute's name, so strategies that
                // decide by reference name can be asked through isSupported. If none supports it,
                // the normal attribute handling below runs.
                EReference byName = EcoreFactory.eINSTANCE.createEReference();
                byName.setName(realFeatureName);
                for (ReferenceChangeStrategy bound : referenceChangeStrategies) {
                    if (bound.isSupported(realSemantic, byName)) {
                        return new CompoundCommand(bound.buildCommands(selectedId, realSemantic, byName, parseIdList(newValue), this));
                    }
                }
            }
            List<Command> commands;
            // 多值字符串属性需要特殊处理
            if (f.getUpperBound() == -1 && Set.of("String", "EString").contains(f.getEType().getName())) {
                try {
                    // 解析是否为一个字符串数组
                    ObjectMapper mapper = new ObjectMapper();
                    List<String> listValue = mapper.readValue(newValue, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
                    // Clearing and then adding keeps the new order and any duplicates. For
                    // example, ["b","a","a"] leaves exactly b, a, a.
                    commands = List.of(new SimpleCommand(realSemantic, eObject -> {
                        List<String> existing = (List<String>) eObject.eGet(f);
                        existing.clear();
                        existing.addAll(listValue);
                        return null;
                    }));
                } catch (Exception e) {
                    commands = getAttributeFeatureChange(realSemantic, f, newValue).stream()
                            .map(featureChange -> buildSimpleCommand(realSemantic, featureChange))
                            .toList();
                }
            } else {
                commands = getAttributeFeatureChange(realSemantic, f, newValue).stream()
                        .map(featureChange -> buildSimpleCommand(realSemantic, featureChange))
                        .toList();
            }
            // The commands go into a fresh compound so that the stereotype and text refresh
            // commands run after them.
            CompoundCommand cmd = new CompoundCommand();
            for (Command c : commands) {
                cmd.append(c);
            }
            // 影响构造型关键字的属性修改时，刷新构造型显示
            if (StereotypeKeywordFeatures.INSTANCE.affectsStereotypeKeyword(realFeatureName) && realSemantic instanceof org.eclipse.syson.sysml.Element sysmlElement) {
                cmd.append(NotationDisplayService.INSTANCE.updateCommand(state, sysmlElement, UpdateType.UPDATE_STEREOTYPE, null, null));
            }
            if (shouldRefreshTextAfterAttributeChange(realSemantic, realFeatureName) && realSemantic instanceof org.eclipse.syson.sysml.Element sysmlElement) {
                // 属性修改后刷新图元文本
                cmd.append(NotationDisplayService.INSTANCE.updateCommand(state, sysmlElement, UpdateType.UPDATE_TEXT, null, null));
            }
            return cmd;
        } else if (feature == null && realFeatureName.equals("appliedStereotype") && realSemantic instanceof Element element) {
            return handleAppliedStereotypeChange(element, newValue);
        }
        // Reached when the feature name is unknown and is not appliedStereotype on a UML Element.
        return null;
    }

    /**
     * Matches the reference names whose change alters the displayed label: type, behavior,
     * function, definition, verifiedRequirement, or any name ending in "Definition", such as
     * "attributeDefinition".
     */
    private boolean shouldRefreshTextAfterReferenceChange(EObject semantic, EReference reference) {
        if (!(semantic instanceof org.eclipse.syson.sysml.Element) || reference == null) {
            return false;
        }
        String referenceName = reference.getName();
        return "type".equals(referenceName)
                || "behavior".equals(referenceName)
                || "function".equals(referenceName)
                || "definition".equals(referenceName)
                || "verifiedRequirement".equals(referenceName)
                || referenceName.endsWith("Definition");
    }

    /**
     * isDerived is matched ignoring case, so "IsDerived" also refreshes. "value" refreshes only on
     * a LiteralExpression.
     */
    private boolean shouldRefreshTextAfterAttributeChange(EObject semantic, String featureName) {
        if (!(semantic instanceof org.eclipse.syson.sysml.Element) || featureName == null) {
            return false;
        }
        if (featureName.equalsIgnoreCase("isDerived")) {
            return true;
        }
        return "value".equals(featureName) && semantic instanceof LiteralExpression;
    }

    /**
     * Returns the object and feature name that the edit really targets. memberShortName on an
     * OwningMembership becomes declaredShortName on its owned element. "a_b" becomes feature b of
     * the single object held in feature a.
     */
    private Pair<EObject, String> resolveSemanticAndFeatureName(EObject semantic, String featureName) {
        if ("memberShortName".equals(featureName) && semantic instanceof OwningMembership owningMembership) {
            org.eclipse.syson.sysml.Element ownedElement = owningMembership.getOwnedMemberElement();
            if (ownedElement != null) {
                return new Pair<>(ownedElement, "declaredShortName");
            }
        }
        // Only names with exactly two parts are rewritten. "a_b_c", an unknown first part or a
        // null child all leave the pair unchanged.
        if (featureName.contains("_")) {
            String[] parts = featureName.split("_");
            if (parts.length == 2) {
                EStructuralFeature feature = semantic.eClass().getEStructuralFeature(parts[0]);
                if (feature != null) {
                    EObject childObject = (EObject) semantic.eGet(feature);
                    if (childObject != null) {
                        return new Pair<>(childObject, parts[1]);
                    }
                }
            }
        }
        return new Pair<>(semantic, featureName);
    }

    private CompoundCommand createStereotypePropChangeCommand(Element semantic, Stereotype stereotype, String featureName, Object newValue) {
        return new CompoundCommand();
    }

    /**
     * A name conflict thrown by verify is passed on, and any other failure in conversion is
     * reported as IllegalArgException.
     */
    private List<FeatureChange> getAttributeFeatureChange(EObject semantic, EAttribute feature, String newValue) {
        try {
            // Conversion failures, such as "x" for an int attribute, surface here and are mapped
            // by the catch below.
            Object value = convertValue(feature, newValue);
            FeatureChange featureChange = ChangeFactory.eINSTANCE.createFeatureChange(feature, value, false);
            // 验证用户输入数据
            verify(semantic, featureChange);
            // A list with one change is returned so that callers can stream-map it into commands.
            return List.of(featureChange);
        } catch (UserIllegalOperationException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgException(newValue);
        }

    }

    private List<Command> getReferenceChangeCommand(String selectedId, EObject semantic, EReference reference, List<String> newValueList) {
        // The map is filled on first use, after injection has set the helpers that the owner
        // strategy needs.
        if (refStrategies.isEmpty()) {
            AddStrategyToHashMap();
        }
        ReferenceChangeStrategy strategy = refStrategies.get(reference.getName());
        // Names not in the map but shaped like a definition fall back to the "type" strategy. For
        // example, "partDefinition" is not registered, ends in "Definition" and so uses the shared
        // type strategy.
        if (strategy == null && (reference.getName().endsWith("Definition") ||
                "verifiedRequirement".equals(reference.getName()) ||
                "definition".equals(reference.getName()) ||
                "type".equals(reference.getName()))) {
            strategy = refStrategies.get("type");
        }
        // A strategy applies only when isSupported agrees. Otherwise the bound strategies and then
        // the generic handling below are used.
        if (strategy != null && strategy.isSupported(semantic, reference)) {
            return strategy.buildCommands(selectedId, semantic, reference, newValueList, this);
        }
        // Next the bound strategies, the first that supports the reference.
        for (ReferenceChangeStrategy bound : referenceChangeStrategies) {
            if (bound.isSupported(semantic, reference)) {
                return bound.buildCommands(selectedId, semantic, reference, newValueList, this);
            }
        }
        // The marker value in the first position clears the reference to null instead of resolving
        // an id.
        if (!newValueList.isEmpty() && newValueList.get(0).equals("<UNSPECIFIED>")) {
            return List.of(buildSimpleCommand(semantic, ChangeFactory.eINSTANCE.createFeatureChange(reference, null, false)));
        }
        // A many-valued reference is changed by adding and removing the differences, not by
        // replacing the whole list.
        if (reference.isMany()) {
            return List.of(handleManyReferenceChange(semantic, reference, newValueList));
        }
        // A single-valued reference uses only the first id, and any further ids are ignored.
        String newValue = newValueList.get(0);
        EObject newObject = resolveNewObject(semantic, newValue);
        // Owner changes are handed to the helper, which moves the element rather than setting a
        // feature.
        if ("owner".equals(reference.getName())) {
            return List.of(ownerChangeHelper.changeOwner(semantic, newObject, state, idGenerator));
        }
        List<Command> commands = new ArrayList<>();
        // The reference is set first, so the pin commands appended after it follow the new signal
        // or behavior.
        commands.add(buildSimpleCommand(semantic, ChangeFactory.eINSTANCE.createFeatureChange(reference, newObject, true)));
        if ("signal".equals(reference.getName()) && semantic instanceof SendSignalAction signalAction && newObject instanceof Signal signal) {
            handleSignalChange(commands, signalAction, signal, selectedId);
        } else if ("behavior".equals(reference.getName()) && semantic instanceof CallBehaviorAction callBehaviorAction && newObject instanceof Behavior behavior) {
            handleBehaviorChange(commands, callBehaviorAction, behavior, selectedId);
        } else if (newValue.startsWith("PrimitiveTypes::") && semantic instanceof Element element && element.getOwner() instanceof Stereotype stereotype && newObject instanceof PrimitiveType) {
            reDefineProfile(commands, stereotype);
        }
        return commands;
    }

    /**
     * Registers one strategy per reference name. The same AttributeUsageTypeChangeStrategy
     * instance serves type, attributeDefinition, behavior and function, and one transition
     * strategy serves effectAction and triggerAction.
     */
    private void AddStrategyToHashMap() {
        refStrategies.put("owner", new OwnerReferenceChangeStrategy(ownerChangeHelper, state, idGenerator));
        AttributeUsageTypeChangeStrategy attrTypeStrategy = new AttributeUsageTypeChangeStrategy();
        refStrategies.put("type", attrTypeStrategy);
        refStrategies.put("attributeDefinition", attrTypeStrategy);
        refStrategies.put("behavior", attrTypeStrategy);
        refStrategies.put("function", attrTypeStrategy);
        refStrategies.put("referent", new ReferentReferenceChangeStrategy());
        refStrategies.put("targetFeature", new TargetFeatureStrategy());
        refStrategies.put("sourceFeature", new ConnectorEndFeatureChangeStrategy());
        TransitionFeatureActionChangeStrategy transitionFeatureActionStrategy = new TransitionFeatureActionChangeStrategy();
        refStrategies.put("effectAction", transitionFeatureActionStrategy);
        refStrategies.put("triggerAction", transitionFeatureActionStrategy);
        refStrategies.put("action", new ActionDefinitionActionChangeStrategy());
        refStrategies.put("state", new StateDefinitionStateChangeStrategy());
        refStrategies.put("individualDefinition", new IndividualDefinitionChangeStrategy());
        refStrategies.put("performedAction", new ReferenceSubsettingChangeStrategy());
        refStrategies.put("referencingFeature", new ReferencingFeatureChangeStrategy());
        refStrategies.put("multiplicity", new MultiplicityChangeStrategy());
        refStrategies.put("parameter", new ParameterChangeStrategy());
        refStrategies.put("guardExpression", new GuardExpressionChangeStrategy());
        refStrategies.put("whileArgument", new WhileArgumentChangeStrategy());
    }

    /**
     * 解析引用类型的值对应的对象
     *
     * @param semantic EObject语义对象
     * @param newValue 新的引用类型的值
     * @return 新的引用类型的值对象
     */
    public EObject resolveNewObject(EObject semantic, String newValue) {
        // "PrimitiveTypes::Integer" becomes "Integer", looked up in the UML primitive type
        // library. The anchored pattern strips only a leading prefix.
        if (newValue.startsWith("PrimitiveTypes::") && semantic instanceof Element element) {
            String typeName = newValue.replaceFirst("^PrimitiveTypes::", "");
            return getPrimitiveType(element.getModel(), typeName);
        }
        // Lookup order: the model index first, then each XMLResource in the resource set and, for a
        // project set, in the standard library set it delegates to, matched by URI fragment or id.
        EObject result = (EObject) state.getModelIndex().getModel(newValue).orElse(null);
        if (result != null) {
            return result;
        }
        // 语义元素不在ModelIndex中时，在ResourceSet的资源中查找EObject
        ResourceSet rs = state.getSemanticResource().getResourceSet();
        if (rs != null) {
            // The resources are copied so that adding the delegate's resources does not change the
            // resource set's own list.
            List<Resource> resources = new ArrayList<>(rs.getResources());
            if (rs instanceof DelegatingResourceSet delegating) {
                resources.addAll(delegating.getDelegate().getResources());
            }
            for (Resource resource : resources) {
                if (resource instanceof XMLResource xmlResource) {
                    // XMLResource.getEObject resolves the value as an id or a URI fragment in that
                    // resource.
                    EObject resourceElement = xmlResource.getEObject(newValue);
                    if (resourceElement != null) {
                        return resourceElement;
                    }
                }
            }
        }
        // Null when neither the index nor any XML resource knows the value.
        return null;
    }

    /**
     * 解析引用的ID列表
     *
     * @param newValue EReference类型的字符串
     * @return EReference类型的ID列表
     */
    private List<String> parseIdList(String newValue) {
        // Only text that starts with "[" and ends with "]" is parsed as JSON. "[abc]" is malformed
        // and raises IllegalArgException, and "abc" becomes the list ["abc"].
        if (newValue.startsWith("[") && newValue.endsWith("]")) {
            try {
                return new ObjectMapper().readValue(newValue, new TypeReference<List<String>>() {
                });
            } catch (JsonProcessingException e) {
                throw new IllegalArgException(newValue);
            }
        }
        return List.of(newValue);
    }

    /**
     * 从UML基本类型库中获取PrimitiveType
     *
     * @param modelPackage Package modelPackage
     * @param name         String
     * @return PrimitiveType
     */
    private PrimitiveType getPrimitiveType(org.eclipse.uml2.uml.Package modelPackage, String name) {
        // Demand-loads the UML primitive type library into the model's own resource set, then
        // takes the first Package in it and looks the type up by name.
        ResourceSet resourceSet = modelPackage.getModel().eResource().getResourceSet();
        URI uri = URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml");
        Resource resource = resourceSet.getResource(uri, true);
        org.eclipse.uml2.uml.Package umlLibrary = (org.eclipse.uml2.uml.Package) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
        return (PrimitiveType) umlLibrary.getOwnedType(name);
    }

    /**
     * 重新定义Profile
     *
     * @param commands   List<Command>
     * @param stereotype Stereotype
     */
    private void reDefineProfile(List<Command> commands, Stereotype stereotype) {
        // All the profile work happens inside the command. The profile's annotation is fetched,
        // created if absent, and emptied, then the profile is defined again and reapplied to the
        // stereotype's model.
        commands.add(new SimpleCommand(stereotype, target -> {
            // DOTO 应该使用emf提供的方法清除缓存
            EAnnotation annotation = UML2Util.getEAnnotation(stereotype.getProfile(), "http://www.eclipse.org/uml2/2.0.0/UML", true);
            annotation.getContents().clear();
            stereotype.getProfile().define();
            stereotype.getModel().applyProfile(stereotype.getProfile());
            return null;
        }));
    }

    /**
     * 更新SignalAction的管脚
     *
     * @param commands     List<Command>
     * @param signalAction SendSignalAction
     * @param signal       Signal
     */
    private void handleSignalChange(List<Command> commands, SendSignalAction signalAction, Signal signal, String selectedId) {
        // 清理旧的Input Pin
        addDeleteCommands(commands, signalAction.getArguments());
        // 添加新的Input Pin
        for (Property property : signal.getOwnedAttributes()) {
            // Existing argument pins are deleted and then one input pin is created per owned
            // attribute of the signal, named after it.
            commands.add(createPinCommand("port:uml_InputPin", selectedId, property));
        }
    }

    /**
     * 更新CallBehavior的管脚
     *
     * @param commands           List<Command>
     * @param callBehaviorAction CallBehaviorAction
     * @param behavior           Behavior
     */
    private void handleBehaviorChange(List<Command> commands, CallBehaviorAction callBehaviorAction, Behavior behavior, String selectedId) {
        // 清理旧的Input Pin
        addDeleteCommands(commands, callBehaviorAction.getArguments());
        // 清理旧的Output Pin
        addDeleteCommands(commands, callBehaviorAction.getResults());

        // Every existing argument and result pin is deleted first. Then return and out parameters
        // get output pins, in parameters get input pins, and an inout parameter "x" gets both an
        // output pin and an input pin named x.
        for (Parameter parameter : behavior.getOwnedParameters()) {
            // 添加新的Output Pin
            if (Set.of(ParameterDirectionKind.RETURN_LITERAL,
                    ParameterDirectionKind.OUT_LITERAL,
                    ParameterDirectionKind.INOUT_LITERAL).contains(parameter.getDirection())) {
                commands.add(createPinCommand("port:uml_OutputPin", selectedId, parameter));
            }
            // 添加新的Input Pin
            if (Set.of(ParameterDirectionKind.IN_LITERAL,
                    ParameterDirectionKind.INOUT_LITERAL).contains(parameter.getDirection())) {
                commands.add(createPinCommand("port:uml_InputPin", selectedId, parameter));
            }
        }
    }

    /**
     * 批量添加删除对象的命令
     *
     * @param commands List<Command>
     * @param pins     Iterable<? extends EObject>
     */
    public void addDeleteCommands(List<Command> commands, Iterable<? extends EObject> pins) {
        // Adds one delete command per element, in iteration order, to the caller's list.
        for (EObject eObject : pins) {
            commands.add(new ReferenceDeleteCommand(state.getModel(), state.getModelIndex(), eObject, idGenerator));
        }
    }

    public Command createPinCommand(String elementTypeId, String selectedId, NamedElement namedElement) {
        // The pin node is created at the origin inside the selected element.
        CreateNodeOperation createNodeOperation = new CreateNodeOperation(elementTypeId, GraphUtil.point(0, 0), selectedId);
        Map<String, String> args = new HashMap<>();
        // Output pins go into the result feature on the bottom side, and every other type goes
        // into the argument feature on the top side.
        args.put("featureName", elementTypeId.equals("port:uml_OutputPin") ? "result" : "argument");
        args.put("newElementName", namedElement.getName());
        args.put("portSide", elementTypeId.equals("port:uml_OutputPin") ? "bottom" : "top");
        createNodeOperation.setArgs(args);
        // A missing handler for the element type throws NoSuchElementException, so the whole edit
        // fails instead of skipping the pin.
        return (Command) operationHandlerRegistry.getOperationHandler(createNodeOperation).map(o -> (OperationHandler) o).orElseThrow(() -> new NoSuchElementException("找不到类型为" + createNodeOperation.getElementTypeId() + "的handler"
        )).createCommand(createNodeOperation).get();
    }

    /**
     * 根据新的构造型列表应用或取消应用构造型
     *
     * @param element  Element
     * @param newValue 构造型限定名的JSON数组
     * @return Command
     */
    private Command handleAppliedStereotypeChange(Element element, String newValue) {
        try {
            // The value must be a JSON array of qualified names, and malformed JSON is reported as
            // IllegalArgException.
            List<String> newList = new ObjectMapper().readValue(newValue, new TypeReference<List<String>>() {
            });
            List<String> originalList = element.getAppliedStereotypes().stream().map(NamedElement::getQualifiedName).collect(Collectors.toList());
            CompoundCommand command = new CompoundCommand();
            // Apply commands are appended before unapply commands. For current [A, B] and new [B,
            // C], C is applied and then A is unapplied.
            subtractList(newList, originalList).forEach(qualifiedName -> command.append(new ApplyStereotypeCommand(element, qualifiedName, null)));
            subtractList(originalList, newList).forEach(qualifiedName -> command.append(new UnApplyStereotypeCommand(element, qualifiedName, null)));
            return command;
        } catch (JsonProcessingException e) {
            throw new IllegalArgException(newValue);
        }
    }


    /**
     * 处理多个关联关系的ListChangeCommand
     *
     * @param semantic      EObject
     * @param reference     EReference
     * @param newModelIdSet List<String>
     */
    private Command handleManyReferenceChange(EObject semantic, EReference reference, List<String> newModelIdSet) {
        // Computes additions and removals as differences between the current list and the ids in
        // newModelIdSet.
        List<EObject> originalList = (List<EObject>) semantic.eGet(reference);
        // Ids are resolved through the model index only, and ids it does not know are silently
        // dropped.
        List<EObject> newList = newModelIdSet.stream().map(id -> (EObject) state.getModelIndex().getModel(id).orElse(null)).filter(Objects::nonNull).toList();
        CompoundCommand command = new CompoundCommand();
        subtractList(newList, originalList).forEach(obj -> {
            // 添加新的引用
            command.append(buildListChangeCommand(obj, reference, semantic, false));
            // 为instanceSpecification按Association的成员端创建slot和instanceValue
            if (semantic instanceof InstanceSpecification instanceSpecification &&
                    (reference.getName().equals("classifier") && obj instanceof Association association)) {
                // Adding an Association as classifier of an InstanceSpecification also adds one
                // slot per member end.
                createAssociationSlots(command, instanceSpecification, association);
            }
        });
        subtractList(originalList, newList).forEach(obj -> {
            // 删除旧的引用及其对应的slot
            command.append(buildListChangeCommand(obj, reference, semantic, true));
            if (semantic instanceof InstanceSpecification instanceSpec &&
                    (reference.getName().equals("classifier") && obj instanceof Association association)) {
                // Removing that Association as classifier deletes the slots whose defining feature
                // is one of its member ends.
                removeAssociationSlots(command, instanceSpec, association);
            }
        });

        return command;
    }

    private void createAssociationSlots(CompoundCommand command, InstanceSpecification instanceSpec, Association association) {
        // Each member end gets its own command, and the ends of the instance's diagram edge are
        // looked up when that command runs.
        association.getMemberEnds().forEach(end -> {
            command.append(new SimpleCommand(instanceSpec, root -> {
                Slot createSlot = instanceSpec.createSlot();
                createSlot.setDefiningFeature(end);
                InstanceValue instanceValue = UMLFactory.eINSTANCE.createInstanceValue();
                Map.Entry<EObject, EObject> instancePair = getSemanticsEnds(instanceSpec);
                if (instancePair != null) {
                    InstanceSpecification source = (InstanceSpecification) instancePair.getKey();
                    InstanceSpecification target = (InstanceSpecification) instancePair.getValue();
                    Type endType = end.getType();
                    if (endType instanceof Classifier classifierType) {
                        // The source instance is checked first, so when both ends' instances have
                        // the end type, the source is used. Without an edge or a match, the value
                        // has no instance.
                        if (source.getClassifiers().stream().anyMatch(c -> c.equals(classifierType))) {
                            instanceValue.setInstance(source);
                        } else if (target.getClassifiers().stream().anyMatch(c -> c.equals(classifierType))) {
                            instanceValue.setInstance(target);
                        }
                    }
                }
                // Every slot value gets the same fixed name and public visibility.
                instanceValue.setName("instanceValue0");
                instanceValue.setVisibility(VisibilityKind.PUBLIC_LITERAL);
                createSlot.getValues().add(instanceValue);
                return null;
            }));
        });
    }

    private void removeAssociationSlots(CompoundCommand command, InstanceSpecification instanceSpec, Association association) {
        // 遍历InstanceSpecification的Slot，找到所有属于这个Association的Slot
        for (Slot slot : instanceSpec.getSlots()) {
            if (association.getMemberEnds().contains(slot.getDefiningFeature())) {
                command.append(new ReferenceDeleteCommand(state.getModel(), state.getModelIndex(), slot, idGenerator));
            }
        }
    }


    /**
     * Finds the first UEdge among the list-valued notation entries of the element and returns the
     * semantic elements at its source and target. Either side may be null.
     */
    private Map.Entry<EObject, EObject> getSemanticsEnds(EObject semanticEdge) {
        ModelIndex index = state.getModelIndex();
        String semanticLinkId = index.getModelId(semanticEdge);
        // Null when the element is not indexed or has no notations.
        if (semanticLinkId == null) {
            return null;
        }
        // 获取关联的图元素
        Map<?, ?> notations = index.getNotationsBySemantic(semanticLinkId);
        if (notations.isEmpty()) {
            return null;
        }
        // 从UEdge中获取源和目标的语义元素
        return notations
                .values()
                .stream()
                .filter(List.class::isInstance)
                .flatMap(list -> ((List<?>) list).stream())
                .filter(UEdge.class::isInstance)
                .findFirst()
                .map(UEdge.class::cast)
                .map(edge -> {
                    // 通过ModelIndex获取源和目标的EObject
                    EObject sourceSemantic = getSemanticElement(index, edge.getSource());
                    EObject targetSemantic = getSemanticElement(index, edge.getTarget());
                    return Map.entry(sourceSemantic, targetSemantic);
                })
                .orElse(null);
    }


    private EObject getSemanticElement(ModelIndex index, UGraphElement notation) {
        // Null when the notation or its semantic reference is missing, or when the id is not in
        // the index.
        if (notation != null && notation.getSemantic() != null) {
            String semanticId = notation.getSemantic().getElementId();
            return (EObject) index.getModel(semanticId).orElse(null);
        }
        return null;
    }


    /**
     * 返回list1中不在list2中的元素
     *
     * @param list1 List<T>
     * @param list2 List<T>
     * @param <T>   T
     * @return List<T>
     */
    private <T> List<T> subtractList(List<T> list1, List<T> list2) {
        // Keeps the order of list1 and its duplicates, comparing with equals. For example, [a, b,
        // a] minus [b] gives [a, a].
        return list1.stream()
                .filter(obj1 -> list2.stream().noneMatch(obj2 -> obj2.equals(obj1)))
                .toList();
    }

    /**
     * @param semantic EObject
     * @param change   EObject
     * @return Command
     */
    private Command buildSimpleCommand(EObject semantic, EObject change) {
        // Any change that is not a FeatureChange does nothing when the command runs.
        return new SimpleCommand(semantic, eObject -> {
            if (change instanceof FeatureChange fc) {
                Object value = fc.getValue();
                // A list of strings on a BodyOwner replaces bodies or languages in place. An empty
                // list also qualifies, so it clears them, and for other feature names the command
                // does nothing.
                if (value instanceof List<?> valueList
                        && valueList.stream().allMatch(String.class::isInstance) && eObject instanceof BodyOwner bodyOwner) {
                    List<String> newValueList = (List<String>) valueList;
                    String featureName = fc.getFeature().getName();
                    if (featureName.equals("body")) {
                        bodyOwner.getBodies().clear();
                        bodyOwner.getBodies().addAll(newValueList);
                    } else if (featureName.equals("language")) {
                        bodyOwner.getLanguages().clear();
                        bodyOwner.getLanguages().addAll(newValueList);
                    }
                } else {
                    // All other values, including a list on a non-BodyOwner, are written with
                    // eSet.
                    eObject.eSet(fc.getFeature(), fc.getValue());
                }
            }
            return null;
        });
    }

    /**
     * @param newObject EObject
     * @param reference EReference
     * @param semantic  semantic
     * @param isRemove  isRemove
     * @return Command
     */
    private Command buildListChangeCommand(EObject newObject, EReference reference, EObject semantic, Boolean isRemove) {
        // Selects a REMOVE or ADD list change, and the supplier always returns the same object.
        ChangeKind kind = isRemove ? ChangeKind.REMOVE_LITERAL : ChangeKind.ADD_LITERAL;
        return ListChangeCommand.builder()
                .container(semantic)
                .feature(reference)
                .semanticSupplier(() -> newObject)
                .changeKind(kind)
                .build();
    }

    /**
     * 根据属性名称获取Stereotype
     *
     * @param semantic         EObject
     * @param propFullPathName String
     * @return Stereotype
     */
    private Stereotype getStereotypeByPropName(EObject semantic, String propFullPathName) {
        if (semantic instanceof Element element) {
            // Returns the first applied stereotype, in applied order, whose qualified name is a
            // prefix of the feature path once underscores become "::".
            return element.getAppliedStereotypes().stream().filter(
                    stereotype -> propFullPathName.replace("_", "::").startsWith(stereotype.getQualifiedName())
            ).findFirst().orElse(null);
        }
        // Null for anything that is not a UML Element.
        return null;
    }

    /**
     * 将String类型的值转换为其指定的类型
     *
     * @param feature     EAttribute
     * @param newValueStr String
     * @return Object
     */
    private Object convertValue(EAttribute feature, String newValueStr) throws Exception {
        EClassifier eType = feature.getEType();
        if (eType instanceof EEnum) {
            // Reflectively calls the generated enum class's static get(String) with the raw text.
            Class<?> enumeratorClass = Class.forName(eType.getInstanceClassName());
            Method getMethod = enumeratorClass.getMethod("get", String.class);
            return getMethod.invoke(null, newValueStr);
        } else if (Set.of("String", "EString").contains(eType.getName())) {
            // A multi-valued string attribute yields a list, and a single-valued one keeps the raw
            // text.
            if (feature.getUpperBound() == -1) {
                try {
                    // Only a JSON array is taken as a list, so "42" becomes the one-element list
                    // ["42"]. Text that is not JSON, such as abc, becomes the one-element list
                    // ["abc"].
                    Object parsed = new ObjectMapper().readValue(newValueStr, new TypeReference<Object>() {
                    });
                    return parsed instanceof List ? parsed : List.of(newValueStr);
                } catch (JsonProcessingException e) {
                    return List.of(newValueStr);
                }
            }
            return newValueStr;
        } else if (Set.of("Boolean", "EBoolean").contains(eType.getName())) {
            // Boolean.parseBoolean gives true only for "true" ignoring case, so "yes" or "1"
            // become false.
            return Boolean.parseBoolean(newValueStr);
        } else if (Set.of("Double", "EDouble").contains(eType.getName())) {
            // Text that is not a number throws NumberFormatException, which
            // getAttributeFeatureChange reports as IllegalArgException.
            return Double.parseDouble(newValueStr);
        } else {
            // Every other type is parsed as an int. A non-numeric value throws
            // NumberFormatException, which getAttributeFeatureChange reports as IllegalArgException.
            return Integer.parseInt(newValueStr);
        }
    }
    /**
     * 校验FeatureChange
     *
     * @param semantic      EObject
     * @param featureChange FeatureChange
     */
    private void verify(EObject semantic, FeatureChange featureChange) {
        // Only a "name" change on a NamedElement is checked, and NamedVerification decides whether
        // the new name is allowed.
        if (semantic instanceof NamedElement namedElement && featureChange.getFeatureName().equals("name")) {
            if (NamedVerification.INSTANCE.verify(new VerificationContext(namedElement, featureChange.getValue()))) {
                return;
            }
            // 当前仅NamedElement且需要唯一名称的才需要校验
            throw new UserIllegalOperationException("Conflicted name with " + featureChange.getValue());
        }
    }
}
