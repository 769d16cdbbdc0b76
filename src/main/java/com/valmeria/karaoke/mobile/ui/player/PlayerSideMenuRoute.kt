/*
 * Side menu routes, each a "player/"-prefixed string; the empty companion object allows companion
 * extensions.
 */
package com.valmeria.karaoke.mobile.ui.player

enum class PlayerSideMenuRoute(val value: String) {
   SongQueue("player/song_queue"),
   SongDetails("player/song_detail"),
   SongQueueItemMenu("player/song_queue_item_menu"),
   Songs("player/songs"),
   Artists("player/artists"),
   Explore("player/explore");

   companion object
}
