/*
 * A deferred action with no arguments and no result; DO_NOTHING fills a choice that needs none.
 */
package com.obraren.forge;

/**
 * Un blocco di codice da eseguire più tardi: conferme dei dialoghi, fine di un caricamento.
 */
public interface Code {

    /** Non fa nulla, per le scelte che non hanno effetti. */
    Code DO_NOTHING = new Code() {
        @Override
        public void execute() {
        }
    };

    void execute();
}
