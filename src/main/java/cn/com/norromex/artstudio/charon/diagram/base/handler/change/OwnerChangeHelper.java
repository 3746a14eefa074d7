/*
 * Builds undoable EMF commands that move a semantic element under a new owner and then rebuild its
 * diagram nodes. For SysML elements, changeOwner rewires owning memberships inside a
 * DirectModelModifyCommand, which records the edits with a ChangeRecorder so that undo and redo
 * can replay them. For other elements, a ListChangeCommand adds the element to an owner feature.
 * In both cases appendChangeNotationsOwnerCommand then appends commands that delete the element's
 * existing notations and create compartment child nodes under every node showing the new owner.
 * The semantic command is appended before the notation commands, so a CompoundCommand runs them in
 * that order.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.change;

import cn.com.norromex.artstudio.charon.diagram.notation.HelperKt;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.NotationsDeleteCommand;
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService;
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType;
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory;
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment.OrderedComChildCreator;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.ListChangeCommand;
import cn.com.norromex.artstudio.charon.uml.base.deduce.MetaclassRelationPool;

import com.google.inject.Inject;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.change.ChangeKind;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.Feature;
import org.eclipse.syson.sysml.OwningMembership;
import org.eclipse.syson.sysml.SysmlPackage;
import org.eclipse.syson.sysml.Type;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Reception;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

/**
 * Fields are filled by Guice injection, so instances must come from the injector for changeOwner1
 * to see a model state.
 */
public class OwnerChangeHelper {

    @Inject
    MetaclassRelationPool metaclassRelationPool;

    /**
     * Only changeOwner1 reads this field; changeOwner receives its own state parameter, which
     * shadows it.
     */
    @Inject
    ModelState state;

    private static final Logger logger = LogManager.getLogger(OwnerChangeHelper.class.getCanonicalName());

    /**
     * Maps a pair (element type, owner type) to the containment feature the element goes into; for
     * example, a Property moved into a Signal matches the pair (Property, Signal) and yields
     * SIGNAL__OWNED_ATTRIBUTE.
     */
    private static final Map<SimpleEntry<Class<?>, Class<?>>, EStructuralFeature> FEATURE_MAP = new HashMap<>();

    static {
        FEATURE_MAP.put(new SimpleEntry<>(Property.class, Interface.class), UMLPackage.Literals.INTERFACE__OWNED_ATTRIBUTE);
        FEATURE_MAP.put(new SimpleEntry<>(Property.class, StructuredClassifier.class), UMLPackage.Literals.STRUCTURED_CLASSIFIER__OWNED_ATTRIBUTE);
        FEATURE_MAP.put(new SimpleEntry<>(Property.class, DataType.class), UMLPackage.Literals.DATA_TYPE__OWNED_ATTRIBUTE);
        FEATURE_MAP.put(new SimpleEntry<>(Property.class, Signal.class), UMLPackage.Literals.SIGNAL__OWNED_ATTRIBUTE);
        FEATURE_MAP.put(new SimpleEntry<>(Operation.class, Interface.class), UMLPackage.Literals.INTERFACE__OWNED_OPERATION);
        FEATURE_MAP.put(new SimpleEntry<>(Operation.class, StructuredClassifier.class), UMLPackage.Literals.CLASS__OWNED_OPERATION);
        FEATURE_MAP.put(new SimpleEntry<>(Operation.class, DataType.class), UMLPackage.Literals.DATA_TYPE__OWNED_OPERATION);
        FEATURE_MAP.put(new SimpleEntry<>(Reception.class, Interface.class), UMLPackage.Literals.INTERFACE__OWNED_RECEPTION);
        FEATURE_MAP.put(new SimpleEntry<>(Reception.class, org.eclipse.uml2.uml.Class.class), UMLPackage.Literals.CLASS__OWNED_RECEPTION);
        FEATURE_MAP.put(new SimpleEntry<>(Classifier.class, org.eclipse.uml2.uml.Class.class), UMLPackage.Literals.CLASS__NESTED_CLASSIFIER);
        FEATURE_MAP.put(new SimpleEntry<>(Classifier.class, Interface.class), UMLPackage.Literals.INTERFACE__NESTED_CLASSIFIER);
        FEATURE_MAP.put(new SimpleEntry<>(Generalization.class, Classifier.class), UMLPackage.Literals.CLASSIFIER__GENERALIZATION);
        FEATURE_MAP.put(new SimpleEntry<>(ActivityNode.class, Activity.class), UMLPackage.Literals.ACTIVITY__OWNED_NODE);
        FEATURE_MAP.put(new SimpleEntry<>(ActivityNode.class, StructuredActivityNode.class), UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE__NODE);
        FEATURE_MAP.put(new SimpleEntry<>(ActivityEdge.class, Activity.class), UMLPackage.Literals.ACTIVITY__EDGE);
        FEATURE_MAP.put(new SimpleEntry<>(InputPin.class, ActivityNode.class), UMLPackage.Literals.INVOCATION_ACTION__ARGUMENT);
        FEATURE_MAP.put(new SimpleEntry<>(OutputPin.class, ActivityNode.class), UMLPackage.Literals.CALL_ACTION__RESULT);
        FEATURE_MAP.put(new SimpleEntry<>(Vertex.class, Region.class), UMLPackage.Literals.REGION__SUBVERTEX);
    }

