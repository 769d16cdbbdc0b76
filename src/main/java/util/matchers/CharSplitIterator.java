/*
 * Lazily splits a text on a single separator character, producing one String token each time
 * hasNext finds more input. A state field guards against reentry and buffers a token between
 * hasNext and next. The offset marks where the next token starts, with -1 meaning the input is
 * used up. The limit caps how many tokens are produced by letting the last one take the rest of
 * the text.
 */
package util.matchers;

import splitting.SplitStrategy;

import states.CacheReader;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharSplitIterator implements Iterator {
    public final SplitStrategy this$0;
    public int limit;
    public String nextToken;
    public int offset;
    public final NoneMatcher splitter;
    /**
     * Set to 4 while a token is computed, 1 once a token is buffered, 3 at end of input, and 2
     * after next hands a token out. The constructor starts it at 2.
     */
    public int state;
    public final CharSequence text;

    public CharSplitIterator(SplitStrategy splitStrategy, CacheCleanup cacheCleanup, CharSequence charSequence) {
        this.this$0 = splitStrategy;
        this.state = 2;
        this.offset = 0;
        this.splitter = (NoneMatcher) cacheCleanup.splitter;
        this.limit = cacheCleanup.limit;
        this.text = charSequence;
    }

    @Override
    public final boolean hasNext() {
        int currentState = this.state;
        // Finding 4 means a computation is underway or an earlier one threw partway, so the call
        // fails with IllegalStateException.
        if (currentState != 4) {
            // CacheReader.ordinal maps the state to a branch. One case reports a buffered token,
            // one reports the end, and every other state computes a new token.
            switch (CacheReader.ordinal(currentState)) {
                case 0:
                    return true;
                case 2:
                    return false;
                default:
                    this.state = 4;
                    int start = this.offset;
                    String token;
                    while (true) {
                        int end = this.offset;
                        if (end == -1) {
                            this.state = 3;
                            token = null;
                            break;
                        }
                        IsCharMatcher separator = (IsCharMatcher) this.this$0.separator;
                        CharSequence text = this.text;
                        int length = text.length();
                        io.sentry.config.a_2.q(end, length);
                        // Find the next separator at or after the current offset
                        while (true) {
                            if (end >= length) {
                                end = -1;
                                break;
                            }
                            if (separator.matches(text.charAt(end))) {
                                break;
                            }
                            end++;
                        }
                        // With no separator left, the token runs to the end of the text and offset
                        // becomes -1, so the next computation ends the iteration.
                        if (end == -1) {
                            end = text.length();
                            this.offset = -1;
                        } else {
                            this.offset = end + 1;
                        }
                        int nextOffset = this.offset;
                        if (nextOffset == start) {
                            // An empty piece at the start is skipped
                            nextOffset++;
                            this.offset = nextOffset;
                            if (nextOffset > text.length()) {
                                this.offset = -1;
                            }
                            continue;
                        }
                        NoneMatcher splitter = this.splitter;
                        if (start < end) {
                            splitter.matches(text.charAt(start));
                        }
                        if (end > start) {
                            splitter.matches(text.charAt(end - 1));
                        }
                        // With text a,b,c and limit 2, the first token is a and limit drops to 1.
                        // The second run then takes b,c and sets offset to -1. A limit below 1
                        // keeps being decremented away from 1, so in practice it caps nothing.
                        int limit = this.limit;
                        if (limit == 1) {
                            // The last allowed piece takes the rest of the text
                            end = text.length();
                            this.offset = -1;
                            if (end > start) {
                                splitter.matches(text.charAt(end - 1));
                            }
                        } else {
                            this.limit = limit - 1;
                        }
                        token = text.subSequence(start, end).toString();
                        break;
                    }
                    this.nextToken = token;
                    if (this.state != 3) {
                        this.state = 1;
                        return true;
                    }
                    return false;
            }
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            String str = this.nextToken;
            // Clears the buffered token so the iterator does not keep holding it.
            this.nextToken = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
