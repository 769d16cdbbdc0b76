/*
 * Maps UserType ordinals to switch case numbers: GUEST gives 1, REGISTERED gives 2, and any other
 * constant keeps 0. Each assignment is guarded, so a missing constant leaves its slot 0.
 */
package app.login;

import com.valmeria.karaoke.mobile.user.UserType;

public abstract class UserTypeSwitchMap {
    public static final int[] $SwitchMap$com$stingray$karaoke$mobile$user$UserType;

    static {
        int[] iArr = new int[UserType.values().length];
        try {
            iArr[UserType.GUEST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[UserType.REGISTERED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$stingray$karaoke$mobile$user$UserType = iArr;
    }
}
