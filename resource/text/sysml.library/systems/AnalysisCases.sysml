standard library package AnalysisCases {
    private import Cases::*;
    abstract analysis def AnalysisCase :> Case {
        abstract analysis subAnalysisCases : AnalysisCase[0..*] :> subcases;
    }
    abstract analysis analysisCases : AnalysisCase[0..*] nonunique :> cases;
}
