/*
 * Inclusive integer range with step 1, where any first greater than last counts as empty, and all
 * empty ranges are equal and hash to -1.
 */
package progression;

public final class IntRange
  extends IntProgression
{
  /**
   * First 1 above last 0 makes this range empty, so it equals any other empty range.
   */
  public static final IntRange EMPTY = new IntRange(1, 0);
  
  public IntRange(int first, int last)
  {
    super(first, last, 1);
  }
  
  public boolean equals(Object other)
  {
    return ((other instanceof IntRange)) && (((isEmpty()) && (((IntRange)other).isEmpty())) || ((this.first == ((IntRange)other).first) && (this.last == ((IntRange)other).last)));
  }
  
  public int hashCode()
  {
    if (isEmpty()) {
      return -1;
    }
    return this.first * 31 + this.last;
  }
  
  public boolean isEmpty()
  {
    return this.first > this.last;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(this.first);
    builder.append("..");
    builder.append(this.last);
    return builder.toString();
  }
}
