/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.textual;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.*;
import org.eclipse.syson.sysml.impl.SysmlOps;
import org.eclipse.syson.sysml.textual.utils.FileNameDeresolver;
import org.eclipse.syson.sysml.textual.utils.SysMLKeywordSwitch;

/**
 * A plain writer of SysML v2 textual notation for the element kinds the editors create: packages, definitions and
 * usages with their specializations, multiplicities and values, imports and aliases, comments, documentation and
 * textual representations, connections, flows, successions, bindings, transitions, dependencies and metadata. Implied
 * relationships are left out (the parser derives them again); kinds it does not know are written as notes. An
 * identification ends with the element's elementId ({@code #<id>}), which the parser gives the element it reads. It
 * does not throw: what it cannot write is left out.
 */
public class SysMLElementSerializer {

    private final String lineSeparator;

    private final String indentation;

    private final FileNameDeresolver deresolver;

    private final Consumer<Object> reporter;

    private final SysMLKeywordSwitch keywords = new SysMLKeywordSwitch();

    public SysMLElementSerializer(String lineSeparator, String indentation, FileNameDeresolver deresolver, Consumer<Object> reporter) {
        this.lineSeparator = lineSeparator == null ? "\n" : lineSeparator;
        this.indentation = indentation == null ? "    " : indentation;
        this.deresolver = deresolver == null ? new FileNameDeresolver() : deresolver;
        this.reporter = reporter;
    }

    public String doSwitch(EObject object) {
        StringBuilder out = new StringBuilder();
        try {
            if (object instanceof Namespace namespace && namespace.getOwner() == null && !(namespace instanceof org.eclipse.syson.sysml.Package)
                    && !(namespace instanceof Type)) {
                body(out, namespace, 0);
            } else if (object instanceof Element element) {
                element(out, element, element.getOwningRelationship(), 0);
            }
        } catch (RuntimeException e) {
            if (reporter != null) {
                reporter.accept(e);
            }
        }
        String text = out.toString();
        return text.endsWith(lineSeparator) ? text.substring(0, text.length() - lineSeparator.length()) : text;
    }

    // ------------------------------------------------------------ structure

    private void line(StringBuilder out, int depth, String text) {
        out.append(indentation.repeat(depth)).append(text).append(lineSeparator);
    }

    /** The members and other owned relationships of a namespace, each on its own line(s). */
    private void body(StringBuilder out, Element owner, int depth) {
        for (Relationship relationship : new ArrayList<>(owner.getOwnedRelationship())) {
            if (relationship.isIsImplied() || isDeclarationPart(owner, relationship)) {
                continue;
            }
            if (relationship instanceof Import anImport) {
                importLine(out, anImport, depth);
            } else if (relationship instanceof OwningMembership membership) {
                Element member = membership.getMemberElement();
                if (member != null) {
                    element(out, member, membership, depth);
                }
            } else if (relationship instanceof Membership alias) {
                Element target = alias.getMemberElement();
                if (target != null && alias.getMemberName() != null) {
                    line(out, depth, visibility(alias) + "alias " + SysmlOps.escape(alias.getMemberName()) + " for " + ref(target, owner) + ";");
                }
            } else if (relationship instanceof Annotation annotation) {
                for (Element annotating : annotation.getOwnedRelatedElement()) {
                    element(out, annotating, annotation, depth);
                }
            } else if (relationship instanceof Dependency dependency) {
                element(out, dependency, null, depth);
            }
        }
    }

    /** Relationships written in the declaration of their owner rather than in its body. */
    private boolean isDeclarationPart(Element owner, Relationship relationship) {
        if (relationship instanceof Specialization || relationship instanceof Conjugation || relationship instanceof FeatureChaining
                || relationship instanceof TypeFeaturing || relationship instanceof Disjoining || relationship instanceof Unioning
                || relationship instanceof Intersecting || relationship instanceof Differencing || relationship instanceof FeatureInverting
                || relationship instanceof FeatureValue) {
            return true;
        }
        if (relationship instanceof OwningMembership membership && membership.getMemberElement() instanceof Multiplicity
                && owner instanceof Feature) {
            return true;
        }
        if (owner instanceof TransitionUsage && relationship instanceof Membership membership
                && (relationship instanceof TransitionFeatureMembership || !(relationship instanceof OwningMembership)
                        || membership.getMemberElement() instanceof SuccessionAsUsage)) {
            return true;
        }
        if (owner instanceof Connector && relationship instanceof FeatureMembership membership
                && membership.getMemberElement() instanceof Feature end && (end.isIsEnd() || membership instanceof EndFeatureMembership)) {
            return true;
        }
        return false;
    }

