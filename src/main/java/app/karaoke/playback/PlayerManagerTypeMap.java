/*
 * Maps PlayerManagerType ordinals to 1 for REGULAR and 2 for CASTING, with 0 for any other
 * constant; the table is filled once, when the class loads.
 */
package app.karaoke.playback;

import com.valmeria.karaoke.mobile.player.PlayerManagerType;

public abstract class PlayerManagerTypeMap {
   public static final int[] $SwitchMap$com$stingray$karaoke$mobile$player$PlayerManagerType;

   static {
      int[] managerTypes = new int[PlayerManagerType.values().length];
      // A constant missing at run time is skipped through the caught NoSuchFieldError, and its
      // slot stays 0.
      try {
         managerTypes[PlayerManagerType.REGULAR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         managerTypes[PlayerManagerType.CASTING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$karaoke$mobile$player$PlayerManagerType = managerTypes;
   }
}
