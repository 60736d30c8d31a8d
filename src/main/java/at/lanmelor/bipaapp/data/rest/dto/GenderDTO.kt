package at.lanmelor.bipaapp.data.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * The serialized names are the JSON values.
 */
enum class GenderDTO {
    @SerializedName("Male") MALE,
    @SerializedName("Female") FEMALE,
    @SerializedName("Family") FAMILY,
    @SerializedName("Company") COMPANY
}
