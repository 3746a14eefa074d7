standard library package Transfers {
    private import Base::Anything;
    private import Performances::Performance;
    behavior Transfer specializes Performance {
        feature payload : Anything[0..*] nonunique;
    }
}
