/*
 * Builds three lookup tables at class load, each indexed by an enum constant's ordinal and sized
 * to that enum's values(). Each listed constant gets a small 1-based case number and every other
 * slot stays 0. For example PlayerStatus.PAUSED maps to 2 and CastingType.CHROMECAST to 2. The
 * tables are filled one after another in the order shown.
 */
package app.karaoke.playback;

import com.valmeria.casting.main.CastingType;
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType;
import com.valmeria.karaoke.mobile.player.PlayerStatus;

public abstract class PlayerEnumMaps {
   public static final int[] $SwitchMap$com$stingray$karaoke$mobile$player$PlayerStatus;
   public static final int[] $SwitchMap$com$stingray$karaoke$mobile$player$PlayerBackgroundType;
   public static final int[] $SwitchMap$com$stingray$casting$main$CastingType;

   static {
      // The numbering is local to this table: PlayerStateMaps maps PAUSED to 1, so the tables of
      // the two classes are not interchangeable.
      int[] statuses = new int[PlayerStatus.values().length];
      // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError,
      // leaves only its own slot at 0 and lets the rest fill.
      try {
         statuses[PlayerStatus.STOPPED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         statuses[PlayerStatus.PAUSED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         statuses[PlayerStatus.PLAYING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$karaoke$mobile$player$PlayerStatus = statuses;
      int[] backgroundTypes = new int[PlayerBackgroundType.values().length];
      try {
         backgroundTypes[PlayerBackgroundType.VideoBackground.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         backgroundTypes[PlayerBackgroundType.LyricsOnBlack.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$karaoke$mobile$player$PlayerBackgroundType = backgroundTypes;
      int[] castingTypes = new int[CastingType.values().length];
      try {
         castingTypes[CastingType.DLNA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         castingTypes[CastingType.CHROMECAST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$casting$main$CastingType = castingTypes;
   }
}
