package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.connection.ConnectionInfo;
import app.errors.ValidationError;
import app.errors.ValidationException;
import app.servers.ServerConfig;
import app.text.TextForm;
import app.util.IntentUtils;

import app.common.k0_2;
import app.common.m0_2;
import app.common.x_2;

import com.ellato.data.source.remote.nord.model.IpData;
import com.ellato.data.source.remote.nord.model.ServersData;
import com.ellato.data.source.remote.nord.model.TechnologyData;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import m1.c6_2;
import m1.ib;
import m1.jb;

public class AppHelpers implements s1.o1_2 {
    public static m0_2 current;
    public static final AppHelpers instance = new AppHelpers();

    @Override
    public Object a() {
        s1.p1_2 measurement = s1.q1_2.b;
        return ((jb) ib.q.a.a()).a();
    }

    public static final void applyTextStyle(TextView textView, TextForm style) {
        Spanned str;
        k0_2.f(textView, "$this$applyTextForm");
        if (style.isHtml) {
            CharSequence charSequence = style.text;
            // Html.fromHtml(String, int) exists only from API 24, so HtmlCompat covers older
            // devices.
            if (Build.VERSION.SDK_INT >= 24) {
                str = Html.fromHtml(charSequence.toString(), 0);
            } else {
                str = HtmlCompat.fromHtml(charSequence.toString(), 0);
            }
            textView.setText(str);
        } else if (!style.isHtml) {
            textView.setText(style.text);
        } else {
            throw new k8.g_2();
        }
        textView.setTextSize(style.textSize);
        textView.setGravity(style.gravity);
        textView.setTextColor(style.textColor);
        Typeface typeface = style.typeface;
        if (typeface != null) {
            textView.setTypeface(typeface);
        } else {
            // Without an explicit typeface, the current one is restyled with typefaceStyle.
            textView.setTypeface(textView.getTypeface(), style.typefaceStyle);
        }
    }

