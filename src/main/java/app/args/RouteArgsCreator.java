/*
 * Rebuilds a RouteArgs from a parcel. It reads a header, then reads field records until the
 * header's end position, keeps the bundle from field 2 and skips every other field. If field 2 is
 * absent, the bundle stays null.
 */
package app.args;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.parcel.ParcelHelper;

public class RouteArgsCreator implements Parcelable.Creator {

  @Override
  @Nullable
  public Object createFromParcel(Parcel source) {
    Bundle arguments = null;
    int START__ = ParcelHelper.readHeader(source);
    while (source.dataPosition() < START__) {
      int fieldId = source.readInt();
      // The char cast keeps only the low 16 bits of the id, so those bits alone select the field.
      switch ((char) fieldId) {
        case 2:
          arguments = ParcelHelper.readBundle(source, fieldId);
          break;
        default:
          ParcelHelper.skipUnknownField(source, fieldId);
      }
    }
    ParcelHelper.finishHeader(source, START__);
    return new RouteArgs(arguments);
  }

  @Override
  @Nullable
  public Object[] newArray(int size) {
    return new RouteArgs[size];
  }
}
