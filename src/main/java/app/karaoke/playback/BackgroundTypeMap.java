/*
 * Builds a table indexed by PlayerBackgroundType ordinal and sized to the enum, where
 * VideoBackground maps to 1 and every other constant stays 0.
 */
package app.karaoke.playback;

import com.valmeria.karaoke.mobile.player.PlayerBackgroundType;

public abstract class BackgroundTypeMap {
   public static final int[] $SwitchMap$com$stingray$karaoke$mobile$player$PlayerBackgroundType;

   static {
      int[] backgroundTypes = new int[PlayerBackgroundType.values().length];
      // If VideoBackground is absent at run time, the NoSuchFieldError is swallowed and no slot is
      // set.
      try {
         backgroundTypes[PlayerBackgroundType.VideoBackground.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$karaoke$mobile$player$PlayerBackgroundType = backgroundTypes;
   }
}
