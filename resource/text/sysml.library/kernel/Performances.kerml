standard library package Performances {
    private import Occurrences::*;
    abstract behavior Performance specializes Occurrence {
        feature enclosedPerformances : Performance[0..*] subsets timeEnclosedOccurrences;
        feature subperformances : Performance[0..*] subsets enclosedPerformances, suboccurrences;
    }
    abstract function Evaluation specializes Performance;
    abstract feature performances : Performance[0..*] nonunique subsets occurrences;
    abstract feature evaluations : Evaluation[0..*] nonunique subsets performances;
    feature trueEvaluations : Evaluation[0..*] nonunique subsets evaluations;
    feature falseEvaluations : Evaluation[0..*] nonunique subsets evaluations;
    feature booleanEvaluations : Evaluation[0..*] nonunique subsets evaluations;
    feature literalEvaluations : Evaluation[0..*] nonunique subsets evaluations;
    feature nullEvaluations : Evaluation[0..*] nonunique subsets evaluations;
    feature metadataAccessEvaluations : Evaluation[0..*] nonunique subsets evaluations;
    feature constructorEvaluations : Evaluation[0..*] nonunique subsets evaluations;
}
