/*
 * Provides three shared two-argument callbacks, one per caseIndex, that read a composer and an int
 * and apply the same check first. When that check passes, each only calls composer.Q() and returns
 * Unit. Otherwise case 0 does nothing more, while cases 1 and 2 each load a painter resource
 * through IconResources and pass it with the AppColors.current tint to T.w_2.a.
 */
package app.ui.compose2;

import theme.AppColors;
import resources.IconResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons implements Function2
{
    public static final ComposableSingletons instanceDefault = new ComposableSingletons(0);
    public static final ComposableSingletons instanceContent = new ComposableSingletons(1);
    public static final ComposableSingletons instanceIcon = new ComposableSingletons(2);
    /**
     * Chooses the branch in invoke; any value other than 0 and 1 takes the default branch, the one
     * instanceIcon uses.
     */
    public final int caseIndex;

    public ComposableSingletons(int i)
    {
        super();
        caseIndex = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj)
    {
        switch (caseIndex) 
        {
            case 0: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Number)changedObj).intValue();
                // Only the low two bits of changed are tested: 6 & 3 is 2, so with composer.x()
                // true composer.Q() is called, while 7 & 3 is 3, which never takes this path.
                if ((changed & 3) == 2 && composer.x())
                {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 1: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Number)changedObj).intValue();
                if ((changed & 3) == 2 && composer.x())
                {
                    composer.Q();
                } else
                {
                    T.w_2.a(IconResources.painterResource(0x7f080162, composer, 0), null, null, AppColors.current(composer).tint, composer, 0x30, 4);
                }
                return Unit.INSTANCE;
            }
            default: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Number)changedObj).intValue();
                if ((changed & 3) == 2 && composer.x())
                {
                    composer.Q();
                } else
                {
                    T.w_2.a(IconResources.painterResource(0x7f080132, composer, 0), null, null, AppColors.current(composer).tint, composer, 0x30, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
