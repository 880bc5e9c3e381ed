/*
 * Named boolean flag; the registry stores each one by name.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
