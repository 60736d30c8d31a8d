/*
 * Maps one row of the ORMLite table customer, keyed by customerId. Every constructor parameter has
 * a default, so Kotlin also generates the no-argument constructor ORMLite needs to build rows.
 * Nullable fields stay null when a value is unknown.
 */
package at.lanmelor.bipaapp.data.database.persistenceentities

import at.lanmelor.bipaapp.business.entities.legacy.ReweGender
import at.lanmelor.bipaapp.business.entities.legacy.ReweReferenceType

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Date

@DatabaseTable(tableName = "customer")
data class Customer(@DatabaseField(id = true) val customerId: Int = 0,
                    @DatabaseField val email: String? = null,
                    @DatabaseField val firstName: String? = null,
                    @DatabaseField val birthDate: Date? = null,
                    @DatabaseField val gender: ReweGender? = null,
                    @DatabaseField val referenceType: ReweReferenceType? = null,
                    @DatabaseField val joeAuthenticationStatus: JoeAuthenticationStatus? = null,
                    @DatabaseField val joeMigrationStatus: JoeMigrationStatus? = null,
                    @DatabaseField val canMigrateToJoe: Boolean? = null,
                    @DatabaseField val joeMemberNr: Long? = null) {
    /**
     * By default ORMLite stores enum fields by constant name, so renaming a constant breaks rows
     * already stored.
     */
    enum class JoeAuthenticationStatus {
        AUTHENTICATED,
        NOT_AUTHENTICATED,
        NO_KNOWN_JOE_USER
    }

    /**
     * Stored by name like the authentication status, so constant names must stay stable.
     */
    enum class JoeMigrationStatus {
        UNKNOWN,
        SUCCESSFUL_MIGRATION,
        NOT_MIGRATED
    }
}
