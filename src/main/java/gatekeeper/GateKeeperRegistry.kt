package gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread safe gatekeeper registry
 */
class GateKeeperRegistry {
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Retrieves the gatekeepers provided app
     * @param appId The app to retrieve gatekeepers for
     * @return A list of gatekeepers or null if no keepers for thee provided app are available
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepers = gateKeepersByAppId[appId]
        return if (gateKeepers == null) {
            null
        } else {
            val keepers = ArrayList<GateKeeper>(gateKeepers.size)
            gateKeepers.entries.forEach {
                keepers.add(it.value)
            }
            keepers
        }
    }

    /**
     * Stores gateKeepers for the provided app
     * @param appId The app the keepers belong to
     * @param gateKeeperList A list of gatekeepers
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            gateKeeperMap[it.name] = it
        }
        gateKeepersByAppId[appId] = gateKeeperMap
    }
}
