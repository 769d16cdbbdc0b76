/*
 * Supplies the List<KaraokeSongResponseV2> type that restoreQueueCoroutine passes when parsing
 * queue JSON.
 */
package app.karaoke.playback

import com.valmeria.kca.model.KaraokeSongResponseV2
import U6.a_2

class SongListType : a_2<List<KaraokeSongResponseV2>>()
