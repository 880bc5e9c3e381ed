/*
 * Deserializes the JSON "addons" array into a list of Addons, alongside whatever BaseResponse
 * fields arrive.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.addons.Addons

data class GetSpecialityAddonsResponse(
    @SerializedName("addons") @Expose val addons: List<Addons>
) : BaseResponse()
