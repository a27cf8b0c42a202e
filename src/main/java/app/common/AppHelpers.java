/*
 * Static helpers cover Android text styling and input validation, conversion of server records
 * into entity and config objects, a binary patch reader, and small coroutine and byte-escaping
 * utilities. In the patch path, applyPatch reads the header and each command, then passes a shared
 * 16384-byte scratch buffer and the remaining output budget to copyFromSource or copyFromPatch,
 * which enforce that budget before writing. The validators return an error object instead of
 * throwing, with null meaning the input passed. No method keeps state between calls.
 */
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

import app.errors.ValidationError;
import app.errors.ValidationException;
import com.ellato.data.source.local.entity.ServerDBData;
import app.servers2.ServerEntity;
import app.text.TextForm;
import app.util.IntentUtils;

import kotlin.ExceptionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

import com.ellato.data.source.remote.nord.model.IpData;
import com.ellato.data.source.remote.nord.model.ServersData;
import com.ellato.data.source.remote.nord.model.TechnologyData;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

import okio.ByteString;

public class AppHelpers {
    public static final AppHelpers instance = new AppHelpers();

    /**
     * HTML text is parsed with flags 0 through the platform Html on API 24 and up, where that
     * overload exists, and through HtmlCompat below it; plain text is set as is. Size, gravity and
     * colour are applied afterwards in every case.
     */
    public static final void applyTextStyle(TextView textView, TextForm style) {
        Spanned str;
        Intrinsics.checkNotNullParameter(textView, "$this$applyTextForm");
        if (style.isHtml) {
            CharSequence charSequence = style.text;
            if (Build.VERSION.SDK_INT >= 24) {
                str = Html.fromHtml(charSequence.toString(), 0);
            } else {
                str = HtmlCompat.fromHtml(charSequence.toString(), 0);
            }
            textView.setText(str);
        } else if (!style.isHtml) {
            textView.setText(style.text);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        textView.setTextSize(style.textSize);
        textView.setGravity(style.gravity);
        textView.setTextColor(style.textColor);
        Typeface typeface = style.typeface;
        // A given typeface replaces the current one; without it the current typeface is kept and
        // only typefaceStyle is applied to it.
        if (typeface != null) {
            textView.setTypeface(typeface);
        } else {
            textView.setTypeface(textView.getTypeface(), style.typefaceStyle);
        }
    }

    /**
     * Compares the root view's height with the visible window frame, and a gap above
     * IntentUtils.dp(50) counts as a shown keyboard. If that call returned 150, a 2000-pixel root
     * with a 1200-pixel frame leaves 800, so the result is true; a missing root view gives false.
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
     * Returns a ValidationException as a value and never throws it: code 1 for an empty string,
     * code 2 when the pattern fails, null when the address is accepted.
     */
    public static final ValidationException validateEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        if (email.length() == 0) {
            return new ValidationException(1);
        }
        if (!Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(email).matches()) {
            return new ValidationException(2);
        }
        return null;
    }

