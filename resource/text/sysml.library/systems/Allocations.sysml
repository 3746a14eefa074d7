standard library package Allocations {
    private import Connections::*;
    abstract allocation def Allocation :> BinaryConnection;
    abstract allocation allocations : Allocation[0..*] nonunique :> binaryConnections;
}
