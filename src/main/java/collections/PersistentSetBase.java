/*
 * Abstract base that marks subclasses as FrozenSet without adding members.
 */
package collections;

import runtime.FrozenSet;

public abstract class PersistentSetBase implements FrozenSet {
}
