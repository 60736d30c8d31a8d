/*
 * Enumerates three reference kinds; declaration order fixes each constant's ordinal.
 */
package at.lanmelor.bipaapp.business.entities.legacy

enum class ReweReferenceType {
    NoReference, HardReference, SoftReference
}
