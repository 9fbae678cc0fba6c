/*
 * Models a locations response as a status string plus SingleLocation entries; Gson reads them from
 * the status and locations keys.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.locations

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LocationsClass(
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("locations")
    val list: List<SingleLocation>
)
