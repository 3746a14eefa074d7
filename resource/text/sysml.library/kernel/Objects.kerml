standard library package Objects {
    private import Occurrences::*;
    abstract struct Object specializes Occurrence {
        feature subobjects : Object[0..*] subsets suboccurrences;
    }
    abstract feature objects : Object[0..*] nonunique subsets occurrences;
}
