standard library package Interfaces {
    private import Connections::*;
    abstract interface def Interface :> Connection;
    abstract interface def BinaryInterface :> Interface, BinaryConnection;
    abstract interface interfaces : Interface[0..*] nonunique :> connections;
    abstract interface binaryInterfaces : BinaryInterface[0..*] nonunique :> interfaces, binaryConnections;
}
