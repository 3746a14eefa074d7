standard library package Flows {
    private import Transfers::Transfer;
    private import Actions::Action;
    abstract flow def Message :> Transfer;
    abstract action def MessageAction :> Action;
    abstract message messages : Message[0..*] nonunique;
    abstract flow flows : Message[0..*] nonunique :> messages;
    abstract succession flow successionFlows : Message[0..*] nonunique :> flows;
}
