standard library package States {
    private import Actions::*;
    abstract state def StateAction :> Action {
        action entryAction : Action[1];
        action doAction : Action[1];
        action exitAction : Action[1];
        abstract state substates : StateAction[0..*] :> subactions;
        abstract state exclusiveStates : StateAction[0..*] :> substates;
        abstract action stateTransitions : TransitionAction[0..*] :> subactions;
    }
    abstract state stateActions : StateAction[0..*] nonunique :> actions;
}
