/*
 * Enumerates transport types, each carrying a string label; DRIVING is the only one.
 */
package com.renrinex.base.models

enum class TransportType(val label: String) {
    DRIVING("DRIVING");
}
