/*
 * Holds an immutable access token with its expiry value and token type.
 */
package at.lanmelor.bipaapp.business.entities

data class ClientToken(
    val accessToken: String,
    val accessTokenExpiresIn: Int,
    val tokenType: String
) {

    companion object {
        /**
         * Shared placeholder; data class equality makes any token built from the same values equal
         * to it.
         */
        val NULL = ClientToken("", -1, "")
    }
}