    private void importLine(StringBuilder out, Import anImport, int depth) {
        String target;
        if (anImport instanceof NamespaceImport namespaceImport) {
            if (namespaceImport.getImportedNamespace() == null) {
                return;
            }
            target = ref(namespaceImport.getImportedNamespace(), anImport) + "::*";
        } else if (anImport instanceof MembershipImport membershipImport) {
            Membership imported = membershipImport.getImportedMembership();
            if (imported == null || imported.getMemberElement() == null) {
                return;
            }
            target = ref(imported.getMemberElement(), anImport);
        } else {
            return;
        }
        if (anImport.isIsRecursive()) {
            target += "::**";
        }
        String keyword = anImport instanceof Expose ? "expose " : visibility(anImport) + "import " + (anImport.isIsImportAll() ? "all " : "");
        line(out, depth, keyword + target + ";");
    }

    private String visibility(Relationship relationship) {
        VisibilityKind visibility = relationship instanceof Membership m ? m.getVisibility()
                : relationship instanceof Import i ? i.getVisibility() : null;
        if (visibility == VisibilityKind.PRIVATE) {
            return "private ";
        }
        if (visibility == VisibilityKind.PROTECTED) {
            return "protected ";
        }
        return relationship instanceof Import ? "public " : "";
    }

    private void element(StringBuilder out, Element element, Relationship via, int depth) {
        String prefix = via == null ? "" : visibility(via);
        if (element instanceof Documentation doc) {
            line(out, depth, "doc " + identification(doc) + comment(doc.getBody()));
        } else if (element instanceof Comment comment) {
            String about = "";
            if (via instanceof Annotation annotation && annotation.getAnnotatedElement() != null) {
                about = "about " + ref(annotation.getAnnotatedElement(), comment) + " ";
            }
            String head = comment.getDeclaredName() != null || !about.isEmpty() ? "comment " + identification(comment) + about : "";
            line(out, depth, prefix + head + comment(comment.getBody()));
        } else if (element instanceof TextualRepresentation rep) {
            String language = rep.getLanguage() == null ? "" : "language \"" + rep.getLanguage().replace("\"", "\\\"") + "\" ";
            line(out, depth, prefix + "rep " + identification(rep) + language + comment(rep.getBody()));
        } else if (element instanceof org.eclipse.syson.sysml.Package pkg) {
            String keyword = pkg instanceof LibraryPackage lib ? (lib.isIsStandard() ? "standard library package " : "library package ")
                    : "package ";
            declaration(out, pkg, prefix + keyword + identification(pkg).trim(), depth);
        } else if (element instanceof Dependency dependency) {
            List<String> clients = new ArrayList<>();
            dependency.getClient().forEach(c -> clients.add(ref(c, dependency)));
            List<String> suppliers = new ArrayList<>();
            dependency.getSupplier().forEach(s -> suppliers.add(ref(s, dependency)));
            String name = identification(dependency);
            line(out, depth, prefix + "dependency " + (name.isEmpty() ? "" : name + "from ") + String.join(", ", clients) + " to "
                    + String.join(", ", suppliers) + ";");
        } else if (element instanceof Definition definition) {
            definition(out, definition, prefix, depth);
        } else if (element instanceof Usage usage) {
            usage(out, usage, via, prefix, depth);
        } else if (element instanceof Expression expression && via instanceof ResultExpressionMembership) {
            String text = expression(expression);
            if (text != null) {
                line(out, depth, text);
            }
        } else if (element instanceof Namespace namespace && element.eClass() == SysmlPackage.Literals.NAMESPACE) {
            body(out, namespace, depth);
        } else {
            String keyword = keywords.doSwitch(element);
            line(out, depth, "// " + (keyword != null ? keyword : element.eClass().getName()) + " " + (element.getName() == null ? "" : element.getName()));
        }
    }

