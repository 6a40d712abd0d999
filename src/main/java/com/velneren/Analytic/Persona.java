/*
 * Declares an empty class with only a no-argument constructor and no state.
 */
package com.velneren.Analytic;

public class Persona {

    public Persona() {
    }
}
