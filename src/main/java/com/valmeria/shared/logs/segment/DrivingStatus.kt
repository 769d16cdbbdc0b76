package com.valmeria.shared.logs.segment

/**
 * Car driving state attached to log events; UNKNOWN means no data.
 */
enum class DrivingStatus {

    /**
     * User is in a parked car
     */

    PARKED,

    /**
     * User is driving
     */

    DRIVING,

    /**
     * Driving Status is irrelevant.
     */

    NOT_APPLICABLE,

    /**
     * Data is not available.
     */

    UNKNOWN
}
