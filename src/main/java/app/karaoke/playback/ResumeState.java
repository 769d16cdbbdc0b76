/*
 * Holds the state of a call into getSongWithVideo. m records the incoming result, sets the sign
 * bit of continuationFlags, and calls that method again with null and itself as the arguments.
 */
package app.karaoke.playback;

public final class ResumeState extends f9.c_2 {
   public QueueItem stateA;
   public QueueItem stateB;
   public Object result;
   public int continuationFlags;
   public final SongQueueManager owner;

   public ResumeState(SongQueueManager owner, f9.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object m(Object result) {
      this.result = result;
      this.continuationFlags |= Integer.MIN_VALUE;
      return this.owner.getSongWithVideo(null, this);
   }
}
