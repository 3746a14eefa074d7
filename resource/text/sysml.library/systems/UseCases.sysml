standard library package UseCases {
    private import Cases::*;
    abstract use case def UseCase :> Case {
        abstract use case subUseCases : UseCase[0..*] :> subcases;
        abstract use case includedUseCases : UseCase[0..*];
    }
    abstract use case useCases : UseCase[0..*] nonunique :> cases;
}
