/*
 * Represents a country check result as a closed set: Allowed and Unrestricted are shared
 * singletons with no data, and NotAllowedByCountry carries the blocked country string with value
 * equality, hashing and a readable toString.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CountryRestriction
{
  public CountryRestriction()
  {
  }

  // Used by the nested subclasses.
  public CountryRestriction(DefaultConstructorMarker marker)
  {
  }

  /**
   * There is no equals override, so an Allowed matches only the same object; compare against
   * INSTANCE.
   */
  public static final class Allowed extends CountryRestriction
  {
    public static final Allowed INSTANCE = new Allowed();

    public Allowed()
    {
      super(null);
    }
  }

  /**
   * Equality and hash depend only on countryBlocked, which may be null; two null values compare
   * equal and both hash to 0.
   */
  public static final class NotAllowedByCountry extends CountryRestriction
  {
    public final String countryBlocked;

    public NotAllowedByCountry(String str)
    {
      super(null);
      this.countryBlocked = str;
    }

    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof NotAllowedByCountry)) {
        return false;
      }

      NotAllowedByCountry other = (NotAllowedByCountry) otherObject;
      if (!Intrinsics.areEqual(this.countryBlocked, other.countryBlocked)) {
        return false;
      }
      return true;
    }



    public int hashCode()
    {
      return this.countryBlocked == null ? 0 : this.countryBlocked.hashCode();
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("NotAllowedByCountry(countryBlocked=");
      sb.append(this.countryBlocked);
      sb.append(')');
      return sb.toString();
    }


  }

  /**
   * Uses the same identity-only equality as Allowed.
   */
  public static final class Unrestricted extends CountryRestriction
  {
    public static final Unrestricted INSTANCE = new Unrestricted();

    public Unrestricted()
    {
      super(null);
    }
  }

}
