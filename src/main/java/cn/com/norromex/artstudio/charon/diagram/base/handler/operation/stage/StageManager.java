/*
 * Replays the execution of UML activity elements for one client and diagram, keeping a stack of
 * StageObjects with the newest entry on top. Adding a node pushes it as Executing and marks the
 * previous top as Executed if it was still running. Each stage change sends a toast and, for
 * activity nodes and edges, a "running" ASExecutionStatus for the matching view, then sleeps.
 * cleanStage marks the top as Executed, reports it as "stopped" and empties the stack.
 * suspendStage and executingStage only re-mark the top entry.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage;

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment;
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.diagram.notation.UView;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction;
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class StageManager {
    // 动作分发器
    private final OverrideDefaultActionDispatcher dispatcher;
    // 界面ID
    private final String clientId;
    // 图ID
    private final String diagramId;

    private final ModelIndex modelIndex;
    // 栈队列
    private final ConcurrentLinkedDeque<StageObject> stageObjectDeque;

    /**
     * The client's execution speed: the pause after each stage is 500 ms divided by it.
     */
    private volatile double speed = 1.0;

    /**
     * The value is not checked. Speed 2.0 gives 250 ms, a negative speed gives a negative timeout
     * that TimeUnit.sleep treats as no wait, and 0 gives Long.MAX_VALUE milliseconds.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public StageManager(OverrideDefaultActionDispatcher dispatcher, String clientId, String diagramId, ModelIndex modelIndex) {
        this.dispatcher = dispatcher; 
        this.clientId = clientId;
        this.diagramId = diagramId; 
        this.modelIndex = modelIndex;
        stageObjectDeque = new ConcurrentLinkedDeque<>();
    }

    /**
     * Only this entry point is synchronized, and it holds the monitor through every sleep, so
     * concurrent addStage calls wait for each other.
     */
    public synchronized void addStage(NamedElement node) { 
        this.addStage(new StageObject(node, Stage.Executing));
    }

    public void cleanStage(Behavior behavior) { 
        // 将栈顶标记为已执行
        execFirstObjectStage(Stage.Executed);

        // Marking a stage does not remove the entry, so the top is still the finished node. On an
        // empty stack the previous step does nothing, and getFirst throws NoSuchElementException.
        StageObject object = this.stageObjectDeque.getFirst();  
        NamedElement node = object.getNode(); 
        UView uView = this.modelIndex.getUView(diagramId).get();
        Map<UContainable, List<UContainable>> elements = this.modelIndex.getNotationBySemanticElement(node, uView);
        // This early return also skips cleanSessionStage, so the stack keeps its entries when the
        // node has no views.
        if(elements.isEmpty()) {
            return;
        }
 
        // Compartments are skipped, so the status points at the element's own view.
        UContainable uContainable = elements.get(uView).stream().filter(uc-> !(uc instanceof UCompartment)).findFirst().orElse(null);
 
        if (uContainable != null) {
            String id = this.modelIndex.getIdGen().getOrCreateId(uContainable);
            // The client id is passed as the trace id argument, and the context is this manager's
            // own diagram.
            dispatcher.runAction(new ASExecutionStatus(clientId, "stopped",  "diagram", this.diagramId, id, null));
        }

        cleanSessionStage(behavior);
    }

    public void suspendStage() {
        execFirstObjectStage(Stage.Suspend);
    }

    public void executingStage() {
        execFirstObjectStage(Stage.Executing);
    }

    /**
     * Drops every entry without changing its stage or notifying the client.
     */
    public void cleanSessionStage(Behavior behavior) { 
        stageObjectDeque.clear();
    }

    private void addStage(StageObject object) { 
        // offerFirst pushes onto the head, so toArray()[1] below is the entry that was on top
        // before this call.
        this.stageObjectDeque.offerFirst(object);
        
        if(this.stageObjectDeque.size() > 1) {
            StageObject secondObject = (StageObject)this.stageObjectDeque.toArray()[1];
            // Only an Executing predecessor is demoted, so a Suspend entry keeps its state. For
            // example, with [A Executing] on the stack, adding B gives [B, A]: A is processed as
            // Executed, then B as Executing, each with its own sleep.
            if(secondObject.getStage() == Stage.Executing) {
                execObjectStage(secondObject, Stage.Executed);
            }
        }

        execObjectStage(object, object.getStage()); 
    }

    /**
     * On an empty stack peekFirst returns null, which execObjectStage ignores.
     */
    private void execFirstObjectStage(Stage stage) {
        StageObject object = stageObjectDeque.peekFirst(); 
        this.execObjectStage(object, stage); 
    }

    private void execObjectStage(StageObject object, Stage stage) {
        if (object != null) {
            // The stage is set before processing, so the toast and processNode see the new value.
            object.setStage(stage);
            boolean needPause = false;
            this.execCommand(object, needPause);
        }
    }

    /**
     * The 500 ms sleep (divided by the speed) runs on every call, so adding over an Executing entry blocks for about one
     * second. Interruption clears the whole stack. Any other exception is printed and shown as a
     * stage error toast, and the stack is kept.
     */
    private void execCommand(StageObject object, boolean needPause) {
        dispatcher.runAction(new ShowToastMessageAction("[Stage Exec] [" + object.getNode().eClass().getName() + "] "
                        + object.getNode().getName() + " exec stage: "
                        + object.getStage(),  this.clientId));

        NamedElement node = object.getNode();
        try {
            // Constraints only get an id registered for their view. All other nodes may send a
            // status.
            if (node instanceof Constraint constraint) { 
                processConstraint(constraint, object.stage);
            } else {
                processNode(node, object.stage);
            }

            pause();

            // Speed is read on every call, and the cast truncates: speed 3.0 gives 166 ms.
            TimeUnit.MILLISECONDS.sleep((long) (500 / speed));
        } catch (InterruptedException e) {
            // 处理中断异常清空栈
            stageObjectDeque.clear();
            // Restores the interrupt flag that sleep cleared, so the caller can still see it.
            Thread.currentThread().interrupt();
            return;
        } catch (Exception e) {
            // Errors from processing are reported to the client but leave the stack and the stage
            // already set in place.
            e.printStackTrace();
            dispatcher.runAction(new ShowToastMessageAction("[Stage] " + node.getName() + " stage error",  this.clientId));
        }
    }

    private void processConstraint(Constraint node, Stage stage) {
        // 获取连接属性
        Optional<EObject> first =  this.modelIndex.getNotations().stream().filter(e->{
            if (e instanceof UGraphElement  ug){
                UGraphElement c = ug;
                if (c.getSemantic() != null) {
                    String elementId = c.getSemantic().getElementId();
                    return elementId.equals(node.eResource().getURIFragment(node));
                }
            }

            return false;
        }).findFirst();

        // 连接属性也需要标识
        if (first.isPresent()) {
            // The returned id is discarded. The call only makes sure the generator holds an id for
            // this view.
            this.modelIndex.getIdGen().getOrCreateId(first.get());
        }
    }



    private void processNode(Element node, Stage stage) { 
        Activity activity = null;

        if (node instanceof ActivityNode activityNode) {
            activity = activityNode.getActivity();
            if (!activityNode.getIncomings().isEmpty()) {
                // 有入边标识
                if (stage == Stage.Executing) {
                    // The first incoming edge is processed through a temporary entry that is never
                    // pushed. That call runs execCommand again, with its own toast, "running"
                    // status and sleep.
                    this.execObjectStage(StageObject
                            .newStageObject(activityNode.getIncomings().get(0), Stage.Executing), Stage.Executing);
                }
            }
        } else if (node instanceof ActivityEdge activityEdge) {
            activity = activityEdge.getActivity();
        }

        // Elements that are neither activity nodes nor edges, or that have no owning activity,
        // send no status.
        if (activity == null) {
            return;
        }
 
        // This uses the activity's first related diagram. get(0) throws IndexOutOfBoundsException
        // if there is none.
        UDiagram uView = (UDiagram)this.modelIndex.getRelatedDiagramsBySemantic(activity).get(0);
        
        Map<UContainable, List<UContainable>> elements = this.modelIndex.getNotationBySemanticElement(node, uView);
        // getOrDefault means a missing diagram key sends nothing instead of failing.
        UContainable uContainable = elements.getOrDefault(uView, List.of()).stream().filter(uc-> !(uc instanceof UCompartment)).findFirst().orElse(null);
        
        if (uContainable != null) {
            String id = this.modelIndex.getIdGen().getOrCreateId(uContainable);
            // The status targets the activity's own diagram, which need not be this manager's
            // diagramId.
            String realDiagramId = this.modelIndex.getIdGen().getOrCreateId(uView);
            ASExecutionStatus status = new ASExecutionStatus(clientId,  "running", "diagram", realDiagramId, id, null);
            status.putArgs("diagramId", realDiagramId);
            status.putArgs("diagramType", "activity-diagram");
            status.putArgs("diagramName", activity.getName());
            dispatcher.runAction(status);
        }
    }

    private void pause() throws InterruptedException {
    }


    /**
     * The node is fixed at construction, and only the stage changes afterwards.
     */
    public static class StageObject {
        private NamedElement node = null;
        private Stage stage;

        public StageObject(NamedElement node, Stage stage) {
            this.node = node;
            this.stage = stage;
        }

        public void setStage(Stage stage) {
            this.stage = stage;
        }

        public Stage getStage() {
            return this.stage;
        }

        public NamedElement getNode() {
            return this.node;
        }

        public static StageObject newStageObject(NamedElement node, Stage stage) {
            return new StageObject(node, stage);
        }

        /**
         * Without an explicit stage, a new entry starts as Executed.
         */
        public static StageObject newStageObject(NamedElement node) {
            return new StageObject(node, Stage.Executed);
        }

    }
}
