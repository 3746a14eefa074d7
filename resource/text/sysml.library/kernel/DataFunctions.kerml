standard library package DataFunctions {
    doc /* Operators on data values. */
    abstract function '+';
    abstract function '-';
    abstract function '*';
    abstract function '/';
    abstract function '%';
    abstract function '^';
    abstract function '**';
    abstract function '&';
    abstract function '|';
    abstract function '~';
    abstract function '<';
    abstract function '>';
    abstract function '<=';
    abstract function '>=';
    abstract function '..';
    abstract function 'not';
    abstract function 'xor';
}
