standard library package Occurrences {
    private import Base::*;
    private import Links::*;
    abstract class Occurrence specializes Anything {
        feature portions : Occurrence[1..*] subsets timeEnclosedOccurrences;
        feature timeSlices : Occurrence[1..*] subsets portions;
        feature snapshots : Occurrence[1..*] subsets timeSlices;
        feature startShot : Occurrence[1] subsets snapshots;
        feature endShot : Occurrence[1] subsets snapshots;
        feature timeEnclosedOccurrences : Occurrence[1..*];
        feature suboccurrences : Occurrence[0..*] subsets timeEnclosedOccurrences;
    }
    class Life specializes Occurrence;
    assoc HappensBefore specializes Link {
        end feature earlierOccurrence : Occurrence[0..*];
        end feature laterOccurrence : Occurrence[0..*];
    }
    abstract feature occurrences : Occurrence[0..*] nonunique subsets things;
    feature happensBeforeLinks : HappensBefore[0..*] nonunique subsets links;
}
