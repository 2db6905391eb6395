/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package no.peldero.ticketco;

public class DataBindingTriggerClass {
}