    /**
     * A size-based estimate. The keyboard counts as shown when the visible frame is more than 50dp
     * shorter than the root view. Returns false when the view isn't found.
     */
    public static final boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        View activityRoot = activity.findViewById(16908290);
        if (activityRoot != null) {
            activityRoot.getWindowVisibleDisplayFrame(r);
            if (activityRoot.getHeight() - r.height() > IntentUtils.dp(50)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns null when the email is valid. Otherwise the code is 1 for empty and 2 for a bad
     * format. matches() requires the whole string to fit, including at least one dot-separated
     * domain suffix.
     */
    public static final ValidationException validateEmail(String email) {
        k0_2.f(email, "email");
        if (email.length() == 0) {
            return new ValidationException(1);
        }
        if (!Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(email).matches()) {
            return new ValidationException(2);
        }
        return null;
    }

    /**
     * Returns null when the password is valid. The checks run in order, so " abc" yields 2
     * (leading or trailing whitespace) rather than 3 (shorter than 8 chars). Code 4 means some
     * character is outside the allowed set.
     */
    public static final ValidationError validatePassword(String password) {
        k0_2.f(password, "password");
        if (password.length() == 0) {
            return new ValidationError(1);
        }
        Pattern compile = Pattern.compile("\\s+.*");
        k0_2.e(compile, "compile(pattern)");
        if (compile.matcher(password).matches()) {
            return new ValidationError(2);
        }
        Pattern compile2 = Pattern.compile(".*\\s+");
        k0_2.e(compile2, "compile(pattern)");
        if (compile2.matcher(password).matches()) {
            return new ValidationError(2);
        }
        // Length counts UTF-16 chars, not code points.
        if (password.length() < 8) {
            return new ValidationError(3);
        }
        Pattern compile3 = Pattern.compile(".*[^a-zA-Z0-9!@#$%^&*()<>?,./;':\"-=|\\[\\]{}\\\\`~_]+.*");
        k0_2.e(compile3, "compile(pattern)");
        if (compile3.matcher(password).matches()) {
            return new ValidationError(4);
        }
        return null;
    }

    public static final ConnectionInfo toConnectionInfo(ServerConfig config) {
        k0_2.f(config, "<this>");
        // The last argument is true only when label is non-null and e9.j_2.v(label) is false.
        return new ConnectionInfo(config.ip, config.name, config.extras, config.identifier, config.details, config.isAutoConnect, !(config.label == null || e9.j_2.v(config.label)));
    }

    /**
     * Only the first technology's IPs are used, one ServerConfig per IP. With no technologies the
     * result is l8.o_2.a.
     */
    public static final List toServerConfigs(ServersData data, boolean isAutoConnect) {
        List list;
        k0_2.f(data, "<this>");
        if (data.getTechnologies().isEmpty()) {
            list = l8.o_2.a;
        } else {
            Iterable ips = ((TechnologyData) data.getTechnologies().get(0)).getIps();
            Collection configs = new ArrayList(l8.j_2.x(ips, 10));
            Iterator it = ips.iterator();
            while (it.hasNext()) {
                IpData ip = (IpData) it.next();
                configs.add(new ServerConfig(ip.getIp(), data.getName(), data.getIdentifier(), null, null, isAutoConnect, false, null, 16));
            }
            list = (List) configs;
        }
        return list;
    }

    public static int readUnsignedShort(byte[] buf, int offset) {
        // Little-endian: bytes 0x34, 0x12 give 0x1234. Masking stops a byte like 0xFF from
        // sign-extending to -1.
        return (buf[offset] & 0xff) | ((buf[offset + 1] & 0xff) << 8);
    }

    /**
     * Rebuilds output from source plus a patch stream, writing to targetStream and returning the
     * number of bytes written. offset caps the total output, and targetStream is flushed in the
     * finally block even when a command fails.
     */
    public static long applyPatch(f0.w_2 source, InputStream patchStream, OutputStream targetStream, long offset) throws IOException {
        byte[] scratch = new byte[16384];
        InputStream in = new BufferedInputStream(patchStream, 4096);
        DataInputStream dataIn = new DataInputStream(in);
        // Header: magic number followed by the format version
        int magic = dataIn.readInt();
        if (magic != -771763713) {
            throw new f3.t_2(new StringBuilder().append("Unexpected magic=").append(String.format("%x", magic)).toString());
        }
        // A single byte; read() returns -1 at end of stream, which also fails this check.
        int version = dataIn.read();
        if (version != 4) {
            throw new f3.t_2(new StringBuilder().append("Unexpected version=").append(version).toString());
        }
        long newSize = 0;
        try {
            while (true) {
                // Remaining output budget, checked by every copy. For example, with offset 100 and
                // newSize 90, a copy of 11 bytes throws "Output length overrun".
                long maxNewBytes = offset - newSize;
                int cmd = dataIn.read();
                // Reaching end of stream before the 0 terminator means the patch is truncated.
                if (cmd == -1) {
                    throw new IOException("Patch file overrun");
                }
                if (cmd != 0) {
                    // 247-248 and plain lengths copy bytes from the patch, 249-255 copy bytes from the source
                    int copyLength;
                    switch (cmd) {
                        case 247:
                            // An unsigned 16-bit length, so at most 65535 literal bytes.
                            copyLength = dataIn.readUnsignedShort();
                            copyFromPatch(scratch, dataIn, targetStream, copyLength, maxNewBytes);
                            break;
                        case 248:
                            // A signed int, so a negative length is possible and is rejected in
                            // copyFromPatch.
                            copyLength = dataIn.readInt();
                            copyFromPatch(scratch, dataIn, targetStream, copyLength, maxNewBytes);
                            break;
                        case 249: {
                            long inputOffset = dataIn.readUnsignedShort();
                            copyLength = dataIn.read();
                            // A single-byte read() signals end of stream with -1 rather than
                            // throwing, so it is checked here.
                            if (copyLength == -1) {
                                throw new IOException("Unexpected end of patch");
                            }
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        case 250: {
                            long inputOffset = dataIn.readUnsignedShort();
                            copyLength = dataIn.readUnsignedShort();
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        case 251: {
                            long inputOffset = dataIn.readUnsignedShort();
                            copyLength = dataIn.readInt();
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        case 252: {
                            // A signed int offset; negative values are rejected in copyFromSource.
                            long inputOffset = dataIn.readInt();
                            copyLength = dataIn.read();
                            if (copyLength == -1) {
                                throw new IOException("Unexpected end of patch");
                            }
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        case 253: {
                            long inputOffset = dataIn.readInt();
                            copyLength = dataIn.readUnsignedShort();
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        case 254: {
                            long inputOffset = dataIn.readInt();
                            copyLength = dataIn.readInt();
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        case 255: {
                            long inputOffset = dataIn.readLong();
                            copyLength = dataIn.readInt();
                            copyFromSource(scratch, source, targetStream, inputOffset, copyLength, maxNewBytes);
                            break;
                        }
                        default:
                            // The command byte itself is the number of literal bytes
                            copyLength = cmd;
                            copyFromPatch(scratch, dataIn, targetStream, copyLength, maxNewBytes);
                            break;
                    }
                    // Only reached after a copy succeeds, because every failure throws.
                    newSize += copyLength;
                } else {
                    return newSize;
                }
            }
        } finally {
            targetStream.flush();
        }
    }

    public static long readUnsignedInt(byte[] buf, int offset) {
        // Little-endian 32-bit. The high half shifted left by 16 can make the int negative, and
        // the long mask keeps it unsigned. For example, bytes 00 00 00 80 give 2147483648.
        return ((readUnsignedShort(buf, offset) | (readUnsignedShort(buf, offset + 2) << 16)) & 4294967295L);
    }

    /**
     * Copies copyLength bytes starting at inputOffset in source, in chunks no larger than
     * scratchBuf's 16384 bytes. A length of 0 writes nothing.
     */
    public static void copyFromSource(byte[] scratchBuf, f0.w_2 source, OutputStream newData, long inputOffset, int copyLength, long maxNewBytes) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (inputOffset < 0) {
            throw new IOException("inputOffset negative");
        }
        if (((long) copyLength) > maxNewBytes) {
            throw new IOException("Output length overrun");
        }
        try {
            f3.u_2 region = new f3.u_2(source, inputOffset, (long) copyLength);
            InputStream in;
            synchronized (region) {
                in = region.d(0L, region.a());
            }
            while (copyLength > 0) {
                try {
                    int copyBytes = Math.min(copyLength, 16384);
                    int i = 0;
                    // read may return fewer bytes than asked, so the loop fills the whole chunk
                    // before writing it.
                    while (i < copyBytes) {
                        int nRead = in.read(scratchBuf, i, copyBytes - i);
                        if (nRead == -1) {
                            throw new IOException("truncated input stream");
                        }
                        i += nRead;
                    }
                    newData.write(scratchBuf, 0, copyBytes);
                    copyLength -= copyBytes;
                } catch (Throwable th) {
                    // A failure from close is dropped so the original exception reaches the
                    // caller.
                    try {
                        in.close();
                    } catch (Throwable th2) {
                    }
                    throw th;
                }
            }
            in.close();
        } catch (EOFException eOFException) {
            throw new IOException("patch underrun", eOFException);
        }
    }

    /**
     * scratchBuf must hold at least 16384 bytes. readFully blocks until each chunk is complete.
     */
    public static void copyFromPatch(byte[] scratchBuf, DataInputStream patchStream, OutputStream newData, int copyLength, long maxNewBytes) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (((long) copyLength) > maxNewBytes) {
            throw new IOException("Output length overrun");
        }
        while (copyLength > 0) {
            try {
                int copyBytes = Math.min(copyLength, 16384);
                patchStream.readFully(scratchBuf, 0, copyBytes);
                newData.write(scratchBuf, 0, copyBytes);
                copyLength -= copyBytes;
            } catch (EOFException eOFException) {
                // This rethrow drops the EOFException as its cause.
                throw new IOException("patch underrun");
            }
        }
    }

    /**
     * Escapes bytes C-style. Quote, apostrophe and backslash get a leading backslash, known
     * control bytes get letter escapes, and anything else outside 32 to 126 becomes octal.
     */
    public static String toEscapedString(c6_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.g());
        int i = 0;
        while (i < bytes.g()) {
            byte value = bytes.a(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                // Non-printable bytes become three-digit octal escapes
                                if (value < 32 || value > 126) {
                                    builder.append('\\');
                                    builder.append((char) (48 + (((value >>> 6) & 3) & 65535)));
                                    builder.append((char) (48 + (((value >>> 3) & 7) & 65535)));
                                    builder.append((char) (48 + ((7 & value) & 65535)));
                                    break;
                                } else {
                                    builder.append((char) value);
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
            i++;
        }
        return builder.toString();
    }

    public static final Object delay(long timeMillis, o8.d_2 completion) {
        // A non-positive delay returns at once without suspending.
        if (timeMillis <= 0) {
            return k8.o_2.a;
        }
        g9.k_2 cancellable = new g9.k_2(m3.a_2.q(completion), 1);
        cancellable.w();
        // At Long.MAX_VALUE no timer is scheduled. Otherwise the context's g9.k0_2 is used, or
        // g9.j0_2.b when there is none.
        if (timeMillis < Long.MAX_VALUE) {
            o8.f.a_2 element = cancellable.t.get(o8.e_2.a_2.a);
            g9.k0_2 delayImpl = element instanceof g9.k0_2 ? (g9.k0_2) element : null;
            (delayImpl == null ? g9.j0_2.b : delayImpl).t(timeMillis, cancellable);
        }
        Object result = cancellable.v();
        if (result == p8.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return k8.o_2.a;
    }

    /**
     * A handler in the context takes priority. If it throws a different exception, that one is
     * wrapped with the original attached via x_2.c. If it rethrows the same exception, that
     * exception passes on unchanged.
     */
    public static final void handleCoroutineException(o8.f context, Throwable exception) {
        Throwable throwable;
        try {
            g9.d0_2 handler = context.get(g9.d0_2.a_2.a);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable th) {
            if (th != exception) {
                Throwable runtimeException = new RuntimeException(new StringBuilder().append("Exception while trying to handle coroutine exception").toString(), th);
                x_2.c(runtimeException, exception);
                throwable = runtimeException;
            } else {
                throwable = exception;
            }
            g9.f0_2.a(context, throwable);
            return;
        }
        g9.f0_2.a(context, exception);
    }
}
