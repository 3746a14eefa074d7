/*
 * Turns a layout operation into an EMF compound command. findLayoutEngine picks an injected engine
 * by the "algorithmId" argument. createLayoutCommands then wraps either one whole-diagram layout
 * or one layout per resolved element id in SimpleCommands. The result is empty when no engine is
 * found or when no command was appended.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override;

import cn.com.norromex.artstudio.charon.diagram.base.LayoutOperationExtension;
import cn.com.norromex.artstudio.charon.diagram.base.layout.LayoutEngineExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand;

import com.google.inject.Inject;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import kotlin.Unit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;

/**
 * 按所选算法对整图或所选元素执行布局.
 */
public class OverrideLayoutOperationHandler extends BasicOperationHandler<LayoutOperationExtension> {

    /**
     * DiagramID injected with Guice.
     */
    @Inject
    @DiagramId
    private String diagramId;

    /**
     * Layout engines injected with Guice.
     */
    @Inject
    private Set<LayoutEngineExtension> layoutEngines;

    /**
     * ModelState injected with Guice.
     */
    @Inject
    private ModelState state;

     @Override
     public Optional<Command> createCommand(final LayoutOperationExtension operation) {
        // A null engine means that neither the requested engine nor a "Layered" fallback exists in
        // the injected set, so the operation produces no command.
        final LayoutEngineExtension layoutEngine = this.findLayoutEngine(operation);
        if(layoutEngine == null){
            return Optional.empty();
        }

        final CompoundCommand cpCommand = this.createLayoutCommands(operation, layoutEngine);
        // The list can only be empty in the per-element case, when none of the given ids resolves
        // to a GModelElement.
        return cpCommand.getCommandList().isEmpty() ? Optional.empty() : Optional.of(cpCommand);
    }

    /**
     * Matching is by substring of the engine's class simple name, not by an engine id:
     * "GraphvizDot" and "Radial" look for that word, and any other value, including a missing
     * argument, looks for "Layered". If several classes contain the word, the one returned depends
     * on the iteration order of the injected set.
     */
    private LayoutEngineExtension findLayoutEngine(final LayoutOperationExtension operation) {
        // The cast means a non-String "algorithmId" value throws ClassCastException rather than
        // falling back to the default.
        String algorithm = (String) operation.getArgs().get("algorithmId");
        LayoutEngineExtension layoutEngine = null;
        layoutEngine = this.layoutEngines.stream().filter(engine->{
            Class<? extends LayoutEngineExtension> clazz = engine.getClass();

            if("GraphvizDot".equals(algorithm)) {
                return clazz.getSimpleName().contains("GraphvizDot");
            }else if("Radial".equals(algorithm)) {
                return clazz.getSimpleName().contains("Radial");
            }
            
            // 默认 Layered
            return clazz.getSimpleName().contains("Layered");
        }).findFirst().orElseGet(()->{
            // The fallback only helps for "GraphvizDot" or "Radial" requests with no matching
            // class. For the default case it repeats the same "Layered" filter and yields null
            // again.
            return  this.layoutEngines.stream().filter(engine->{
                Class<? extends LayoutEngineExtension> clazz = engine.getClass();
                return clazz.getSimpleName().contains("Layered");
            }).findFirst().orElse(null);
        });

       return layoutEngine;
    }

     /**
      * A non-empty id list gives a local layout with one command per element found in the model
      * index. A null or empty list gives a single global command rooted at the root for the
      * injected diagram id.
      */
     private CompoundCommand createLayoutCommands(final LayoutOperationExtension operation,
            final LayoutEngineExtension layoutEngine) {
         final CompoundCommand cpCommand = new CompoundCommand();
         
         final List<String> elementIds = operation.getElementIds();
         if(elementIds!= null && !elementIds.isEmpty()){
            // 局部布局
            elementIds.forEach(elementId->{
                // Unknown ids are skipped silently, so ids [a, b, c] with b unresolved yield two
                // commands.
                GModelElement gModel = this.state .getModelIndex().getGModel(elementId);
                if (gModel != null) {
                    cpCommand.append(new SimpleCommand(gModel, eObject -> {
                        // The layout call sits inside the lambda, so nothing is laid out while the
                        // command is only being built.
                        layoutEngine.layout(gModel);
                        return null;
                    }));
                }
            });
         }else {
                // 全局布局
                cpCommand.append(new SimpleCommand(this.state.getRootByDiagramId(this.diagramId), eObject -> {
                    layoutEngine.layout();
                    return null;
                }));
            }

         return cpCommand;
    }

}
