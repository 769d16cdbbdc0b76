/*
 * Maps SongQueuePosition ordinals to 1 for SING_NOW, 2 for SING_NEXT and 3 for SING_LAST, with 0
 * for any constant not listed; the array is built once, when the class loads.
 */
package app.karaoke.playback;

import com.valmeria.karaoke.mobile.player.SongQueuePosition;

public abstract class SongQueuePositionMap {
   public static final int[] $SwitchMap$com$stingray$karaoke$mobile$player$SongQueuePosition;

   static {
      int[] positions = new int[SongQueuePosition.values().length];
      // Each entry catches NoSuchFieldError on its own, so a missing constant zeroes only its own
      // slot.
      try {
         positions[SongQueuePosition.SING_NOW.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         positions[SongQueuePosition.SING_NEXT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         positions[SongQueuePosition.SING_LAST.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$karaoke$mobile$player$SongQueuePosition = positions;
   }
}
