/*
 * Derives a lead-vocal state from a song source and a boolean, with variant choosing the source.
 * Variant 0 checks a song list through CastingPlayerController's static methods, and any other
 * variant checks an AudioResponse's audio files through CatalogManager's. In both cases the two
 * results and the boolean go to BasePlayerController.resolveLeadVocalState, and its result is
 * returned. b builds a fresh collector holding the inputs and runs m on it.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.kca.model.AudioResponse;

import java.util.List;

import kotlin.Unit;

public final class SongListCollector extends f9.i implements m9.l {
   /**
    * Holds a List for variant 0 and an AudioResponse, possibly null, otherwise; only b writes it.
    */
   public Object payload;
   public boolean flag;
   public final BasePlayerController owner;
   // 0: song list of the casting controller, otherwise the audio response of the catalog manager
   public final int variant;

   /**
    * owner must be a CastingPlayerController for variant 0 and a CatalogManager for any other
    * variant, because b casts it; a mismatch throws ClassCastException when b runs.
    */
   public SongListCollector(BasePlayerController owner, d9.c_2 completion, int variant) {
      super(3, completion);
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final Object b(Object value, Object active, Object continuation) {
      switch (this.variant) {
         case 0: {
            List songs = (List)value;
            boolean isActive = (Boolean)active;
            d9.c_2 completion = (d9.c_2)continuation;
            SongListCollector listCollector = new SongListCollector((CastingPlayerController)this.owner, completion, 0);
            listCollector.payload = songs;
            listCollector.flag = isActive;
            // Running m on a new instance leaves this one's payload and flag untouched, so the
            // same collector can take the next pair of values.
            return listCollector.m(Unit.INSTANCE);
         }
         default: {
            AudioResponse response = (AudioResponse)value;
            boolean isActive = (Boolean)active;
            d9.c_2 completion = (d9.c_2)continuation;
            SongListCollector audioCollector = new SongListCollector((CatalogManager)this.owner, completion, 1);
            audioCollector.payload = response;
            audioCollector.flag = isActive;
            return audioCollector.m(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object m(Object result) {
      switch (this.variant) {
         case 0: {
            e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
            v0_2.V(result);
            List songs = (List)this.payload;
            boolean isActive = this.flag;
            var leadVocal = CastingPlayerController.hasLeadVocalVideo(songs);
            var guideVocal = CastingPlayerController.hasGuideVocalVideo(songs);
            return BasePlayerController.resolveLeadVocalState(leadVocal, guideVocal, isActive);
         }
         default: {
            e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
            v0_2.V(result);
            AudioResponse response = (AudioResponse)this.payload;
            boolean isActive = this.flag;
            List audioFiles = null;
            // A null response passes a null list to both checks instead of failing here.
            if (response != null) {
               audioFiles = response.audioFiles;
            }

            var leadVocal = CatalogManager.hasLeadVocalVideo(audioFiles);
            var guideVocal = CatalogManager.hasGuideVocalVideo(audioFiles);
            return BasePlayerController.resolveLeadVocalState(leadVocal, guideVocal, isActive);
         }
      }
   }
}
