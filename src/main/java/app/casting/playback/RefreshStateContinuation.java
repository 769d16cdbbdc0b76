/*
 * Keeps the locals of DlnaCastingPlayer.fetchAndLoad across a suspension. m saves the resumed
 * value, sets the sign bit of flags and re-enters fetchAndLoad with null arguments and itself.
 */
package app.casting.playback;

import app.casting.CastingMediaInfo;

public final class RefreshStateContinuation extends f9.c_2 {
    public final DlnaCastingPlayer playerRef;
    public Object result;
    public int flags;
    public CastingMediaInfo request;
    public Object extra;
    public DlnaCastingPlayer player;

    public RefreshStateContinuation(DlnaCastingPlayer playerRef,
            f9.c_2 continuation) {
        super(continuation);
        this.playerRef = playerRef;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return DlnaCastingPlayer.fetchAndLoad(this.playerRef, null, null, this);
    }
}
