package app.kit.core.media.image;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF (87a/89a) into full-size frames with their delays and the loop count of the
 * NETSCAPE2.0 extension. read() decodes all frames; getFrame(i) returns frame i.
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private InputStream in;
    private int status;
    private int width, height;
    private int[] globalTable;
    private int loopCount = 1;
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int[] image;
    private int[] lastImage;
    // graphic control extension of the next frame
    private int dispose, lastDispose, delay, transIndex = -1;
    private int lastX, lastY, lastW, lastH;
    private final byte[] block = new byte[256];

    public int read(InputStream is) {
        reset();
        frames.clear();
        delays.clear();
        loopCount = 1;
        globalTable = null;
        lastImage = null;
        dispose = lastDispose = delay = 0;
        transIndex = -1;
        if (is == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        in = is;
        try {
            readHeader();
            if (status == STATUS_OK) {
                readContents();
            }
        } catch (IOException e) {
            status = STATUS_FORMAT_ERROR;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        if (frames.isEmpty() && status == STATUS_OK) {
            status = STATUS_FORMAT_ERROR;
        }
        return status;
    }

    /**
     * Drops the decoded frames' state for a new read; frames already read stay readable.
     */
    public void reset() {
        in = null;
        status = STATUS_OK;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFrame(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n) : null;
    }

    /** Delay of frame n in milliseconds. */
    public int getDelay(int n) {
        return n >= 0 && n < delays.size() ? delays.get(n) : -1;
    }

    /** 0 repeats for ever. */
    public int getLoopCount() {
        return loopCount;
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) throw new IOException("unexpected end of gif");
        return b;
    }

    private int readShort() throws IOException {
        return readByte() | (readByte() << 8);
    }

    private int readBlock() throws IOException {
        int n = readByte();
        int off = 0;
        while (off < n) {
            int r = in.read(block, off, n - off);
            if (r < 0) throw new IOException("unexpected end of gif");
            off += r;
        }
        return n;
    }

    private void skipBlocks() throws IOException {
        while (readBlock() > 0) {
        }
    }

    private int[] readColorTable(int count) throws IOException {
        int[] table = new int[256];
        for (int i = 0; i < count; i++) {
            table[i] = 0xff000000 | (readByte() << 16) | (readByte() << 8) | readByte();
        }
        return table;
    }

    private void readHeader() throws IOException {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) id.append((char) readByte());
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = readByte();
        readByte(); // background colour index
        readByte(); // pixel aspect ratio
        if ((packed & 0x80) != 0) {
            globalTable = readColorTable(2 << (packed & 7));
        }
        image = new int[width * height];
    }

    private void readContents() throws IOException {
        while (true) {
            int code = readByte();
            if (code == 0x2C) {
                readImage();
            } else if (code == 0x21) {
                int label = readByte();
                if (label == 0xF9) {
                    readBlock();
                    int packed = block[0] & 0xff;
                    dispose = (packed >> 2) & 7;
                    delay = ((block[1] & 0xff) | ((block[2] & 0xff) << 8)) * 10;
                    transIndex = (packed & 1) != 0 ? block[3] & 0xff : -1;
                    skipBlocks();
                } else if (label == 0xFF) {
                    readBlock();
                    String app = new String(block, 0, 11, "ISO-8859-1");
                    if (app.equals("NETSCAPE2.0")) {
                        while (readBlock() > 0) {
                            if (block[0] == 1) loopCount = (block[1] & 0xff) | ((block[2] & 0xff) << 8);
                        }
                    } else {
                        skipBlocks();
                    }
                } else {
                    skipBlocks();
                }
            } else {
                // 0x3B trailer, or anything unknown ends the stream
                return;
            }
        }
    }

    private void readImage() throws IOException {
        int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
        int packed = readByte();
        boolean interlace = (packed & 0x40) != 0;
        int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
        if (table == null) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        byte[] pixels = decodePixels(iw * ih);
        // what the previous frame asked to leave behind
        if (lastDispose == 2) {
            for (int y = lastY; y < lastY + lastH && y < height; y++)
                for (int x = lastX; x < lastX + lastW && x < width; x++) image[y * width + x] = 0;
        } else if (lastDispose == 3 && lastImage != null) {
            System.arraycopy(lastImage, 0, image, 0, image.length);
        }
        lastImage = dispose == 3 ? image.clone() : null;
        int pass = 0, inc = interlace ? 8 : 1, line = 0;
        for (int i = 0; i < ih; i++) {
            int row = i;
            if (interlace) {
                // a short image may have no rows in a pass: go on to the next one
                while (line >= ih) {
                    pass++;
                    line = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                    inc = pass == 1 ? 8 : pass == 2 ? 4 : 2;
                }
                row = line;
                line += inc;
            }
            int y = iy + row;
            if (y >= height) continue;
            for (int x = 0; x < iw && ix + x < width; x++) {
                int index = pixels[i * iw + x] & 0xff;
                if (index != transIndex) image[y * width + ix + x] = table[index];
            }
        }
        frames.add(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888));
        delays.add(delay);
        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        dispose = 0;
        delay = 0;
        transIndex = -1;
    }

    /** LZW decoding of one image's data sub-blocks into color indexes. */
    private byte[] decodePixels(int count) throws IOException {
        byte[] out = new byte[count];
        int minSize = readByte();
        int clear = 1 << minSize, end = clear + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int available = clear + 2, codeSize = minSize + 1, codeMask = (1 << codeSize) - 1;
        int old = -1, first = 0, bits = 0, datum = 0, top = 0, pos = 0;
        for (int c = 0; c < clear; c++) suffix[c] = (byte) c;
        int n = readBlock(), bi = 0;
        while (pos < count) {
            if (top == 0) {
                while (bits < codeSize) {
                    if (bi == n) {
                        n = readBlock();
                        bi = 0;
                        if (n == 0) return out;
                    }
                    datum |= (block[bi++] & 0xff) << bits;
                    bits += 8;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                if (code == end) break;
                if (code == clear) {
                    codeSize = minSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    old = -1;
                    continue;
                }
                if (old == -1) {
                    stack[top++] = suffix[code];
                    old = code;
                    first = code;
                    continue;
                }
                int currentCode = code;
                if (code >= available) {
                    stack[top++] = (byte) first;
                    code = old;
                }
                while (code >= clear) {
                    stack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                stack[top++] = (byte) first;
                if (available < 4096) {
                    prefix[available] = (short) old;
                    suffix[available] = (byte) first;
                    available++;
                    if ((available & codeMask) == 0 && available < 4096) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                old = currentCode;
            }
            out[pos++] = stack[--top];
        }
        // the rest of this image's data
        while (n > 0) n = readBlock();
        return out;
    }
}
