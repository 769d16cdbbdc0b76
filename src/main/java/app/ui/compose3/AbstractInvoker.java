/*
 * Abstract base for one-argument Kotlin functions; it declares nothing beyond Function1.
 */
package app.ui.compose3;

import kotlin.jvm.functions.Function1;

public abstract class AbstractInvoker implements Function1 {
}
