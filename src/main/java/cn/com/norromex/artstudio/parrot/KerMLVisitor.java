package cn.com.norromex.artstudio.parrot;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link KerMLParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface KerMLVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link KerMLParser#rootNamespace}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRootNamespace(KerMLParser.RootNamespaceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#relationshipBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationshipBody(KerMLParser.RelationshipBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#relationshipOwnedElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationshipOwnedElement(KerMLParser.RelationshipOwnedElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedRelatedElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedRelatedElement(KerMLParser.OwnedRelatedElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#dependency}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDependency(KerMLParser.DependencyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#qualifiedNameList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualifiedNameList(KerMLParser.QualifiedNameListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#annotation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAnnotation(KerMLParser.AnnotationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedAnnotation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedAnnotation(KerMLParser.OwnedAnnotationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#annotatingElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAnnotatingElement(KerMLParser.AnnotatingElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#comment}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitComment(KerMLParser.CommentContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#documentation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDocumentation(KerMLParser.DocumentationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#textualRepresentation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTextualRepresentation(KerMLParser.TextualRepresentationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespace}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespace(KerMLParser.NamespaceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespaceDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespaceDeclaration(KerMLParser.NamespaceDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespaceBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespaceBody(KerMLParser.NamespaceBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespaceBodyElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespaceBodyElement(KerMLParser.NamespaceBodyElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#memberPrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMemberPrefix(KerMLParser.MemberPrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespaceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespaceMember(KerMLParser.NamespaceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#nonFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNonFeatureMember(KerMLParser.NonFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespaceFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespaceFeatureMember(KerMLParser.NamespaceFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#aliasMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAliasMember(KerMLParser.AliasMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#importPrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImportPrefix(KerMLParser.ImportPrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#membershipImport}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMembershipImport(KerMLParser.MembershipImportContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#importedMembership}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImportedMembership(KerMLParser.ImportedMembershipContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namespaceImport}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamespaceImport(KerMLParser.NamespaceImportContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#importedNamespace}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImportedNamespace(KerMLParser.ImportedNamespaceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#importRule}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImportRule(KerMLParser.ImportRuleContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#filterPackage}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilterPackage(KerMLParser.FilterPackageContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#filterPackageImport}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilterPackageImport(KerMLParser.FilterPackageImportContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#filterPackageMembershipImport}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilterPackageMembershipImport(KerMLParser.FilterPackageMembershipImportContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#filterPackageNamespaceImport}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilterPackageNamespaceImport(KerMLParser.FilterPackageNamespaceImportContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#filterPackageMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFilterPackageMember(KerMLParser.FilterPackageMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#visibilityIndicator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVisibilityIndicator(KerMLParser.VisibilityIndicatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#memberElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMemberElement(KerMLParser.MemberElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#nonFeatureElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNonFeatureElement(KerMLParser.NonFeatureElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureElement(KerMLParser.FeatureElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#package}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPackage(KerMLParser.PackageContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#libraryPackage}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLibraryPackage(KerMLParser.LibraryPackageContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#packageDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPackageDeclaration(KerMLParser.PackageDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#packageBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPackageBody(KerMLParser.PackageBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#packageBodyElement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPackageBodyElement(KerMLParser.PackageBodyElementContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#elementFilterMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementFilterMember(KerMLParser.ElementFilterMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typePrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypePrefix(KerMLParser.TypePrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#type}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitType(KerMLParser.TypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeDeclaration(KerMLParser.TypeDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#specializationPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSpecializationPart(KerMLParser.SpecializationPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#conjugationPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConjugationPart(KerMLParser.ConjugationPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeRelationshipPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeRelationshipPart(KerMLParser.TypeRelationshipPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#disjoiningPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDisjoiningPart(KerMLParser.DisjoiningPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#unioningPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnioningPart(KerMLParser.UnioningPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#intersectingPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIntersectingPart(KerMLParser.IntersectingPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#differencingPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDifferencingPart(KerMLParser.DifferencingPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeBody(KerMLParser.TypeBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeBodyItem}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeBodyItem(KerMLParser.TypeBodyItemContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureMember(KerMLParser.FeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeFeatureMember(KerMLParser.TypeFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureMember(KerMLParser.OwnedFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#chainQualifiedName}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitChainQualifiedName(KerMLParser.ChainQualifiedNameContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#specialization}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSpecialization(KerMLParser.SpecializationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedSpecialization}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedSpecialization(KerMLParser.OwnedSpecializationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#conjugation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConjugation(KerMLParser.ConjugationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedConjugation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedConjugation(KerMLParser.OwnedConjugationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#disjoining}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDisjoining(KerMLParser.DisjoiningContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedDisjoining}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedDisjoining(KerMLParser.OwnedDisjoiningContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#unioning}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnioning(KerMLParser.UnioningContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#intersecting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIntersecting(KerMLParser.IntersectingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#differencing}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDifferencing(KerMLParser.DifferencingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassifier(KerMLParser.ClassifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classifierDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassifierDeclaration(KerMLParser.ClassifierDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#superclassingPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSuperclassingPart(KerMLParser.SuperclassingPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classifierConjugationPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassifierConjugationPart(KerMLParser.ClassifierConjugationPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#subclassification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSubclassification(KerMLParser.SubclassificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedsubclassification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedsubclassification(KerMLParser.OwnedsubclassificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classifierConjugation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassifierConjugation(KerMLParser.ClassifierConjugationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureDirection}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureDirection(KerMLParser.FeatureDirectionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#endFeaturePrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEndFeaturePrefix(KerMLParser.EndFeaturePrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#basicFeaturePrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBasicFeaturePrefix(KerMLParser.BasicFeaturePrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featurePrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeaturePrefix(KerMLParser.FeaturePrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedCrossingFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedCrossingFeatureMember(KerMLParser.OwnedCrossingFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedCrossingFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedCrossingFeature(KerMLParser.OwnedCrossingFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#feature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeature(KerMLParser.FeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureMetadataPrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureMetadataPrefix(KerMLParser.FeatureMetadataPrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureEndOrBasicPrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureEndOrBasicPrefix(KerMLParser.FeatureEndOrBasicPrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureFullDecl}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureFullDecl(KerMLParser.FeatureFullDeclContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureSpecDecl}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureSpecDecl(KerMLParser.FeatureSpecDeclContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureConjugateDecl}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureConjugateDecl(KerMLParser.FeatureConjugateDeclContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureRelationshipPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureRelationshipPart(KerMLParser.FeatureRelationshipPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#chainingPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitChainingPart(KerMLParser.ChainingPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#invertingPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInvertingPart(KerMLParser.InvertingPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeFeaturingPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeFeaturingPart(KerMLParser.TypeFeaturingPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#partWithFirst}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPartWithFirst(KerMLParser.PartWithFirstContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#partWithSecond}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPartWithSecond(KerMLParser.PartWithSecondContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicityPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicityPart(KerMLParser.MultiplicityPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureSpecialization}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureSpecialization(KerMLParser.FeatureSpecializationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typings}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypings(KerMLParser.TypingsContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typedBy}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypedBy(KerMLParser.TypedByContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#subsettings}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSubsettings(KerMLParser.SubsettingsContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#subsets}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSubsets(KerMLParser.SubsetsContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#references}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitReferences(KerMLParser.ReferencesContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#crossings}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCrossings(KerMLParser.CrossingsContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#redefinitions}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRedefinitions(KerMLParser.RedefinitionsContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#redefines}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRedefines(KerMLParser.RedefinesContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureInverting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureInverting(KerMLParser.FeatureInvertingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedFeatureInverting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureInverting(KerMLParser.OwnedFeatureInvertingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeFeaturing}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeFeaturing(KerMLParser.TypeFeaturingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedTypeFeaturing}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedTypeFeaturing(KerMLParser.OwnedTypeFeaturingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureTyping}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureTyping(KerMLParser.FeatureTypingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedFeatureTyping}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureTyping(KerMLParser.OwnedFeatureTypingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureType(KerMLParser.FeatureTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#subsetting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSubsetting(KerMLParser.SubsettingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedSubsetting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedSubsetting(KerMLParser.OwnedSubsettingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedReferenceSubsetting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedReferenceSubsetting(KerMLParser.OwnedReferenceSubsettingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedCrossSubsetting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedCrossSubsetting(KerMLParser.OwnedCrossSubsettingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#redefinition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRedefinition(KerMLParser.RedefinitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedRedefinition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedRedefinition(KerMLParser.OwnedRedefinitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureConjugationPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureConjugationPart(KerMLParser.FeatureConjugationPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureConjugation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureConjugation(KerMLParser.FeatureConjugationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#valuePart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitValuePart(KerMLParser.ValuePartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureValue}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureValue(KerMLParser.FeatureValueContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicity}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicity(KerMLParser.MultiplicityContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicitySubset}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicitySubset(KerMLParser.MultiplicitySubsetContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicityRange}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicityRange(KerMLParser.MultiplicityRangeContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedMultiplicity}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedMultiplicity(KerMLParser.OwnedMultiplicityContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedMultiplicityRange}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedMultiplicityRange(KerMLParser.OwnedMultiplicityRangeContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicityBounds}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicityBounds(KerMLParser.MultiplicityBoundsContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicityExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicityExpressionMember(KerMLParser.MultiplicityExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#dataType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDataType(KerMLParser.DataTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classRule}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassRule(KerMLParser.ClassRuleContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#structure}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStructure(KerMLParser.StructureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#association}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAssociation(KerMLParser.AssociationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#associationStructure}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAssociationStructure(KerMLParser.AssociationStructureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#connector}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConnector(KerMLParser.ConnectorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#connectorDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConnectorDeclaration(KerMLParser.ConnectorDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#binaryConnectorDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBinaryConnectorDeclaration(KerMLParser.BinaryConnectorDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#naryConnectorDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNaryConnectorDeclaration(KerMLParser.NaryConnectorDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#connectorEndMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConnectorEndMember(KerMLParser.ConnectorEndMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#connectorEnd}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConnectorEnd(KerMLParser.ConnectorEndContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedCrossingMultiplicityMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedCrossingMultiplicityMember(KerMLParser.OwnedCrossingMultiplicityMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedCrossingMultiplicity}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedCrossingMultiplicity(KerMLParser.OwnedCrossingMultiplicityContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#bindingConnector}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBindingConnector(KerMLParser.BindingConnectorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#bindingConnectorDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBindingConnectorDeclaration(KerMLParser.BindingConnectorDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#succession}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSuccession(KerMLParser.SuccessionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#successionDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSuccessionDeclaration(KerMLParser.SuccessionDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#behavior}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBehavior(KerMLParser.BehaviorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#step}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStep(KerMLParser.StepContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#stepDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStepDeclaration(KerMLParser.StepDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#function}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunction(KerMLParser.FunctionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionBody(KerMLParser.FunctionBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionBodyPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionBodyPart(KerMLParser.FunctionBodyPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionBodyItem}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionBodyItem(KerMLParser.FunctionBodyItemContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#returnFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitReturnFeatureMember(KerMLParser.ReturnFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#resultExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitResultExpressionMember(KerMLParser.ResultExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpression(KerMLParser.ExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#expressionDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionDeclaration(KerMLParser.ExpressionDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#predicate}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPredicate(KerMLParser.PredicateContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#booleanExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBooleanExpression(KerMLParser.BooleanExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#invariant}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInvariant(KerMLParser.InvariantContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#interaction}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInteraction(KerMLParser.InteractionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flow}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlow(KerMLParser.FlowContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#successionFlow}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSuccessionFlow(KerMLParser.SuccessionFlowContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowDeclaration(KerMLParser.FlowDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#payloadFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPayloadFeatureMember(KerMLParser.PayloadFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#payloadFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPayloadFeature(KerMLParser.PayloadFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#identSpecPayload}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentSpecPayload(KerMLParser.IdentSpecPayloadContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#identPayload}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentPayload(KerMLParser.IdentPayloadContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureTypingFirstPayload}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureTypingFirstPayload(KerMLParser.FeatureTypingFirstPayloadContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicityFirstPayload}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicityFirstPayload(KerMLParser.MultiplicityFirstPayloadContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#payloadFeatureSpecializationPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPayloadFeatureSpecializationPart(KerMLParser.PayloadFeatureSpecializationPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowEndMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowEndMember(KerMLParser.FlowEndMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowEnd}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowEnd(KerMLParser.FlowEndContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowEndSubsetting}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowEndSubsetting(KerMLParser.FlowEndSubsettingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureChainPrefix}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPrefix(KerMLParser.FeatureChainPrefixContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowFeatureMember(KerMLParser.FlowFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowFeature(KerMLParser.FlowFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#flowRedefinition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFlowRedefinition(KerMLParser.FlowRedefinitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metaclass}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetaclass(KerMLParser.MetaclassContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#prefixMetadataAnnotation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrefixMetadataAnnotation(KerMLParser.PrefixMetadataAnnotationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#prefixMetadataMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrefixMetadataMember(KerMLParser.PrefixMetadataMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#prefixMetadataFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrefixMetadataFeature(KerMLParser.PrefixMetadataFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataFeature(KerMLParser.MetadataFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataFeatureDeclaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataFeatureDeclaration(KerMLParser.MetadataFeatureDeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataTyping}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataTyping(KerMLParser.MetadataTypingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataBody(KerMLParser.MetadataBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataBodyItem}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataBodyItem(KerMLParser.MetadataBodyItemContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataBodyFeatureMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataBodyFeatureMember(KerMLParser.MetadataBodyFeatureMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataBodyFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataBodyFeature(KerMLParser.MetadataBodyFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#expressionBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionBody(KerMLParser.ExpressionBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#identification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIdentification(KerMLParser.IdentificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpressionMember(KerMLParser.OwnedExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpression(KerMLParser.OwnedExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedExpressionReference(KerMLParser.OwnedExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#conditionalExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConditionalExpression(KerMLParser.ConditionalExpressionContext ctx);
	/**
	 * Visit a parse tree produced by the {@code impliesExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpr(KerMLParser.ImpliesExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code nullCoalescingOpExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullCoalescingOpExpr(KerMLParser.NullCoalescingOpExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#impliesExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpressionReference(KerMLParser.ImpliesExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#impliesExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesExpressionMember(KerMLParser.ImpliesExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by the {@code impliesOrExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitImpliesOrExpr(KerMLParser.ImpliesOrExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code orExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpr(KerMLParser.OrExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#orExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpressionReference(KerMLParser.OrExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#orExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrExpressionMember(KerMLParser.OrExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by the {@code orOpXorExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrOpXorExpr(KerMLParser.OrOpXorExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code xorExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpr(KerMLParser.XorExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code orCondopXorExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrCondopXorExpr(KerMLParser.OrCondopXorExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#xorExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpressionReference(KerMLParser.XorExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#xorExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorExpressionMember(KerMLParser.XorExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by the {@code andExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndExpr(KerMLParser.AndExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code xorOpXorExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXorOpXorExpr(KerMLParser.XorOpXorExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code andCondopEqualExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndCondopEqualExpr(KerMLParser.AndCondopEqualExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code equalExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualExpr(KerMLParser.EqualExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code andOpEqualExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndOpEqualExpr(KerMLParser.AndOpEqualExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#equalityExpressionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityExpressionReference(KerMLParser.EqualityExpressionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#equalityExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityExpressionMember(KerMLParser.EqualityExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by the {@code equalOpClassExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualOpClassExpr(KerMLParser.EqualOpClassExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassExpr(KerMLParser.ClassExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#equalityOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityOperator(KerMLParser.EqualityOperatorContext ctx);
	/**
	 * Visit a parse tree produced by the {@code relationalTestOp}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalTestOp(KerMLParser.RelationalTestOpContext ctx);
	/**
	 * Visit a parse tree produced by the {@code selfTestOp}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfTestOp(KerMLParser.SelfTestOpContext ctx);
	/**
	 * Visit a parse tree produced by the {@code metadataTestOp}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataTestOp(KerMLParser.MetadataTestOpContext ctx);
	/**
	 * Visit a parse tree produced by the {@code relationalCastOp}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalCastOp(KerMLParser.RelationalCastOpContext ctx);
	/**
	 * Visit a parse tree produced by the {@code selfCastOp}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfCastOp(KerMLParser.SelfCastOpContext ctx);
	/**
	 * Visit a parse tree produced by the {@code metadataCastOp}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataCastOp(KerMLParser.MetadataCastOpContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#relationalSingle}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalSingle(KerMLParser.RelationalSingleContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#classificationTestOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClassificationTestOperator(KerMLParser.ClassificationTestOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataReference(KerMLParser.MetadataReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeReferenceMember(KerMLParser.TypeReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeResultMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeResultMember(KerMLParser.TypeResultMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#typeReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitTypeReference(KerMLParser.TypeReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#referenceTyping}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitReferenceTyping(KerMLParser.ReferenceTypingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#selfReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfReferenceExpression(KerMLParser.SelfReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#selfReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelfReferenceMember(KerMLParser.SelfReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#emptyFeature}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEmptyFeature(KerMLParser.EmptyFeatureContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#rangeExpr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRangeExpr(KerMLParser.RangeExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code relationalOpRangeExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOpRangeExpr(KerMLParser.RelationalOpRangeExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#relationalOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOperator(KerMLParser.RelationalOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#rangeExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRangeExpression(KerMLParser.RangeExpressionContext ctx);
	/**
	 * Visit a parse tree produced by the {@code multiExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiExpr(KerMLParser.MultiExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code additiveOpMultiExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAdditiveOpMultiExpr(KerMLParser.AdditiveOpMultiExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#additiveOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAdditiveOperator(KerMLParser.AdditiveOperatorContext ctx);
	/**
	 * Visit a parse tree produced by the {@code exponentExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentExpr(KerMLParser.ExponentExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code multiOpExponentExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiOpExponentExpr(KerMLParser.MultiOpExponentExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#multiplicativeOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMultiplicativeOperator(KerMLParser.MultiplicativeOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#exponentiationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentiationExpression(KerMLParser.ExponentiationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#exponentiationOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExponentiationOperator(KerMLParser.ExponentiationOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#unaryExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnaryExpression(KerMLParser.UnaryExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#unaryOperator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitUnaryOperator(KerMLParser.UnaryOperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#extentExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExtentExpression(KerMLParser.ExtentExpressionContext ctx);
	/**
	 * Visit a parse tree produced by the {@code selectExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelectExpr(KerMLParser.SelectExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code collectExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCollectExpr(KerMLParser.CollectExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code featureChainPartExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPartExpr(KerMLParser.FeatureChainPartExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code bracketExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBracketExpr(KerMLParser.BracketExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code primaryBaseExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimaryBaseExpr(KerMLParser.PrimaryBaseExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code indexExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIndexExpr(KerMLParser.IndexExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code sequenceExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpr(KerMLParser.SequenceExprContext ctx);
	/**
	 * Visit a parse tree produced by the {@code functionOperationExpr}
	 * labeled alternative.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationExpr(KerMLParser.FunctionOperationExprContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureChainPart}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainPart(KerMLParser.FeatureChainPartContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#bracketExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBracketExpression(KerMLParser.BracketExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#indexExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIndexExpression(KerMLParser.IndexExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#sequenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpression(KerMLParser.SequenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#selectExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSelectExpression(KerMLParser.SelectExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#collectExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCollectExpression(KerMLParser.CollectExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionOperationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationExpression(KerMLParser.FunctionOperationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionOperationBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionOperationBody(KerMLParser.FunctionOperationBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReferenceExpression(KerMLParser.FunctionReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReferenceMember(KerMLParser.FunctionReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#functionReference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFunctionReference(KerMLParser.FunctionReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureChainMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChainMember(KerMLParser.FeatureChainMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedFeatureChain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureChain(KerMLParser.OwnedFeatureChainContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#baseExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBaseExpression(KerMLParser.BaseExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#bodyExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyExpression(KerMLParser.BodyExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#expressionBodyMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionBodyMember(KerMLParser.ExpressionBodyMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#bodyParameterMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyParameterMember(KerMLParser.BodyParameterMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#bodyParameter}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBodyParameter(KerMLParser.BodyParameterContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#sequenceExpressionMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSequenceExpressionMember(KerMLParser.SequenceExpressionMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureReferenceExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureReferenceExpression(KerMLParser.FeatureReferenceExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureReferenceMember(KerMLParser.FeatureReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#metadataAccessExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMetadataAccessExpression(KerMLParser.MetadataAccessExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#elementReferenceMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementReferenceMember(KerMLParser.ElementReferenceMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#invocationExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInvocationExpression(KerMLParser.InvocationExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#constructorExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorExpression(KerMLParser.ConstructorExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#constructorResultMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorResultMember(KerMLParser.ConstructorResultMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#constructorResult}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstructorResult(KerMLParser.ConstructorResultContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#instantiatedTypeMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInstantiatedTypeMember(KerMLParser.InstantiatedTypeMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#featureChain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFeatureChain(KerMLParser.FeatureChainContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#ownedFeatureChaining}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOwnedFeatureChaining(KerMLParser.OwnedFeatureChainingContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#argumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentList(KerMLParser.ArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#positionalOrNamedArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPositionalOrNamedArgumentList(KerMLParser.PositionalOrNamedArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#positionalArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPositionalArgumentList(KerMLParser.PositionalArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#argumentMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentMember(KerMLParser.ArgumentMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#argument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgument(KerMLParser.ArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namedArgumentList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgumentList(KerMLParser.NamedArgumentListContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namedArgumentMember}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgumentMember(KerMLParser.NamedArgumentMemberContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#namedArgument}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNamedArgument(KerMLParser.NamedArgumentContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#parameterRedefinition}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParameterRedefinition(KerMLParser.ParameterRedefinitionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#argumentValue}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArgumentValue(KerMLParser.ArgumentValueContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#nullExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullExpression(KerMLParser.NullExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#literalExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralExpression(KerMLParser.LiteralExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#literalBoolean}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralBoolean(KerMLParser.LiteralBooleanContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#literalString}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralString(KerMLParser.LiteralStringContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#literalInteger}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralInteger(KerMLParser.LiteralIntegerContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#literalReal}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralReal(KerMLParser.LiteralRealContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#literalInfinity}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteralInfinity(KerMLParser.LiteralInfinityContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#elementId}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElementId(KerMLParser.ElementIdContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitName(KerMLParser.NameContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#qualification}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualification(KerMLParser.QualificationContext ctx);
	/**
	 * Visit a parse tree produced by {@link KerMLParser#qualifiedName}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualifiedName(KerMLParser.QualifiedNameContext ctx);
}