    /**
     * Chooses the containment feature for a new owner and appends the matching add command to the
     * given compound command.
     */
    private interface OwnerStrategy {
        void appendCommand(EObject semantic, EObject newOwner, CompoundCommand cpCommand);
    }

    /**
     * Handles UML packages as owners.
     */
    private class PackageStrategy implements OwnerStrategy {
        @Override
        public void appendCommand(EObject semantic, EObject newOwner, CompoundCommand cpCommand) {
            // A DirectedRelationship is looked up by its own eClass name with a lowercase first
            // letter (a Generalization gives "generalization"); any other element goes into
            // packagedElement.
            var feature = semantic instanceof DirectedRelationship
                    ? newOwner.eClass().getEStructuralFeature(convertEClassToFeatureName(semantic))
                    : UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT;

            var listChangeCommand = ListChangeCommand.builder()
                    .container(newOwner)
                    .feature(feature)
                    .semanticSupplier(() -> semantic)
                    .changeKind(ChangeKind.ADD_LITERAL)
                    .build();
            cpCommand.append(listChangeCommand);
        }
    }

    /**
     * Uses the FEATURE_MAP lookup; when no pair matches, the Optional is empty and nothing is
     * appended.
     */
    private class DefaultStrategy implements OwnerStrategy {
        @Override
        public void appendCommand(EObject semantic, EObject newOwner, CompoundCommand cpCommand) {
            findFeature(semantic, newOwner).ifPresent(feature -> {
                cpCommand.append(ListChangeCommand.builder()
                        .container(newOwner)
                        .feature(feature)
                        .semanticSupplier(() -> semantic)
                        .changeKind(ChangeKind.ADD_LITERAL)
                        .build());
            });
        }
    }

    /**
     * Same flow as the non-SysML branch of changeOwner, but it uses the injected state instead of
     * a parameter.
     */
    public Command changeOwner1(EObject semantic, EObject newOwner, IdGenerator idGenerator) {
        // The affected objects are reported as just the moved element, so a caller selecting the
        // result after execution gets that element.
        CompoundCommand cpCommand = new CompoundCommand() {
            @Override
            public Collection<?> getAffectedObjects() {
                return List.of(semantic);
            }
        };

        // findOwnerFeature ignores its arguments, so this branch depends only on whether the
        // container actually changes.
        findOwnerFeature(semantic, newOwner).ifPresent(f -> {
            // If the element is already contained by newOwner, nothing is appended and the method
            // returns null.
            if (newOwner != semantic.eContainer()) {
                cpCommand.append(ListChangeCommand.builder()
                        .container(newOwner)
                        .feature(f)
                        .semanticSupplier(() -> semantic)
                        .changeKind(ChangeKind.ADD_LITERAL)
                        .build());
                appendChangeNotationsOwnerCommand(semantic, newOwner, cpCommand, state, idGenerator);
            }
        });
        // An empty compound command is returned as null, so callers must check for null before
        // executing.
        return cpCommand.getCommandList().isEmpty() ? null : cpCommand;
    }

