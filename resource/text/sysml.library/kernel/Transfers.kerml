standard library package Transfers {
    private import Base::Anything;
    private import Performances::Performance;
    behavior Transfer specializes Performance {
        feature payload : Anything[0..*] nonunique;
        end feature source : Occurrences::Occurrence[0..*] { feature sourceOutput : Anything[0..*] nonunique; }
        end feature target : Occurrences::Occurrence[0..*] { feature targetInput : Anything[0..*] nonunique; }
    }
}
