standard library package Base {
    doc /* Root types of the library: everything is an Anything. */
    abstract classifier Anything {
        feature self : Anything[1];
    }
    abstract datatype DataValue specializes Anything;

    abstract feature things : Anything[0..*] nonunique {
        feature that : Anything[0..1];
    }
    abstract feature dataValues : DataValue[0..*] nonunique subsets things;
    feature naturals[0..*] subsets dataValues;
    multiplicity zeroOrOne [0..1];
}
