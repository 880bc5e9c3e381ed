/*
 * Serializable enum of three booking kinds with no extra data.
 */
package com.renrinex.base.models;

import java.io.Serializable;

public enum BookingType implements Serializable {
    SINGLE,
    BACK_TO_BACK,
    COUPLE
}
