standard library package Ports {
    private import Objects::*;
    abstract port def Port :> Object {
        abstract port subports : Port[0..*] :> subobjects;
    }
    abstract port ports : Port[0..*] nonunique :> objects;
}