    private void definition(StringBuilder out, Definition definition, String prefix, int depth) {
        StringBuilder head = new StringBuilder(prefix);
        if (definition.isIsAbstract()) {
            head.append("abstract ");
        }
        if (definition.isIsVariation()) {
            head.append("variation ");
        }
        if (definition instanceof OccurrenceDefinition occurrence && occurrence.isIsIndividual()) {
            head.append("individual ");
        }
        String keyword = definition instanceof ConjugatedPortDefinition ? null : keywords.doSwitch(definition);
        if (keyword == null) {
            return;
        }
        head.append(keyword).append(" def ").append(identification(definition));
        List<String> generals = new ArrayList<>();
        for (Specialization specialization : definition.getOwnedSpecialization()) {
            if (!specialization.isIsImplied() && specialization.getGeneral() != null) {
                generals.add(ref(specialization.getGeneral(), definition));
            }
        }
        if (!generals.isEmpty()) {
            head.append(":> ").append(String.join(", ", generals)).append(' ');
        }
        declaration(out, definition, head.toString().trim(), depth);
    }

    private void usage(StringBuilder out, Usage usage, Relationship via, String prefix, int depth) {
        StringBuilder head = new StringBuilder(prefix);
        head.append(membershipKeyword(usage, via));
        if (usage.isIsEnd() && !(via instanceof EndFeatureMembership)) {
            head.append("end ");
        }
        if (usage.getDirection() != null) {
            head.append(usage.getDirection().getLiteral()).append(' ');
        }
        if (usage.isIsDerived()) {
            head.append("derived ");
        }
        if (usage.isIsAbstract()) {
            head.append("abstract ");
        }
        if (usage.isIsVariation()) {
            head.append("variation ");
        }
        if (usage.isIsConstant()) {
            head.append("constant ");
        }
        if (usage instanceof OccurrenceUsage occurrence) {
            if (occurrence.isIsIndividual()) {
                head.append("individual ");
            }
            if (occurrence.getPortionKind() != null) {
                head.append(occurrence.getPortionKind().getLiteral()).append(' ');
            }
        }
        String special = specialForm(usage);
        if (special != null) {
            line(out, depth, head + special);
            return;
        }
        String keyword = usageKeyword(usage, via);
        if (keyword == null) {
            return;
        }
        head.append(keyword);
        head.append(identification(usage));
        head.append(specializations(usage));
        if (usage instanceof ConnectorAsUsage connector && !(usage instanceof SuccessionAsUsage) && !(usage instanceof BindingConnectorAsUsage)) {
            List<String> ends = connectorEnds(connector);
            if (ends.size() >= 2) {
                String connect = usage instanceof FlowUsage ? "from " : usage instanceof AllocationUsage ? "allocate " : "connect ";
                head.append(connect).append(ends.get(0)).append(" to ").append(ends.get(1)).append(' ');
            }
        }
        head.append(value(usage));
        declaration(out, usage, head.toString().trim(), depth);
    }

    private String membershipKeyword(Usage usage, Relationship via) {
        if (via instanceof SubjectMembership) {
            return "subject ";
        }
        if (via instanceof ActorMembership) {
            return "actor ";
        }
        if (via instanceof StakeholderMembership) {
            return "stakeholder ";
        }
        if (via instanceof ObjectiveMembership) {
            return "objective ";
        }
        if (via instanceof FramedConcernMembership) {
            return "frame ";
        }
        if (via instanceof RequirementVerificationMembership) {
            return "verify ";
        }
        if (via instanceof RequirementConstraintMembership rcm) {
            return rcm.getKind() == RequirementConstraintKind.ASSUMPTION ? "assume " : "require ";
        }
        if (via instanceof StateSubactionMembership ssm && ssm.getKind() != null) {
            return ssm.getKind().getLiteral() + " ";
        }
        if (via instanceof ReturnParameterMembership) {
            return "return ";
        }
        if (via instanceof EndFeatureMembership) {
            return "end ";
        }
        if (via instanceof VariantMembership && !(usage instanceof EnumerationUsage)) {
            return "variant ";
        }
        if (via instanceof ViewRenderingMembership) {
            return "render ";
        }
        return "";
    }

