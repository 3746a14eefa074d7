standard library package VerificationCases {
    private import Cases::*;
    private import Requirements::RequirementCheck;
    abstract verification def VerificationCase :> Case {
        objective obj {
            abstract requirement requirementVerifications : RequirementCheck[0..*];
        }
        abstract verification subVerificationCases : VerificationCase[0..*] :> subcases;
    }
    abstract verification verificationCases : VerificationCase[0..*] nonunique :> cases;
}