    /**
     * The first failing check wins: empty gives 1, leading or trailing whitespace 2, fewer than 8
     * characters 3, any character outside the allowed class 4; null means accepted. So "abc "
     * yields 2 rather than 3, and "abcdefgé" yields 4.
     */
    public static final ValidationError validatePassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        if (password.length() == 0) {
            return new ValidationError(1);
        }
        Pattern compile = Pattern.compile("\\s+.*");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        if (compile.matcher(password).matches()) {
            return new ValidationError(2);
        }
        Pattern compile2 = Pattern.compile(".*\\s+");
        Intrinsics.checkNotNullExpressionValue(compile2, "compile(pattern)");
        if (compile2.matcher(password).matches()) {
            return new ValidationError(2);
        }
        if (password.length() < 8) {
            return new ValidationError(3);
        }
        Pattern compile3 = Pattern.compile(".*[^a-zA-Z0-9!@#$%^&*()<>?,./;':\"-=|\\[\\]{}\\\\`~_]+.*");
        Intrinsics.checkNotNullExpressionValue(compile3, "compile(pattern)");
        if (compile3.matcher(password).matches()) {
            return new ValidationError(4);
        }
        return null;
    }

    public static final ServerEntity toConnectionInfo(ServerDBData config) {
        Intrinsics.checkNotNullParameter(config, "<this>");
        // The last argument is true only when favId is non-null and not blank.
        return new ServerEntity(config.ip, config.country, config.countryCode, config.city, config.isRecommended, config.isAutoConnect, !(config.favId == null || StringsKt.isBlank(config.favId)));
    }

    /**
     * Only the first technology's IPs are used, one ServerConfig per IP. With no technologies the
     * result is the empty list.
     */
    public static final List<ServerDBData> toServerConfigs(ServersData data, boolean isAutoConnect) {
        List list;
        Intrinsics.checkNotNullParameter(data, "<this>");
        if (data.getTechnologies().isEmpty()) {
            list = CollectionsKt.emptyList();
        } else {
            Iterable ips = ((TechnologyData) data.getTechnologies().get(0)).getIps();
            Collection configs = new ArrayList(CollectionsKt.collectionSizeOrDefault(ips, 10));
            Iterator it = ips.iterator();
            while (it.hasNext()) {
                IpData ip = (IpData) it.next();
                // Every entry shares the server's name, identifier and the given isAutoConnect;
                // the remaining fields are null or false.
                configs.add(new ServerDBData(ip.getIp(), data.getName(), data.getIdentifier(), null, null, isAutoConnect, false, null));
            }
            list = (List) configs;
        }
        return list;
    }

    /**
     * Reads two bytes little-endian, low byte first. Masking with 0xff stops sign extension, so
     * bytes 0xFF, 0x01 give 255 + 256 = 511; the result is always 0 to 65535, and offset + 1 must
     * lie inside buf.
     */
    public static int readUnsignedShort(byte[] buf, int offset) {
        return (buf[offset] & 0xff) | ((buf[offset + 1] & 0xff) << 8);
    }

    /**
     * Rebuilds output from the patch stream and the source file, writes it to targetStream and
     * returns the byte count. The offset argument acts as the cap on total output. The patch must
     * start with the magic and version 4 and end with a 0 command; DataInputStream reads
     * multi-byte fields big-endian, unlike readUnsignedShort and readUnsignedInt here.
     */
    public static long applyPatch(File source, InputStream patchStream, OutputStream targetStream, long offset) throws IOException {
        byte[] scratch = new byte[16384];
        InputStream in = new BufferedInputStream(patchStream, 4096);
        DataInputStream dataIn = new DataInputStream(in);
        // Header: magic number followed by the format version
        int magic = dataIn.readInt();
        if (magic != -771763713) {
            throw new ZipException(new StringBuilder().append("Unexpected magic=").append(String.format("%x", magic)).toString());
        }
        int version = dataIn.read();
        if (version != 4) {
            throw new ZipException(new StringBuilder().append("Unexpected version=").append(version).toString());
        }
        long newSize = 0;
        try {
            while (true) {
                // Recomputed before each command so the running total cannot pass offset. With
                // offset 100 and 90 bytes written, a 20-byte command sees a limit of 10 and fails
                // with "Output length overrun".
                long maxNewBytes = offset - newSize;
                int cmd = dataIn.read();
                if (cmd == -1) {
                    throw new IOException("Patch file overrun");
                }
                if (cmd != 0) {
                    // 247-248 and plain lengths copy bytes from the patch, 249-255 copy bytes from the source
                    int copyLength;
                    // Source copies differ only in field widths: 249 reads a 2-byte offset and
                    // 1-byte length, 250 two 2-byte fields, 251 2 and 4, 252 4 and 1, 253 4 and 2,
                    // 254 4 and 4, 255 an 8-byte offset and 4-byte length. Literal commands 247
                    // and 248 read a 2- or 4-byte length.
                    switch (cmd) {
                        case 247:
                            copyLength = dataIn.readUnsignedShort();
                            copyFromPatch(scratch, dataIn, targetStream, copyLength, maxNewBytes);
                            break;
                        case 248:
                            copyLength = dataIn.readInt();
                            copyFromPatch(scratch, dataIn, targetStream, copyLength, maxNewBytes);
                            break;
                        case 249: {
                            long inputOffset = dataIn.readUnsignedShort();
                            copyLength = dataIn.read();
                            // read() signals end of stream with -1 instead of throwing, so it is
                            // checked here; the wider reads throw EOFException on their own.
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
                    newSize += copyLength;
                } else {
                    return newSize;
                }
            }
        } finally {
            // Flushed in the finally block so bytes already written reach targetStream even when a
            // command fails.
            targetStream.flush();
        }
    }

    public static long readUnsignedInt(byte[] buf, int offset) {
        // Joins two little-endian shorts, the second shifted up 16 bits. A set top bit makes the
        // int negative and it sign-extends to long, so the mask restores 0 to 4294967295: bytes FF
        // FF FF FF give int -1, masked to 4294967295.
        return ((readUnsignedShort(buf, offset) | (readUnsignedShort(buf, offset + 2) << 16)) & 4294967295L);
    }

    /**
     * Opens source afresh on each call, skips to inputOffset and copies copyLength bytes in chunks
     * of at most 16384, so scratchBuf must hold at least that many. Copying 40000 bytes runs as
     * 16384, 16384 and 7232. Negative values and lengths above maxNewBytes are rejected before
     * anything is written.
     */
    public static void copyFromSource(byte[] scratchBuf, File source, OutputStream newData, long inputOffset, int copyLength, long maxNewBytes) throws IOException {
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
            // Play Core's data source is not in the build; the source is a file read from the offset.
            InputStream in = new FileInputStream(source);
            in.skip(inputOffset);
            while (copyLength > 0) {
                try {
                    int copyBytes = Math.min(copyLength, 16384);
                    int i = 0;
                    // read may return fewer bytes than asked, so it loops until the chunk is full;
                    // end of file inside a chunk means the source ends before inputOffset plus
                    // copyLength.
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
     * Copies the next copyLength literal bytes of the patch to the output in chunks of at most
     * 16384, with the same negative and cap checks as copyFromSource.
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
                // readFully either fills the chunk or throws EOFException, which becomes "patch
                // underrun" when the patch ends early.
                patchStream.readFully(scratchBuf, 0, copyBytes);
                newData.write(scratchBuf, 0, copyBytes);
                copyLength -= copyBytes;
            } catch (EOFException eOFException) {
                throw new IOException("patch underrun");
            }
        }
    }

    /**
     * Renders bytes as a C-style escaped string: double quote (34), apostrophe (39) and backslash
     * (92) get a backslash, bytes 7 to 13 get a letter escape, printable ASCII 32 to 126 is kept,
     * and anything else becomes a backslash and three octal digits. Escapes make the result longer
     * than the presized capacity.
     */
    public static String toEscapedString(ByteString bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        int i = 0;
        while (i < bytes.size()) {
            byte value = bytes.getByte(i);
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

    /**
     * Suspends for timeMillis in the continuation-passing form of a suspend call. Zero or negative
     * returns Unit at once. Otherwise it returns COROUTINE_SUSPENDED while the timer is pending,
     * telling the caller to suspend, and Unit if the continuation already has a result.
     */
    public static final Object delay(long timeMillis, Continuation completion) {
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
        cancellable.initCancellability();
        // At Long.MAX_VALUE no timer is scheduled. Otherwise the context's Delay is used, or
        // the default one when there is none.
        if (timeMillis < Long.MAX_VALUE) {
            CoroutineContext.Element element = cancellable.getContext().get(ContinuationInterceptor.Key);
            // Only an interceptor that also implements Delay is used; any other interceptor counts
            // as none.
            Delay delayImpl = element instanceof Delay ? (Delay) element : null;
            (delayImpl == null ? DefaultExecutorKt.getDefaultDelay() : delayImpl).scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * A handler in the context takes priority. If it throws a different exception, that one is
     * wrapped with the original attached as suppressed. If it rethrows the same exception, that
     * exception passes on unchanged.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Throwable throwable;
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable th) {
            if (th != exception) {
                Throwable runtimeException = new RuntimeException(new StringBuilder().append("Exception while trying to handle coroutine exception").toString(), th);
                ExceptionsKt.addSuppressed(runtimeException, exception);
                throwable = runtimeException;
            } else {
                throwable = exception;
            }
            // Whichever exception was chosen still goes to the default handling path.
            CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, throwable);
            return;
        }
        // No handler in the context, so the exception goes straight to the default path.
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
    }
}
