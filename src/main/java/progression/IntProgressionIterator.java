/*
 * Walks integers from a first value toward last in fixed steps, giving each as an int through
 * nextInt or boxed through next. The more flag and nextValue are shared state: the constructor
 * clears more for an empty range, and nextInt clears it once last is returned.
 */
package progression;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, markers.Progressable
{
  public final int step;
  public final int last;
  public boolean more;
  public int nextValue;
  
  public IntProgressionIterator(int first, int last, int step)
  {
    this.step = step;
    this.last = last;
    boolean hasMore = true;
    // A range is empty when the start lies past last in the step's direction, e.g. first 5, last
    // 1, step 1.
    if (step > 0 ? first > last : first < last) {
      hasMore = false;
    }
    this.more = hasMore;
    if (!hasMore) {
      first = last;
    }
    this.nextValue = first;
  }
  
  public final boolean hasNext()
  {
    return this.more;
  }
  
  public final Object next()
  {
    return nextBoxed();
  }
  
  public final Object nextBoxed()
  {
    return Integer.valueOf(nextInt());
  }
  
  public final int nextInt()
  {
    int value = this.nextValue;
    if (value == this.last)
    {
      if (this.more)
      {
        this.more = false;
        return value;
      }
      throw new NoSuchElementException();
    }
    this.nextValue = (this.step + value);
    return value;
  }
  
  public final void remove()
  {
    throwUnsupported();
    throw null;
  }
  
  public final void throwUnsupported()
  {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
