package json;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Base class for JSON writers. Keeps the stack of open scopes that is used to report the
 * current path.
 */
public abstract class JsonStreamWriter implements Closeable, Flushable {
  public abstract JsonValueSink beginArray();
  public abstract JsonValueSink endArray();
  public abstract JsonValueSink beginObject();
  public abstract JsonValueSink endObject();
  public abstract JsonValueSink name(String name);
  public abstract JsonValueSink value(String value);
  public abstract JsonValueSink value(long value);

  /**
   * The path is built from the first stackSize entries only; deeper slots in the arrays are
   * ignored, so stale values there never show up.
   */
  public final String getPath() {
    return PathFormatter.getPath(this.stackSize, this.scopeStack, this.pathNames, this.pathIndices);
  }

  /** Returns the scope on top of the stack without removing it. */
  public final int popScope() {
    // An empty scope stack is how a closed writer looks, so this throws instead of reading index
    // -1.
    if (this.stackSize != 0) {
      return this.scopeStack[this.stackSize - 1];
    } else {
      throw new IllegalStateException("JsonWriter is closed.");
    }
  }

  public boolean lenient;
  public int deferredDepth;
  /**
   * Read together with stackSize: one entry per open scope, top at stackSize - 1.
   */
  public int[] scopeStack;
  public String[] pathNames;
  public int[] pathIndices;
  public int stackSize;
}
