standard library package Calculations {
    private import Performances::Evaluation;
    private import Actions::*;
    abstract calc def Calculation :> Action, Evaluation {
        abstract calc subcalculations : Calculation[0..*] :> subactions;
    }
    abstract calc calculations : Calculation[0..*] nonunique :> actions;
}
