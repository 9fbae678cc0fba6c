/*
 * Gson-mapped response that carries only a status string, read from the status key.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.updateClient

import com.google.gson.annotations.SerializedName

data class UpdateClient(@SerializedName("status") val status: String)
