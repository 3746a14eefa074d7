standard library package Requirements {
    private import Constraints::*;
    private import Parts::Part;
    abstract requirement def RequirementCheck :> ConstraintCheck {
        subject subj[1];
        ref part actors : Part[0..*];
        ref part stakeholders : Part[0..*];
        abstract constraint assumptions : ConstraintCheck[0..*];
        abstract constraint constraints : ConstraintCheck[0..*];
        abstract concern concerns : ConcernCheck[0..*] :> subrequirements;
        abstract requirement subrequirements : RequirementCheck[0..*] :> constraints;
    }
    abstract concern def ConcernCheck :> RequirementCheck;
    abstract requirement requirementChecks : RequirementCheck[0..*] nonunique :> constraintChecks;
    abstract requirement satisfiedRequirementChecks : RequirementCheck[0..*] nonunique :> requirementChecks;
    abstract requirement notSatisfiedRequirementChecks : RequirementCheck[0..*] nonunique :> requirementChecks;
    abstract concern concernChecks : ConcernCheck[0..*] nonunique :> requirementChecks;
}
