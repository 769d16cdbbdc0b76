/*
 * Lists player background modes: disabled, video or camera.
 */
package com.valmeria.shared.logs.segment.player

enum class VideoPlayerBackground {
    DISABLED, VIDEO, CAMERA
}
