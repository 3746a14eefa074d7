standard library package Actions {
    private import Performances::*;
    private import Occurrences::Occurrence;
    abstract action def Action :> Performance {
        ref action self : Action[1];
        action start : Action[1] :>> startShot;
        action done : Action[1] :>> endShot;
        abstract action subactions : Action[0..*] :> subperformances;
        abstract action controls : Action[0..*] :> subactions;
        abstract action merges : Action[0..*] :> controls;
        abstract action decisions : Action[0..*] :> controls;
        abstract action joins : Action[0..*] :> controls;
        abstract action forks : Action[0..*] :> controls;
        abstract action decisionTransitions : TransitionAction[0..*] :> subactions;
        abstract action acceptSubactions : Action[0..*] :> subactions;
        abstract action sendSubactions : Action[0..*] :> subactions;
        abstract action assignments : Action[0..*] :> subactions;
        abstract action ifSubactions : Action[0..*] :> subactions;
        abstract action whileLoops : Action[0..*] :> subactions;
        abstract action forLoops : ForLoopAction[0..*] :> subactions;
        abstract action terminateSubactions : Action[0..*] :> subactions;
    }
    action def ForLoopAction :> Action {
        ref var[0..1];
    }
    action def TransitionAction :> Action {
        ref accepter : Action[0..1];
        ref guard[0..*];
        ref effect : Action[0..*];
    }
    abstract action actions : Action[0..*] nonunique :> performances;
    abstract action acceptActions : Action[0..*] nonunique :> actions;
    abstract action sendActions : Action[0..*] nonunique :> actions;
    abstract action assignmentActions : Action[0..*] nonunique :> actions;
    abstract action ifThenActions : Action[0..*] nonunique :> actions;
    abstract action ifThenElseActions : Action[0..*] nonunique :> ifThenActions;
    abstract action whileLoopActions : Action[0..*] nonunique :> actions;
    abstract action forLoopActions : ForLoopAction[0..*] nonunique :> actions;
    abstract action terminateActions : Action[0..*] nonunique :> actions {
        ref terminatedOccurrence : Occurrence[1];
    }
    abstract action transitionActions : TransitionAction[0..*] nonunique :> actions;
}
