standard library package Items {
    private import Objects::*;
    private import Constraints::ConstraintCheck;
    abstract item def Item :> Object {
        ref item start : Item[1] :>> startShot;
        ref item done : Item[1] :>> endShot;
        abstract item subitems : Item[0..*] :> subobjects;
        abstract part subparts : Parts::Part[0..*] :> subitems;
        abstract ref checkedConstraints : ConstraintCheck[0..*];
    }
    abstract item items : Item[0..*] nonunique :> objects;
}