    private String usageKeyword(Usage usage, Relationship via) {
        if (via instanceof SubjectMembership || via instanceof ActorMembership || via instanceof StakeholderMembership
                || via instanceof ObjectiveMembership || via instanceof ReturnParameterMembership) {
            return "";
        }
        if (via instanceof RequirementConstraintMembership && !(usage instanceof RequirementUsage)) {
            return via instanceof FramedConcernMembership ? "concern " : "constraint ";
        }
        if (via instanceof ParameterMembership && usage instanceof ReferenceUsage) {
            return usage.getDirection() != null ? "" : "ref ";
        }
        if (usage instanceof EnumerationUsage && via instanceof VariantMembership) {
            return "enum ";
        }
        if (usage instanceof ReferenceUsage) {
            return usage.getDirection() != null || usage.isIsEnd() ? "" : "ref ";
        }
        if (usage instanceof SatisfyRequirementUsage) {
            return "satisfy requirement ";
        }
        String keyword = keywords.doSwitch(usage);
        if (keyword == null) {
            return null;
        }
        return keyword + " ";
    }

    /** Usages written in their short forms (perform, exhibit, include, assert, satisfy, bindings, successions, transitions). */
    private String specialForm(Usage usage) {
        if (usage instanceof BindingConnectorAsUsage binding) {
            List<String> ends = connectorEnds(binding);
            return ends.size() >= 2 ? "bind " + ends.get(0) + " = " + ends.get(1) + ";" : null;
        }
        if (usage instanceof SuccessionAsUsage succession) {
            List<String> ends = connectorEnds(succession);
            return ends.size() >= 2 ? "first " + ends.get(0) + " then " + ends.get(1) + ";" : null;
        }
        if (usage instanceof TransitionUsage transition) {
            return transition(transition);
        }
        Feature referenced = referenced(usage);
        if (referenced != null && usage.getDeclaredName() == null && usage.getOwnedRelationship().stream().noneMatch(r -> r instanceof Membership)) {
            String target = ref(referenced, usage);
            if (usage instanceof SatisfyRequirementUsage satisfy) {
                Feature by = satisfy.getSatisfyingFeature();
                return "satisfy " + target + (by != null ? " by " + ref(by, usage) : "") + ";";
            }
            if (usage instanceof IncludeUseCaseUsage) {
                return "include " + target + ";";
            }
            if (usage instanceof ExhibitStateUsage) {
                return "exhibit " + target + ";";
            }
            if (usage instanceof PerformActionUsage) {
                return "perform " + target + ";";
            }
            if (usage instanceof AssertConstraintUsage assertion) {
                return "assert " + (assertion.isIsNegated() ? "not " : "") + target + ";";
            }
        }
        return null;
    }

    private String transition(TransitionUsage transition) {
        StringBuilder text = new StringBuilder("transition ");
        text.append(identification(transition));
        ActionUsage source = transition.getSource();
        if (source != null) {
            text.append("first ").append(ref(source, transition)).append(' ');
        }
        for (AcceptActionUsage trigger : transition.getTriggerAction()) {
            String payload = trigger.getPayloadParameter() != null ? trigger.getPayloadParameter().getName() : null;
            List<Type> types = trigger.getPayloadParameter() != null ? trigger.getPayloadParameter().getType() : List.of();
            StringBuilder accept = new StringBuilder("accept ");
            if (payload != null) {
                accept.append(SysmlOps.escape(payload)).append(' ');
            }
            if (!types.isEmpty()) {
                accept.append(": ").append(ref(types.get(0), transition)).append(' ');
            }
            if (payload == null && types.isEmpty()) {
                continue;
            }
            text.append(accept);
        }
        for (Expression guard : transition.getGuardExpression()) {
            String expression = expression(guard);
            if (expression != null) {
                text.append("if ").append(expression).append(' ');
            }
        }
        for (ActionUsage effect : transition.getEffectAction()) {
            text.append("do ").append(effect.getDeclaredName() != null ? "action " + SysmlOps.escape(effect.getDeclaredName()) : "action").append(' ');
        }
        ActionUsage target = transition.getTarget();
        if (target == null) {
            return null;
        }
        text.append("then ").append(ref(target, transition)).append(';');
        return text.toString();
    }

