/*
 * Exposes customerId and email as fields and also embeds both in the message.
 */
package at.lanmelor.bipaapp.business.exceptions

class UserNotReferencedException(val customerId: String, val email: String) :
        Exception("The user '$customerId' with email '$email' is not referenced.")
