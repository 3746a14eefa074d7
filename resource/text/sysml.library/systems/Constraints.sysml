standard library package Constraints {
    private import Performances::*;
    abstract constraint def ConstraintCheck :> Evaluation;
    abstract constraint constraintChecks : ConstraintCheck[0..*] nonunique :> evaluations;
    abstract constraint assertedConstraintChecks : ConstraintCheck[0..*] nonunique :> constraintChecks;
    abstract constraint negatedConstraintChecks : ConstraintCheck[0..*] nonunique :> constraintChecks;
}
