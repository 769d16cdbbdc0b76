/*
 * invoke drops the list scope and the incoming changed flags, then runs content with the composer
 * and 0.
 */
package components

/** A lazy list item whose content is another composable lambda (kind 21: the list's header). */
class WrappedContentLambda(val content: e0.c_2, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = content.invoke(composer, 0)
}
