package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

/**
 * Sent by its constant name; an unknown value reads as null.
 */
public enum Status {
    AUTHENTICATED,
    LOGIN,
    CREATE,
    ERROR,
    OK
}