    private Feature referenced(Feature feature) {
        for (Relationship relationship : feature.getOwnedRelationship()) {
            if (relationship instanceof ReferenceSubsetting subsetting && !subsetting.isIsImplied()) {
                return subsetting.getReferencedFeature();
            }
        }
        return null;
    }

    /**
     * The ends of a connector as written: each end's referenced feature; a flow end whose owned feature redefines a
     * feature of it (the pin of an action) is written as that chain, e.g. {@code a.pin}, as the grammar's flowEnd reads.
     */
    private List<String> connectorEnds(Connector connector) {
        List<String> ends = new ArrayList<>();
        for (Feature end : connector.getConnectorEnd()) {
            Feature referenced = referenced(end);
            Feature redefined = end instanceof FlowEnd ? flowFeature(end) : null;
            String text = ref(referenced != null ? referenced : redefined != null ? redefined : end, connector);
            ends.add(referenced != null && redefined != null ? text + "." + SysmlOps.escapedName(redefined) : text);
        }
        if (ends.size() < 2) {
            ends.clear();
            if (connector.getSourceFeature() != null) {
                ends.add(ref(connector.getSourceFeature(), connector));
            }
            connector.getTargetFeature().forEach(target -> ends.add(ref(target, connector)));
        }
        return ends;
    }

    /** The feature that the feature owned by a flow end redefines. */
    private Feature flowFeature(Feature end) {
        for (Feature owned : end.getOwnedFeature()) {
            for (Relationship relationship : owned.getOwnedRelationship()) {
                if (relationship instanceof Redefinition redefinition && !redefinition.isIsImplied()) {
                    return redefinition.getRedefinedFeature();
                }
            }
        }
        return null;
    }

    private String specializations(Feature feature) {
        List<String> typings = new ArrayList<>();
        List<String> subsets = new ArrayList<>();
        List<String> redefines = new ArrayList<>();
        String references = null;
        for (Relationship relationship : feature.getOwnedRelationship()) {
            if (relationship.isIsImplied()) {
                continue;
            }
            if (relationship instanceof ConjugatedPortTyping typing && typing.getConjugatedPortDefinition() != null) {
                PortDefinition original = typing.getConjugatedPortDefinition().getOriginalPortDefinition();
                typings.add("~" + ref(original != null ? original : typing.getConjugatedPortDefinition(), feature));
            } else if (relationship instanceof FeatureTyping typing && typing.getType() != null) {
                typings.add(ref(typing.getType(), feature));
            } else if (relationship instanceof Redefinition redefinition && redefinition.getRedefinedFeature() != null) {
                redefines.add(ref(redefinition.getRedefinedFeature(), feature));
            } else if (relationship instanceof ReferenceSubsetting subsetting && subsetting.getReferencedFeature() != null) {
                references = ref(subsetting.getReferencedFeature(), feature);
            } else if (relationship instanceof CrossSubsetting) {
                continue;
            } else if (relationship instanceof Subsetting subsetting && subsetting.getSubsettedFeature() != null) {
                subsets.add(ref(subsetting.getSubsettedFeature(), feature));
            }
        }
        StringBuilder text = new StringBuilder();
        if (!typings.isEmpty()) {
            text.append(feature instanceof ActionUsage || feature instanceof Definition ? ": " : ": ").append(String.join(", ", typings)).append(' ');
        }
        String multiplicity = multiplicity(feature);
        if (multiplicity != null) {
            text.append(multiplicity).append(' ');
        }
        if (!subsets.isEmpty()) {
            text.append(":> ").append(String.join(", ", subsets)).append(' ');
        }
        if (references != null && !(feature instanceof ConnectorAsUsage)) {
            text.append("::> ").append(references).append(' ');
        }
        if (!redefines.isEmpty()) {
            text.append(":>> ").append(String.join(", ", redefines)).append(' ');
        }
        return text.toString();
    }

    private String multiplicity(Feature feature) {
        for (Relationship relationship : feature.getOwnedRelationship()) {
            if (relationship instanceof OwningMembership membership && membership.getMemberElement() instanceof MultiplicityRange range) {
                Expression lower = range.getLowerBound();
                Expression upper = range.getUpperBound();
                String upperText = upper == null ? null : expression(upper);
                if (upperText == null) {
                    return null;
                }
                String lowerText = lower == null ? null : expression(lower);
                return "[" + (lowerText != null ? lowerText + ".." : "") + upperText + "]";
            }
        }
        return null;
    }

