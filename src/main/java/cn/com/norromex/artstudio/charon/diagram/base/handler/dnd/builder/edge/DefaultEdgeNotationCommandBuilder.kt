/*
 * Builds the EMF command that creates diagram notation for a semantic UML edge. build asks
 * createDescriptorProvider for a provider chosen by the edge's concrete UML type, then wraps one
 * VisitDescriptorCommand built from that provider and the creation context in a CompoundCommand.
 * Associations get extra handling in both steps: the navigability of both member ends goes into
 * the provider config, and their aggregation kinds are passed as command variables, with member
 * end 0 taken as the source and member end 1 as the target.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.edge

import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition.AssociationDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.types.associationType
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand

import java.util.Optional

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.Dependency
import org.eclipse.uml2.uml.Deployment
import org.eclipse.uml2.uml.ElementImport
import org.eclipse.uml2.uml.Extend
import org.eclipse.uml2.uml.Extension
import org.eclipse.uml2.uml.Generalization
import org.eclipse.uml2.uml.Include
import org.eclipse.uml2.uml.InterfaceRealization
import org.eclipse.uml2.uml.Manifestation
import org.eclipse.uml2.uml.PackageImport
import org.eclipse.uml2.uml.PackageMerge
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Usage

/**
 * Open so that subclasses can override createDescriptorProvider to support more edge types or to
 * change the configuration of existing ones.
 */
open class DefaultEdgeNotationCommandBuilder
    : EdgeNotationCommandBuilder
{
  // Always returns a present Optional holding exactly one command; an unsupported edge type does
  // not yield an empty Optional but throws the IllegalArgumentException from
  // createDescriptorProvider.
  override fun build(context: EdgeNotationCreationContext): Optional<CompoundCommand>
  {
    val compoundCommand = CompoundCommand()
    val provider = createDescriptorProvider(context.semanticEdge)
    compoundCommand.append(createEdgeNotationCommand(provider, context))
    return Optional.of(compoundCommand)
  }

  // Picks the descriptor provider that matches the kind of the semantic edge.
  open fun createDescriptorProvider(semanticEdge: EObject): AbstractEdgeDescriptorProvider
  {
    val provider: AbstractEdgeDescriptorProvider

    // The order of these checks matters because the UML types nest: Extension is a kind of
    // Association, and Usage, Deployment, Manifestation and InterfaceRealization are kinds of
    // Dependency, so the more specific types must be tested first or they would fall into the
    // Association or generic Dependency branch.
    if (semanticEdge is Connector)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig())
    }
    else if (semanticEdge is Extension)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig())
    }
    else if (semanticEdge is Include)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true))
    }
    else if (semanticEdge is Association)
    {
      val config = DefaultDescriptorProviderConfig(false, false, true)
      // Member end 0 is read as the source and member end 1 as the target; an association with
      // fewer than two member ends fails here with an IndexOutOfBoundsException.
      config.put("sourceNavigable", (semanticEdge.memberEnds[0] as Property).isNavigable)
      config.put("targetNavigable", (semanticEdge.memberEnds[1] as Property).isNavigable)
      provider = AssociationDescriptorProvider(associationType.elementTypeId, config)
    }
    else if (semanticEdge is Deployment)
    {
      // Several dependency-like kinds share this same config and differ only in the string passed
      // as the second argument, for example "deploy" here and "import" for both ElementImport and
      // PackageImport.
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "deploy")
    }
    else if (semanticEdge is Manifestation)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "manifest")
    }
    else if (semanticEdge is Generalization)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(false, false, true))
    }
    else if (semanticEdge is InterfaceRealization)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(false, false, true))
    }
    else if (semanticEdge is Usage)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "use")
    }
    else if (semanticEdge is Dependency)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(false, false, true))
    }
    else if (semanticEdge is PackageMerge)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "merge")
    }
    else if (semanticEdge is ElementImport)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "import")
    }
    else if (semanticEdge is ProfileApplication)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "apply")
    }
    else if (semanticEdge is PackageImport)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true, false, true), "import")
    }
    else if (semanticEdge is Extend)
    {
      provider = EdgeDescriptorProvider(DefaultDescriptorProviderConfig(true))
    }
    else
    {
      // Any EObject that matches none of the branches above ends here, so build never produces a
      // command for it.
      throw IllegalArgumentException("Unsupported model type")
    }
    return provider
  }

  // Wraps the owner, the edge and both semantic ends in lambdas that return the context values,
  // because createCommand takes suppliers; the two notation suppliers from the context are passed
  // unchanged.
  private fun createEdgeNotationCommand(descriptor: AbstractEdgeDescriptorProvider, context: EdgeNotationCreationContext): AbstractRecordingCommand
  {
    val command: AbstractRecordingCommand
    // Only associations use the overload with a variables map; this uses the same type test on the
    // same edge as the Association branch in createDescriptorProvider, so the provider and the
    // variables stay paired.
    if (context.semanticEdge is Association)
    {
      val association = context.semanticEdge as Association
      // The aggregation kinds of both association ends are handed to the descriptor as variables.
      val variables = mapOf("sourceAggregation" to (association.memberEnds[0] as Property).aggregation,
                            "targetAggregation" to (association.memberEnds[1] as Property).aggregation)
      command = VisitDescriptorCommand.createCommand({ context.notationOwner }, descriptor, { context.semanticEdge }, { context.sourceSemantic }, context.sourceNotationSupplier, { context.targetSemantic }, context.targetNotationSupplier, variables)
    }
    else
    {
      command = VisitDescriptorCommand.createCommand({ context.notationOwner }, descriptor, { context.semanticEdge }, { context.sourceSemantic }, context.sourceNotationSupplier, { context.targetSemantic }, context.targetNotationSupplier)
    }
    return command
  }

}
