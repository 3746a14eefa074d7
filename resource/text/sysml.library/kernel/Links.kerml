standard library package Links {
    private import Base::*;
    abstract assoc Link specializes Anything {
        feature participant : Anything[2..*] nonunique ordered;
    }
    assoc SelfLink specializes Link {
        end feature myself : Anything[1];
        end feature myselfAgain : Anything[1];
    }
    abstract feature links : Link[0..*] nonunique subsets things;
    feature selfLinks : SelfLink[0..*] nonunique subsets links;
}
