package com.valmeria.shared.logs.segment

/**
 * Whether a passenger is detected; distinct from UNKNOWN when no data.
 */
enum class PassengerStatus {
    /**
     * Passenger is in the car
     */

    DETECTED,

    /**
     * Passenger is not in the car
     */

    UNDETECTED,

    /**
     * Irrelevant.
     */

    NOT_AVAILABLE,

    /**
     * Data is not available.
     */

    UNKNOWN
}