    private String value(Feature feature) {
        for (Relationship relationship : feature.getOwnedRelationship()) {
            if (relationship instanceof FeatureValue value && !value.isIsImplied() && value.getValue() != null) {
                String text = expression(value.getValue());
                if (text == null) {
                    return "";
                }
                String operator = value.isIsInitial() ? ":= " : "= ";
                return (value.isIsDefault() ? "default " : "") + operator + text + " ";
            }
        }
        return "";
    }

    /** Writes "head;" or "head { body }". */
    private void declaration(StringBuilder out, Element element, String head, int depth) {
        StringBuilder inner = new StringBuilder();
        body(inner, element, depth + 1);
        if (inner.length() == 0) {
            line(out, depth, head + ";");
        } else {
            line(out, depth, head + " {");
            out.append(inner);
            line(out, depth, "}");
        }
    }

    private String identification(Element element) {
        StringBuilder text = new StringBuilder();
        if (element.getDeclaredShortName() != null) {
            text.append('<').append(SysmlOps.escape(element.getDeclaredShortName())).append("> ");
        }
        if (element.getDeclaredName() != null) {
            text.append(SysmlOps.escape(element.getDeclaredName())).append(' ');
        }
        if (element.getElementId() != null) {
            text.append('#').append(element.getElementId()).append(' ');
        }
        return text.toString();
    }

    private String comment(String body) {
        String text = body == null ? "" : body.replace("*/", "* /");
        return "/* " + text + " */";
    }

    private String ref(Element element, Element context) {
        String name = deresolver.getDeresolvedName(element, context);
        if (name == null && element instanceof Feature feature && !feature.getChainingFeature().isEmpty()) {
            List<String> parts = new ArrayList<>();
            for (Feature chained : feature.getChainingFeature()) {
                parts.add(chained.getName() != null ? SysmlOps.escape(chained.getName()) : "_");
            }
            return String.join(".", parts);
        }
        return name == null ? "_" : name;
    }

    // ------------------------------------------------------------ expressions

    private String expression(Expression expression) {
        if (expression instanceof LiteralBoolean b) {
            return Boolean.toString(b.isValue());
        }
        if (expression instanceof LiteralInteger i) {
            return Integer.toString(i.getValue());
        }
        if (expression instanceof LiteralRational r) {
            return String.format(Locale.ROOT, "%s", r.getValue());
        }
        if (expression instanceof LiteralString s) {
            return "\"" + (s.getValue() == null ? "" : s.getValue().replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
        }
        if (expression instanceof LiteralInfinity) {
            return "*";
        }
        if (expression instanceof NullExpression) {
            return "null";
        }
        if (expression instanceof FeatureReferenceExpression reference) {
            return reference.getReferent() == null ? null : ref(reference.getReferent(), expression);
        }
        if (expression instanceof FeatureChainExpression chain) {
            List<Expression> arguments = chain.getArgument();
            Feature target = chain.getTargetFeature();
            String source = arguments.isEmpty() ? null : expression(arguments.get(0));
            if (source == null || target == null || target.getName() == null) {
                return null;
            }
            return source + "." + SysmlOps.escape(target.getName());
        }
        if (expression instanceof OperatorExpression operator && operator.getOperator() != null) {
            List<String> arguments = new ArrayList<>();
            for (Expression argument : operator.getArgument()) {
                String text = expression(argument);
                if (text == null) {
                    return null;
                }
                arguments.add(text);
            }
            if (arguments.size() == 2) {
                return "(" + arguments.get(0) + " " + operator.getOperator() + " " + arguments.get(1) + ")";
            }
            if (arguments.size() == 1) {
                return operator.getOperator() + " " + arguments.get(0);
            }
            return null;
        }
        if (expression instanceof InvocationExpression invocation) {
            Type type = invocation.getInstantiatedType();
            if (type == null) {
                return null;
            }
            List<String> arguments = new ArrayList<>();
            for (Expression argument : invocation.getArgument()) {
                String text = expression(argument);
                if (text == null) {
                    return null;
                }
                arguments.add(text);
            }
            return ref(type, expression) + "(" + String.join(", ", arguments) + ")";
        }
        return null;
    }
}
