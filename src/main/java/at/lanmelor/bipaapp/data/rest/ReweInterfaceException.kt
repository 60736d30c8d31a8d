/*
 * Exception that carries a numeric error code and a string error id.
 */
package at.lanmelor.bipaapp.data.rest

class ReweInterfaceException(override val message: String, val errorCode: Int, val errorId: String) : Exception(message) {
    companion object {
        const val ERROR_INVALID_CREDENTIALS = 10005
    }
}
