/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel stream by reading the object header to find
 * where the object ends, then walking the field headers up to that point. Field 1 is read as an
 * int, field 2 as a string and field 3 as an int, and any other id is skipped. Fields that are
 * absent keep their defaults of 0, null and 0.
 */
package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the data position where this object's fields stop, so the loop
        // below reads only this object's fields.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int leadingInt = 0;
        String text = null;
        int trailingInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Skipping by header lets parcels that carry extra field ids still be
                        // read.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        trailingInt = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    text = SafeParcelReader.createString(parcel, header);
                }
            } else {
                leadingInt = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the loop stopped anywhere but exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FavaDiagnosticsEntity(leadingInt, text, trailingInt);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
