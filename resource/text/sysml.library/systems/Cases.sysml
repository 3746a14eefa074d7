standard library package Cases {
    private import Calculations::*;
    private import Parts::Part;
    abstract case def Case :> Calculation {
        subject subj[1];
        ref part actors : Part[0..*];
        abstract case subcases : Case[0..*] :> subcalculations;
    }
    abstract case cases : Case[0..*] nonunique :> calculations;
}
