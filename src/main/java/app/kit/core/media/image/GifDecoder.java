package app.kit.core.media.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a whole GIF (87a/89a) at read(): every frame is composed onto the logical screen
 * (transparency and the disposal methods applied) and kept as ARGB pixels. getDelay gives each
 * frame's delay in ms, getLoopCount the NETSCAPE loop count (0 = forever, 1 when absent).
 */
public class GifDecoder {
    private static final int MAX_CODES = 4096;

    private byte[] data;
    private int pos;
    private int width, height;
    private int[] globalTable;
    private int loopCount = 1;
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int framePointer = -1;

    // graphic control of the next image
    private int delay, disposal, transIndex = -1;

    public void read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        data = out.toByteArray();
        pos = 0;
        frames.clear();
        delays.clear();
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("not a GIF");
        }
        pos = 6;
        width = readShort();
        height = readShort();
        int packed = readByte();
        readByte(); // background colour index: disposal 2 clears to transparent
        readByte(); // aspect ratio
        if ((packed & 0x80) != 0) {
            globalTable = readColorTable(2 << (packed & 7));
        }
        int[] canvas = new int[width * height];
        int[] previous = null;
        while (pos < data.length) {
            int code = readByte();
            if (code == 0x2C) {
                previous = readImage(canvas, previous);
            } else if (code == 0x21) {
                readExtension();
            } else {
                break; // 0x3B trailer or garbage
            }
        }
        if (frames.isEmpty()) {
            throw new IOException("GIF has no frames");
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFrame(int n) {
        if (n < 0 || n >= frames.size()) {
            return null;
        }
        framePointer = n;
        return Bitmap.createBitmap(frames.get(n), width, height, Bitmap.Config.ARGB_8888);
    }

    public int getDelay(int n) {
        return n >= 0 && n < delays.size() ? delays.get(n) : -1;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** Goes back to before the first frame. */
    public void reset() {
        framePointer = -1;
    }

    private int readByte() {
        return pos < data.length ? data[pos++] & 0xff : 0;
    }

    private int readShort() {
        return readByte() | readByte() << 8;
    }

    private int[] readColorTable(int count) {
        int[] table = new int[256];
        for (int i = 0; i < count; i++) {
            table[i] = 0xff000000 | readByte() << 16 | readByte() << 8 | readByte();
        }
        return table;
    }

    /** Concatenated data sub-blocks up to the block terminator. */
    private byte[] readSubBlocks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size;
        while ((size = readByte()) > 0) {
            out.write(data, pos, Math.min(size, data.length - pos));
            pos += size;
        }
        return out.toByteArray();
    }

    private void readExtension() {
        int label = readByte();
        byte[] block = readSubBlocks();
        if (label == 0xF9 && block.length >= 4) {
            int packed = block[0] & 0xff;
            disposal = (packed >> 2) & 7;
            delay = ((block[1] & 0xff) | (block[2] & 0xff) << 8) * 10;
            transIndex = (packed & 1) != 0 ? block[3] & 0xff : -1;
        } else if (label == 0xFF && block.length >= 14
                && new String(block, 0, 11).startsWith("NETSCAPE")) {
            loopCount = (block[12] & 0xff) | (block[13] & 0xff) << 8;
        }
    }

    /** Draws one image onto the canvas, stores the frame, then applies its disposal. */
    private int[] readImage(int[] canvas, int[] previous) {
        int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
        int packed = readByte();
        int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
        boolean interlaced = (packed & 0x40) != 0;
        int minCodeSize = readByte();
        byte[] pixels = decodeLzw(readSubBlocks(), minCodeSize, iw * ih);

        int[] before = disposal == 3 ? canvas.clone() : previous;
        int row = 0, pass = 0, step = interlaced ? 8 : 1;
        for (int i = 0; i < ih; i++) {
            int y = row;
            if (interlaced) {
                if (row >= ih) {
                    pass++;
                    row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                    step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
                    y = row;
                }
                row += step;
            } else {
                row++;
            }
            int cy = iy + y;
            if (cy >= height) {
                continue;
            }
            for (int x = 0; x < iw; x++) {
                int cx = ix + x;
                int index = pixels[i * iw + x] & 0xff;
                if (cx < width && index != transIndex && table != null) {
                    canvas[cy * width + cx] = table[index];
                }
            }
        }
        frames.add(canvas.clone());
        delays.add(delay);

        if (disposal == 2) {
            // restore the image area to the background (transparent)
            for (int y = iy; y < Math.min(iy + ih, height); y++) {
                for (int x = ix; x < Math.min(ix + iw, width); x++) {
                    canvas[y * width + x] = 0;
                }
            }
        } else if (disposal == 3 && before != null) {
            System.arraycopy(before, 0, canvas, 0, canvas.length);
        }
        delay = 0;
        disposal = 0;
        transIndex = -1;
        return before;
    }

    /** Variable-width LZW as GIF uses it (clear and end codes, codes up to 12 bits). */
    private static byte[] decodeLzw(byte[] in, int minCodeSize, int count) {
        byte[] out = new byte[count];
        int clear = 1 << minCodeSize, end = clear + 1;
        short[] prefix = new short[MAX_CODES];
        byte[] suffix = new byte[MAX_CODES];
        byte[] stack = new byte[MAX_CODES + 1];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1, next = clear + 2, old = -1, first = 0;
        int bits = 0, acc = 0, bytePos = 0, written = 0;
        while (written < count) {
            while (bits < codeSize && bytePos < in.length) {
                acc |= (in[bytePos++] & 0xff) << bits;
                bits += 8;
            }
            if (bits < codeSize) {
                break;
            }
            int code = acc & ((1 << codeSize) - 1);
            acc >>>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == end) {
                break;
            }
            if (old == -1) {
                out[written++] = suffix[code];
                old = code;
                first = code;
                continue;
            }
            int in0 = code, top = 0;
            if (code >= next) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            if (next < MAX_CODES) {
                prefix[next] = (short) old;
                suffix[next] = (byte) first;
                next++;
                if ((next & ((1 << codeSize) - 1)) == 0 && codeSize < 12) {
                    codeSize++;
                }
            }
            old = in0;
            while (top > 0 && written < count) {
                out[written++] = stack[--top];
            }
        }
        return out;
    }
}
