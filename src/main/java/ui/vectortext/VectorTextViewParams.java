/*
 * Value holder for a vector text view's icon and size options. It covers four drawable resource
 * ids and four Drawable fields, plus padding, icon size, and resource ids for padding, tint,
 * width, height and square size. The full constructor takes one value per field plus a bitmask
 * that nulls selected arguments. The no-arg constructor passes 32767 (0x7FFF, all fifteen low bits
 * set), so every field starts null. equals, hashCode and toString all cover the same fifteen
 * fields in declaration order.
 */
package ui.vectortext;

import android.graphics.drawable.Drawable;

import app.common.Intrinsics;

public final class VectorTextViewParams {
    public VectorTextViewParams() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
    }

    // Each set bit in defaultsMask replaces the matching argument with null; the drawable arguments are never used
    public VectorTextViewParams(Integer drawableLeftRes, Integer drawableRightRes, Integer drawableBottomRes, Integer drawableTopRes, Drawable drawableLeft, Drawable drawableRight, Drawable drawableBottom, Drawable drawableTop, Integer compoundDrawablePadding, Integer iconSize, Integer compoundDrawablePaddingRes, Integer tintColorRes, Integer widthRes, Integer heightRes, Integer squareSizeRes, int defaultsMask) {
        // Bits 1, 2, 4 and 8 cover the four resource ids, and 0x100 to 0x4000 cover the later
        // fields. For example, a mask of 0x201 nulls drawableLeftRes and iconSize and keeps every
        // other argument.
        this.drawableLeftRes = (defaultsMask & 1) != 0 ? null : drawableLeftRes;
        this.drawableRightRes = (defaultsMask & 2) != 0 ? null : drawableRightRes;
        this.drawableBottomRes = (defaultsMask & 4) != 0 ? null : drawableBottomRes;
        this.drawableTopRes = (defaultsMask & 8) != 0 ? null : drawableTopRes;
        // The mask bits 0x10 to 0x80, which sit between the resource bits and 0x100, are not read
        // anywhere in this constructor.
        this.drawableLeft = null;
        this.drawableRight = null;
        this.drawableBottom = null;
        this.drawableTop = null;
        this.compoundDrawablePadding = (defaultsMask & 0x100) != 0 ? null : compoundDrawablePadding;
        this.iconSize = (defaultsMask & 0x200) != 0 ? null : iconSize;
        this.compoundDrawablePaddingRes = (defaultsMask & 0x400) != 0 ? null : compoundDrawablePaddingRes;
        this.tintColorRes = (defaultsMask & 0x800) != 0 ? null : tintColorRes;
        this.widthRes = (defaultsMask & 0x1000) != 0 ? null : widthRes;
        this.heightRes = (defaultsMask & 0x2000) != 0 ? null : heightRes;
        this.squareSizeRes = (defaultsMask & 0x4000) != 0 ? null : squareSizeRes;
    }

    public Integer drawableLeftRes;

    public Integer drawableRightRes;

    public Integer drawableBottomRes;

    public Integer drawableTopRes;

    public Drawable drawableLeft;

    public Drawable drawableRight;

    public Drawable drawableBottom;

    public Drawable drawableTop;
    /**
     * Only this field and iconSize are final. Every other field can be reassigned after
     * construction, which changes equals and hashCode, so an instance held as a hash key should
     * not be changed.
     */
    public final Integer compoundDrawablePadding;
    public final Integer iconSize;
    public Integer compoundDrawablePaddingRes;

    public Integer tintColorRes;
    public Integer widthRes;
    public Integer heightRes;

    public Integer squareSizeRes;

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof VectorTextViewParams) {
                VectorTextViewParams params = (VectorTextViewParams) other;
                // Every field is compared with a null-safe check, so two fields that are both null
                // count as equal.
                if (Intrinsics.areEqual(this.drawableLeftRes, params.drawableLeftRes) && Intrinsics.areEqual(this.drawableRightRes, params.drawableRightRes) && Intrinsics.areEqual(this.drawableBottomRes, params.drawableBottomRes) && Intrinsics.areEqual(this.drawableTopRes, params.drawableTopRes) && Intrinsics.areEqual(this.drawableLeft, params.drawableLeft) && Intrinsics.areEqual(this.drawableRight, params.drawableRight) && Intrinsics.areEqual(this.drawableBottom, params.drawableBottom) && Intrinsics.areEqual(this.drawableTop, params.drawableTop) && Intrinsics.areEqual(this.compoundDrawablePadding, params.compoundDrawablePadding) && Intrinsics.areEqual(this.iconSize, params.iconSize) && Intrinsics.areEqual(this.compoundDrawablePaddingRes, params.compoundDrawablePaddingRes) && Intrinsics.areEqual(this.tintColorRes, params.tintColorRes) && Intrinsics.areEqual(this.widthRes, params.widthRes) && Intrinsics.areEqual(this.heightRes, params.heightRes) && Intrinsics.areEqual(this.squareSizeRes, params.squareSizeRes)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Integer value = this.drawableLeftRes;
        byte fallback = 0;
        // Folds each field into the result with a multiplier of 31, in the same order as equals,
        // and counts null as 0. For example, if only drawableLeftRes is 5, the result is 5 ×
        // 31^14, wrapping as int arithmetic.
        int result = ((value != null ? value.hashCode() : 0) * 31 + (this.drawableRightRes != null ? this.drawableRightRes.hashCode() : 0)) * 31;
        value = this.drawableBottomRes;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.drawableTopRes;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        Drawable drawable = this.drawableLeft;
        result += (drawable != null ? drawable.hashCode() : 0);
        result *= 31;
        drawable = this.drawableRight;
        result += (drawable != null ? drawable.hashCode() : 0);
        result *= 31;
        drawable = this.drawableBottom;
        result += (drawable != null ? drawable.hashCode() : 0);
        result *= 31;
        drawable = this.drawableTop;
        result += (drawable != null ? drawable.hashCode() : 0);
        result *= 31;
        value = this.compoundDrawablePadding;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.iconSize;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.compoundDrawablePaddingRes;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.tintColorRes;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.widthRes;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.heightRes;
        result += (value != null ? value.hashCode() : 0);
        result *= 31;
        value = this.squareSizeRes;
        // fallback is 0, so a null squareSizeRes adds nothing, the same as every other null field.
        return result + (value != null ? value.hashCode() : fallback);
    }

    @Override
    public String toString() {
        // Includes the four Drawable fields, which this class's constructors always set to null
        // unless code assigns them later.
        return "VectorTextViewParams(drawableLeftRes=" + this.drawableLeftRes + ", drawableRightRes=" + this.drawableRightRes + ", drawableBottomRes=" + this.drawableBottomRes + ", drawableTopRes=" + this.drawableTopRes + ", drawableLeft=" + this.drawableLeft + ", drawableRight=" + this.drawableRight + ", drawableBottom=" + this.drawableBottom + ", drawableTop=" + this.drawableTop + ", compoundDrawablePadding=" + this.compoundDrawablePadding + ", iconSize=" + this.iconSize + ", compoundDrawablePaddingRes=" + this.compoundDrawablePaddingRes + ", tintColorRes=" + this.tintColorRes + ", widthRes=" + this.widthRes + ", heightRes=" + this.heightRes + ", squareSizeRes=" + this.squareSizeRes + ")";
    }


}