    /**
     * Changes the owner of a SysML/UML semantic element using Membership.
     *
     * @param semantic the element to be moved
     * @param newOwner the new owner
     * @param state the model state
     * @param idGenerator the id generator
     * @return the executable command (returns null if no change occurred)
     */
    public Command changeOwner(EObject semantic, EObject newOwner, ModelState state, IdGenerator idGenerator) {
        // This list is mutable and is returned live by getAffectedObjects, so the new membership
        // added below is also reported as affected.
        List<EObject> affectedObjects = new ArrayList<>();
        affectedObjects.add(semantic);

        org.eclipse.emf.common.command.CompoundCommand cpCommand =
                new org.eclipse.emf.common.command.CompoundCommand() {
                    @Override
                    public java.util.Collection<?> getAffectedObjects() {
                        return affectedObjects;
                    }
                };

        // The log call dereferences semantic, so semantic must be non-null here.
        if (newOwner == null) {
            logger.warn("newOwner is null, cannot change owner for semantic: {}", semantic.eClass().getName());
            return null;
        }

        // SysML elements use Membership
        if (semantic instanceof Element sysmlElement) {
            // An element with no current owner fails the check below, so no command is built and
            // the method returns null for it.
            EObject oldOwner = sysmlElement.getOwner();

            // create the transfer command and append only when parent really changes
            if (oldOwner != null && newOwner != oldOwner) {
                OwningMembership oldMembership = sysmlElement.getOwningMembership();
                // The new membership is created now, while the command is being built, and is
                // captured by the action; redo does not run the action again but replays the
                // recorded change, which reattaches this same membership object.
                OwningMembership newMembership = MembershipHelper.INSTANCE
                        .determineMembershipType(newOwner, sysmlElement);
                affectedObjects.add(newMembership);

                // oldOwner is always non-null here, so recording happens on the old owner's root.
                // The new owner's root is recorded as well, so undo also reverts what happens
                // inside that tree when it differs.
                EObject recordingRoot = resolveRecordingRoot(semantic, oldOwner, newOwner);
                EObject newOwnerRoot = EcoreUtil.getRootContainer(newOwner);

                // Order matters: the element leaves its old membership first, so it is detached
                // before it is added to the new one; the old membership is dropped from the old
                // owner only after the new one is attached.
                Command semanticCommand =
                        new DirectModelModifyCommand(recordingRoot, newOwnerRoot, () -> {
                            // 1. remove from old membership
                            if (oldMembership != null) {
                                oldMembership.getOwnedRelatedElement().remove(sysmlElement);
                            }

                            // 2.1 owner -> new Membership
                            if (newOwner instanceof Element newOwnerElement) {
                                newOwnerElement.getOwnedRelationship().add(newMembership);
                            }

                            // 2.2 remove old membership from owner
                            if (oldMembership != null && oldOwner instanceof Element oldOwnerElement) {
                                oldOwnerElement.getOwnedRelationship().remove(oldMembership);
                            }

                            // 2.3 put sysml element into the new Membership's ownedRelatedElement
                            newMembership.getOwnedRelatedElement().add(sysmlElement);

                            // 2.4 sync isComposite with the new owner
                            MembershipHelper.syncIsCompositeForOwner(newOwner, sysmlElement);
                        });
                // Appended first, so in the compound it runs before the stereotype and notation
                // commands that read the new ownership.
                cpCommand.append(semanticCommand);

                // update diagram stereotype
                if ((sysmlElement instanceof Feature) && newOwner instanceof Type) {
                    cpCommand.append(NotationDisplayService.INSTANCE.updateCommand(state, sysmlElement,
                            UpdateType.UPDATE_STEREOTYPE, null, null));
                }

                // add child node in diagram
                appendChangeNotationsOwnerCommand(semantic, newOwner, cpCommand, state, idGenerator);
            }
        } else {
            // non-SysML elements use the EMF ownership mechanism
            findOwnerFeature(semantic, newOwner).ifPresent(f -> {
                if (newOwner != semantic.eContainer()) {
                    cpCommand.append(ListChangeCommand.builder()
                            .container(newOwner)
                            .feature(f)
                            .semanticSupplier(() -> semantic)
                            .changeKind(ChangeKind.ADD_LITERAL).
                            build());
                    appendChangeNotationsOwnerCommand(semantic, newOwner, cpCommand, state, idGenerator);
                }
            });
        }

        return cpCommand.getCommandList().isEmpty() ? null : cpCommand;
    }

