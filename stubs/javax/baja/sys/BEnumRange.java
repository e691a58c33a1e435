// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

import java.util.Arrays;

public final class BEnumRange extends BValue
{
  public static final BEnumRange DEFAULT = make(new String[0]);

  public static BEnumRange make(String[] tags) { return new BEnumRange(tags.clone()); }

  private BEnumRange(String[] tags) { this.tags = tags; }

  // The tag for the ordinal, or the ordinal as text where the range has none.
  public String getTag(int ordinal)
  {
    return ordinal >= 0 && ordinal < tags.length ? tags[ordinal] : String.valueOf(ordinal);
  }

  // -1 where the range lacks the tag.
  public int tagToOrdinal(String tag) { return Arrays.asList(tags).indexOf(tag); }

  public String toString() { return String.join(",", tags); }

  private final String[] tags;
}
