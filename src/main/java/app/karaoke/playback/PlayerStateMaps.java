/*
 * Builds two ordinal-indexed tables at class load. PlayerStatus gets PAUSED 1 and PLAYING 2, while
 * PlayerStatus.STOPPED, which PlayerEnumMaps numbers, stays 0 here. CastingPlayerState gets
 * PLAYING, IDLE, PAUSED, FINISHED, UNKNOWN and BUFFERING numbered 1 through 6. Each table is sized
 * to its enum's values(), so every ordinal has a slot.
 */
package app.karaoke.playback;

import com.valmeria.casting.main.CastingPlayerState;
import com.valmeria.karaoke.mobile.player.PlayerStatus;

public abstract class PlayerStateMaps {
   public static final int[] $SwitchMap$com$stingray$karaoke$mobile$player$PlayerStatus;
   public static final int[] $SwitchMap$com$stingray$casting$main$CastingPlayerState;

   static {
      int[] statuses = new int[PlayerStatus.values().length];
      try {
         statuses[PlayerStatus.PAUSED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         statuses[PlayerStatus.PLAYING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$karaoke$mobile$player$PlayerStatus = statuses;
      int[] castingStates = new int[CastingPlayerState.values().length];
      // With one try per entry, a constant removed from CastingPlayerState zeroes only its own
      // slot, and the later numbers do not shift.
      try {
         castingStates[CastingPlayerState.PLAYING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         castingStates[CastingPlayerState.IDLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         castingStates[CastingPlayerState.PAUSED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         castingStates[CastingPlayerState.FINISHED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         castingStates[CastingPlayerState.UNKNOWN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         castingStates[CastingPlayerState.BUFFERING.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stingray$casting$main$CastingPlayerState = castingStates;
   }
}