    /**
     * Returns the topmost container of the first non-null candidate, so that recording covers the
     * whole tree the change happens in.
     */
    private EObject resolveRecordingRoot(EObject semantic, EObject oldOwner, EObject newOwner) {
        // Prefer the root of the old owner, then the new owner, then the semantic element itself.
        if (oldOwner != null) {
            return EcoreUtil.getRootContainer(oldOwner);
        }

        if (newOwner != null) {
            return EcoreUtil.getRootContainer(newOwner);
        }

        return EcoreUtil.getRootContainer(semantic);
    }

    /**
     * Runs an arbitrary model edit once and keeps the recorded ChangeDescription, so that undo and
     * redo apply recorded changes instead of hand-written inverse code.
     */
    private static class DirectModelModifyCommand extends org.eclipse.emf.common.command.AbstractCommand {
        private final EObject root;
        private final EObject otherRoot;
        private final Runnable action;
        private org.eclipse.emf.ecore.change.ChangeDescription changeDescription;

        /**
         * Passing the same root twice makes execute use a single-root recorder.
         */
        public DirectModelModifyCommand(EObject root, Runnable action) {
            this(root, root, action);
        }

        public DirectModelModifyCommand(EObject root, EObject otherRoot, Runnable action) {
            this.root = root;
            this.otherRoot = otherRoot;
            this.action = action;
        }

        /**
         * A second root is watched only when it is non-null and distinct from the first, so a move
         * within one tree is not recorded twice.
         */
        @Override
        public void execute() {
            // The recorder attaches to the roots' content trees before the action runs and is
            // disposed right after, so it records only this action.
            org.eclipse.emf.ecore.change.util.ChangeRecorder recorder =
                    (otherRoot == null || otherRoot == root)
                            ? new org.eclipse.emf.ecore.change.util.ChangeRecorder(root)
                            : new org.eclipse.emf.ecore.change.util.ChangeRecorder(List.of(root, otherRoot));
            // If the action throws, changeDescription stays null and canUndo reports false.
            action.run();
            this.changeDescription = recorder.endRecording();
            recorder.dispose();
        }

        /**
         * applyAndReverse restores the state from before execute and turns the description into
         * one that goes forward again, which is why redo can call the same method.
         */
        @Override
        public void undo() {
            if (changeDescription != null) {
                changeDescription.applyAndReverse();
            }
        }

        @Override
        public void redo() {
            // Applies the reversed description from the last undo, moving the model forward again
            // and reversing the description for the next undo.
            if (changeDescription != null) {
                changeDescription.applyAndReverse();
            }
        }

        @Override
        public boolean canExecute() {
            return true;
        }

        @Override
        public boolean canUndo() {
            // Undo is possible only after execute has produced a description.
            return changeDescription != null;
        }

        @Override
        public java.util.Collection<?> getResult() {
            return java.util.Collections.emptyList();
        }

        /**
         * Reports every object with a recorded feature change plus the objects the description
         * would reattach, and nothing before execute.
         */
        @Override
        public java.util.Collection<?> getAffectedObjects() {
            // collect the affected objects from the recorded change description
            if (changeDescription != null) {
                List<EObject> affected = new ArrayList<>();
                affected.addAll(changeDescription.getObjectChanges().keySet());
                affected.addAll(changeDescription.getObjectsToAttach());
                return affected;
            }
            return Collections.emptyList();
        }
    }

    /**
     * A new strategy object is built on each call; Package owners get PackageStrategy and every
     * other owner gets DefaultStrategy.
     */
    private OwnerStrategy getStrategy(EObject newOwner) {
        if (newOwner instanceof org.eclipse.uml2.uml.Package) {
            return new PackageStrategy();
        }
        return new DefaultStrategy();
    }

    /**
     * Lowercases only the first character of the eClass name, for example "Dependency" becomes
     * "dependency".
     */
    private String convertEClassToFeatureName(EObject semantic) {
        String eClassName = semantic.eClass().getName();
        return eClassName.substring(0, 1).toLowerCase() + eClassName.substring(1);
    }

