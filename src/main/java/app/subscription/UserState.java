/*
 * Models the account's subscription status as a closed hierarchy: NoUser and Unknown are data-free
 * singletons, while the six other variants each wrap a non-null User, and some add a problem code,
 * a traffic amount or an ad flag. Every data variant compares by class plus all of its fields,
 * hashes with the 31-multiplier scheme, and prints as Name(field=value). User is a separate value
 * type holding an email, an optional expiry Date and a guest flag, and its equals and hashCode
 * feed those of every variant.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UserState
{
  public UserState()
  {
  }

  // Used by the nested subclasses.
  public UserState(DefaultConstructorMarker marker)
  {
  }

  public static final class NoUser extends UserState
  {
    public static final NoUser INSTANCE = new NoUser();

    public NoUser()
    {
      super(null);
    }
  }

  /**
   * This singleton is kept apart from NoUser; with no equals override, only the INSTANCE object
   * matches itself.
   */
  public static final class Unknown extends UserState
  {
    public static final Unknown INSTANCE = new Unknown();

    public Unknown()
    {
      super(null);
    }
  }

  /**
   * Construction fails with an exception if user is null, so user is never null afterwards and
   * hashCode can call it directly; Expired, Subscribed and Paused follow the same rule.
   */
  public static final class Disabled extends UserState
  {
    public final User user;

    public Disabled(User user)
    {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }

    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof Disabled)) {
        return false;
      }

      Disabled other = (Disabled) otherObject;
      // areEqual is null-safe and defers to User.equals, so two Disabled values holding equal but
      // distinct User objects are equal.
      if (!Intrinsics.areEqual(this.user, other.user)) {
        return false;
      }
      return true;
    }




    public int hashCode()
    {
      // Disabled, Expired, Subscribed and Paused wrapping the same user produce the same hash, but
      // equals still tells them apart by class.
      return this.user.hashCode();
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Disabled(user=");
      sb.append(this.user);
      sb.append(')');
      return sb.toString();
    }

  }

  public static final class Expired extends UserState
  {
    public final User user;

    public Expired(User user)
    {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }

    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof Expired)) {
        return false;
      }

      Expired other = (Expired) otherObject;
      if (!Intrinsics.areEqual(this.user, other.user)) {
        return false;
      }
      return true;
    }



    public int hashCode()
    {
      return this.user.hashCode();
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Expired(user=");
      sb.append(this.user);
      sb.append(')');
      return sb.toString();
    }


  }

  public static final class Subscribed extends UserState
  {
    public final User user;

    public Subscribed(User user)
    {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }

    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof Subscribed)) {
        return false;
      }

      Subscribed other = (Subscribed) otherObject;
      if (!Intrinsics.areEqual(this.user, other.user)) {
        return false;
      }
      return true;
    }

    


    public int hashCode()
    {
      return this.user.hashCode();
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Subscribed(user=");
      sb.append(this.user);
      sb.append(')');
      return sb.toString();
    }


  }

  public static final class ProblemWithSubscription extends UserState
  {
    public final User user;

    /**
     * A plain int with no range check; equality and hash use the raw value.
     */
    public final int subscriptionProblem;

    public ProblemWithSubscription(User user, int subscriptionError)
    {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
      this.subscriptionProblem = subscriptionError;
    }

    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof ProblemWithSubscription)) {
        return false;
      }

      ProblemWithSubscription other = (ProblemWithSubscription) otherObject;
      if (!Intrinsics.areEqual(this.user, other.user)) {
        return false;
      }
      // Two problems for the same user with different codes are unequal.
      if (this.subscriptionProblem != other.subscriptionProblem) {
        return false;
      }
      return true;
    }



    public int hashCode()
    {
      // Computed as user hash times 31 plus the problem code.
      int hashCode = this.user.hashCode() * 31;
      // Example: a user hash of 10 with code 2 gives 10 * 31 + 2 = 312; larger values wrap in int
      // arithmetic.
      int i = this.subscriptionProblem;
      return hashCode + i;
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("ProblemWithSubscription(user=");
      sb.append(this.user);
      sb.append(", subscriptionProblem=");
      // The code as a number: 1 grace, 2 hold.
      sb.append(this.subscriptionProblem);
      sb.append(')');
      return sb.toString();
    }

  }

  public static final class Paused extends UserState
  {
    public final User user;


    public Paused(User user)
    {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }

    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof Paused)) {
        return false;
      }

      Paused other = (Paused) otherObject;
      if (!Intrinsics.areEqual(this.user, other.user)) {
        return false;
      }
      return true;
    }




    public int hashCode()
    {
      return this.user.hashCode();
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Paused(user=");
      sb.append(this.user);
      sb.append(')');
      return sb.toString();
    }


  }

  public static final class Basic extends UserState
  {
    public final User user;

    /**
     * Compared exactly in equals; no unit or bounds are enforced here.
     */
    public final long availableTraffic;


    public final boolean canShowAds;



    /**
     * j becomes availableTraffic and z becomes canShowAds.
     */
    public Basic(User user, long j, boolean z)
    {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
      this.availableTraffic = j;
      this.canShowAds = z;
    }


    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof Basic)) {
        return false;
      }

      Basic other = (Basic) otherObject;
      if (!Intrinsics.areEqual(this.user, other.user)) {
        return false;
      }
      if (this.availableTraffic != other.availableTraffic) {
        return false;
      }
      if (this.canShowAds != other.canShowAds) {
        return false;
      }
      return true;
    }




    public int hashCode()
    {
      int hashCode = this.user.hashCode() * 31;
      long j = this.availableTraffic;
      // Folds the long into an int by xoring its high and low halves; for 0x100000002 this gives
      // 0x100000003, which truncates to 3.
      int i = (int) (j ^ (j >>> 32));
      int z = this.canShowAds ? 1 : 0;
      // Both branches add the flag as 1 or 0: with a hashCode of 310 and i of 3, the result is 313
      // * 31 + 1 = 9704 when ads are allowed and 9703 otherwise.
      if (z != 0) {
        return ((hashCode + i) * 31) + 1;
      }
      return ((hashCode + i) * 31) + z;
    }



    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Basic(user=");
      sb.append(this.user);
      sb.append(", availableTraffic=");
      sb.append(this.availableTraffic);
      sb.append(", canShowAds=");
      sb.append(this.canShowAds);
      sb.append(')');
      return sb.toString();
    }

  }


  /**
   * Not a UserState itself; shared by every user-carrying variant.
   */
  public static final class User
  {

    public final String email;

    /**
     * May be null; equality then requires both dates to be null, and a non-null pair is compared
     * with Date.equals.
     */
    public final Date expiryDate;
    public final boolean guest;


    public User(String email, Date expiryDate, boolean guest)
    {
      // email must be non-null so that hashCode can call it directly; expiryDate has no such
      // check.
      Intrinsics.checkNotNullParameter(email, "email");
      this.email = email;
      this.expiryDate = expiryDate;
      this.guest = guest;
    }


    public boolean equals(Object otherObject)
    {
      if (this == otherObject) {
        return true;
      }
      if (!(otherObject instanceof User)) {
        return false;
      }
      User other = (User) otherObject;

      if (!Intrinsics.areEqual(this.email, other.email)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.expiryDate, other.expiryDate)) {
        return false;
      }
      if (this.guest != other.guest) {
        return false;
      }
      return true;
    }


    public int hashCode()
    {
      int hashCode = this.email.hashCode() * 31;
      Date date = this.expiryDate;
      // A null expiry contributes 0. Example: an email hash of 5 with no date gives (155 + 0) * 31
      // = 4805.
      int hashCode2 = (hashCode + (date == null ? 0 : date.hashCode())) * 31;
      int i = this.guest ? 1 : 0;
      // Adds 1 for a guest and 0 otherwise, so the previous example becomes 4806 for a guest.
      if (i != 0) {
        return hashCode2 + 1;
      }
      return hashCode2 + i;
    }


    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("User(email=");
      sb.append(this.email);
      sb.append(", expiryDate=");
      sb.append(this.expiryDate);
      sb.append(", guest=");
      sb.append(this.guest);
      sb.append(')');
      return sb.toString();
    }


  }

}
