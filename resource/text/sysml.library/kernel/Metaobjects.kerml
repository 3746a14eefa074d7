standard library package Metaobjects {
    private import Objects::*;
    abstract struct Metaobject specializes Object;
    abstract feature metaobjects : Metaobject[0..*] nonunique subsets objects;
}
