/*
 * Defines four gender constants; declaration order sets each ordinal, so Family is 0.
 */
package at.lanmelor.bipaapp.business.entities.legacy

enum class ReweGender {
    Family,
    Company,
    Male,
    Female
}
