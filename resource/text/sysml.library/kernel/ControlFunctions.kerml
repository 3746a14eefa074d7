standard library package ControlFunctions {
    doc /* Operators whose operands are evaluated conditionally. */
    abstract function '.';
    abstract function '??';
    abstract function 'if';
    abstract function 'and';
    abstract function 'or';
    abstract function 'implies';
}
