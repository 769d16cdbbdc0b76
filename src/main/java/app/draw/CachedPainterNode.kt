package app.draw

import A.H0_2 as _unusedGuard
