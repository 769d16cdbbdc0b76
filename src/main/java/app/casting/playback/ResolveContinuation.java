/*
 * Keeps the locals of DlnaCastingPlayer.fetchMediaDetails across a suspension. m stores the
 * resumed value, sets the sign bit of flags and calls fetchMediaDetails again with a null argument
 * and itself.
 */
package app.casting.playback;

public final class ResolveContinuation extends f9.c_2 {
    public final DlnaCastingPlayer playerRef;
    public Object result;
    public int flags;
    public Object value;
    public DlnaCastingPlayer player;
    public Object extra;

    public ResolveContinuation(DlnaCastingPlayer playerRef,
            f9.c_2 continuation) {
        super(continuation);
        this.playerRef = playerRef;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return DlnaCastingPlayer.fetchMediaDetails(this.playerRef, null, this);
    }
}
