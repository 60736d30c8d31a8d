/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package at.lanmelor.bipaapp;

public class DataBindingTriggerClass {
}