    private Optional<EStructuralFeature> findFeature(EObject semantic, EObject newOwner) {
        // These are runtime implementation classes, so the isAssignableFrom checks below match a
        // key type through the interfaces the class implements.
        Class<?> semanticClass = semantic.getClass();
        Class<?> newOwnerClass = newOwner.getClass();

        // FEATURE_MAP is a HashMap, so when several pairs match, the entry returned follows its
        // iteration order, not the order of the puts.
        return FEATURE_MAP.entrySet().stream()
                .filter(entry -> {
                    SimpleEntry<Class<?>, Class<?>> pair = entry.getKey();
                    boolean semanticMatch = pair.getKey().isAssignableFrom(semanticClass);
                    boolean newOwnerMatch = pair.getValue().isAssignableFrom(newOwnerClass);
                    return semanticMatch && newOwnerMatch;
                })
                .map(Map.Entry::getValue)
                .findFirst();
    }

    /**
     * Ignores both arguments and always gives the same feature; the Optional is empty only if that
     * lookup returns null.
     */
    private Optional<EStructuralFeature> findOwnerFeature(EObject semantic, EObject newOwner) {
        return Optional.ofNullable(SysmlPackage.eINSTANCE.getElement_OwnedElement());
    }

    /**
     * Rebuilds diagram notations: every notation of the moved element is deleted, then a
     * compartment child node is created under each node of the new owner.
     */
    private void appendChangeNotationsOwnerCommand(EObject semantic, EObject newOwner,
                                                   CompoundCommand compoundCommand, ModelState state,
                                                   IdGenerator idGenerator) {
        // When no compartment child type is known, no notation is deleted or created at all.
        String compartmentChildType = getCompartmentChildType(semantic, newOwner);
        if (compartmentChildType == null) {
            return;
        }

        // delete origin child node
        ModelIndex modelIndex = state.getModelIndex();
        // The lists are taken when the command is built, not when it executes; an element with no
        // model id matches no notation and is not deleted.
        List<UGraphElement> targets = modelIndex.getNotations().stream()
                .filter(UGraphElement.class::isInstance)
                .map(UGraphElement.class::cast)
                .filter(it -> {
                    String modelId = modelIndex.getModelId(semantic);
                    return modelId != null && modelId.equals(HelperKt.getSemanticId(it));
                }).toList();
        // Delete commands are appended before the create commands, so old nodes are removed before
        // new ones are made.
        targets.forEach(it -> {
            compoundCommand.append(
                    new NotationsDeleteCommand(state.getModel(), modelIndex, it, semantic, idGenerator));
        });

        // add child node
        List<UGraphElement> notationOwners = modelIndex.getNotations().stream()
                .filter(UGraphElement.class::isInstance)
                .map(UGraphElement.class::cast)
                .filter(it -> {
                    String modelId = modelIndex.getModelId(newOwner);
                    // Only UNode notations of the new owner receive a child; other graph elements
                    // that refer to it are skipped.
                    return it instanceof UNode && modelId != null &&
                            modelId.equals(HelperKt.getSemanticId(it));
                }).toList();

        // One creator, configured with the compartment child type, is shared by all owner nodes.
        OrderedComChildCreator creator = CreatorFactory.INSTANCE.createOrderedComChildCreator(compartmentChildType, null, null);
        notationOwners.forEach(it -> {
            // no compartment child node is created for ports
            if (!(semantic instanceof Port)) {
                compoundCommand.append(creator.createNodeNotationCommand(
                        () -> it,
                        () -> semantic, null, null, Collections.emptyMap()
                ));
            }
        });
    }

    /**
     * Maps the owner feature's name to a compartment child type and returns null, with a warning,
     * for any name it does not know.
     */
    private String getCompartmentChildType(EObject semantic, EObject newOwner) {
        Optional<EStructuralFeature> feature = findOwnerFeature(semantic, newOwner);
        if (!feature.isPresent()) {
            logger.warn("Unsupported semantic: " + semantic.eClass().getName() + ", owner: " + newOwner.eClass().getName());

            return null;
        }

        // For example, "ownedOperation" gives "operation" and "ownedLiteral" gives
        // "enumerationLiteral"; any name other than the four checked here ends in the final
        // branch.
        String fcName = feature.get().getName();
        if ("ownedAttribute".equals(fcName)) {
            return "attribute";
        } else if ("ownedOperation".equals(fcName)) {
            return "operation";
        } else if ("ownedReception".equals(fcName)) {
            return "reception";
        } else if ("ownedLiteral".equals(fcName)) {
            return "enumerationLiteral";
        } else {
            logger.warn("Unsupported semantic: " + semantic.eClass().getName() + ", owner: " + newOwner.eClass().getName() + ", fcName: " + fcName);

            return null;
        }
    }
}
