standard library package Parts {
    private import Items::*;
    abstract part def Part :> Item {
        ref part start : Part[1] :>> Item::start;
        ref part done : Part[1] :>> Item::done;
        abstract port ownedPorts : Ports::Port[0..*];
        abstract action ownedActions : Actions::Action[0..*];
        abstract ref action performedActions : Actions::Action[0..*];
        abstract state ownedStates : States::StateAction[0..*];
        abstract ref state exhibitedStates : States::StateAction[0..*];
    }
    abstract part parts : Part[0..*] nonunique :> items;
}
