/*
 * Gives named accessors for a service paired with its speciality options, so callers read first
 * and second by meaning.
 */
package basket

import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.renrinex.base.models.category.SpecialityOption

fun Pair<ServiceItem, List<SpecialityOption>>.getServiceItem(): ServiceItem {
    return first
}


fun Pair<ServiceItem, List<SpecialityOption>>.getServiceOptions(): List<SpecialityOption> {
    return second
}
