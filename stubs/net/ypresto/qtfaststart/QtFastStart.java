// Stand-in for qtfaststart-java's QtFastStart (net.ypresto.qtfaststart): moves an MP4's moov atom in front of its mdat so playback can start while downloading.
package net.ypresto.qtfaststart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class QtFastStart {
    private QtFastStart() {
    }

    /**
     * Writes out a copy of in with moov placed just before the first mdat, chunk offsets moved
     * by moov's size. Returns false (and writes nothing) when moov already comes first.
     */
    public static boolean fastStart(File in, File out) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(in, "r")) {
            long length = file.length();
            long mdatStart = -1, moovStart = -1, moovSize = 0;
            long pos = 0;
            while (pos + 8 <= length) {
                file.seek(pos);
                long size = file.readInt() & 0xFFFFFFFFL;
                int type = file.readInt();
                if (size == 1) size = file.readLong();
                else if (size == 0) size = length - pos;
                // Errors come out as a plain IOException here; the library throws its own
                // malformed-file or unsupported-file exceptions.
                if (size < 8 || pos + size > length) throw new IOException("malformed atom at " + pos);
                if (type == fourcc("mdat") && mdatStart < 0) mdatStart = pos;
                if (type == fourcc("moov")) {
                    moovStart = pos;
                    moovSize = size;
                }
                pos += size;
            }
            if (moovStart < 0 || mdatStart < 0) throw new IOException("no moov or mdat atom");
            // The library, like qt-faststart, needs moov to be the last top-level atom. This stub
            // also accepts atoms after moov and copies them to the end.
            if (moovStart < mdatStart) return false;
            if (moovSize > Integer.MAX_VALUE) throw new IOException("moov too large");
            ByteBuffer moov = ByteBuffer.allocate((int) moovSize);
            file.seek(moovStart);
            file.readFully(moov.array());
            patchOffsets(moov, 8, (int) moovSize, moovSize);
            try (FileOutputStream output = new FileOutputStream(out)) {
                copy(file, 0, mdatStart, output);
                output.write(moov.array());
                copy(file, mdatStart, moovStart - mdatStart, output);
                copy(file, moovStart + moovSize, length - moovStart - moovSize, output);
            }
            return true;
        }
    }

    private static int fourcc(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    /** Walks the atoms in [start, end) of buf, descending into containers, adding shift to stco/co64 entries. */
    private static void patchOffsets(ByteBuffer buf, int start, int end, long shift) throws IOException {
        int pos = start;
        while (pos + 8 <= end) {
            long size = buf.getInt(pos) & 0xFFFFFFFFL;
            int type = buf.getInt(pos + 4);
            if (size < 8 || pos + size > end) throw new IOException("malformed atom in moov");
            if (type == fourcc("cmov")) throw new IOException("compressed moov is not supported");
            // Offset tables are found here only by going down through trak, mdia, minf and stbl.
            // The library scans every byte of moov for the stco and co64 types.
            if (type == fourcc("trak") || type == fourcc("mdia") || type == fourcc("minf") || type == fourcc("stbl")) {
                patchOffsets(buf, pos + 8, (int) (pos + size), shift);
            } else if (type == fourcc("stco") || type == fourcc("co64")) {
                boolean wide = type == fourcc("co64");
                int count = buf.getInt(pos + 12);
                for (int i = 0, p = pos + 16; i < count; i++, p += wide ? 8 : 4) {
                    if (wide) {
                        buf.putLong(p, buf.getLong(p) + shift);
                    } else {
                        long value = (buf.getInt(p) & 0xFFFFFFFFL) + shift;
                        if (value > 0xFFFFFFFFL) throw new IOException("chunk offset overflows stco");
                        buf.putInt(p, (int) value);
                    }
                }
            }
            pos += (int) size;
        }
    }

    private static void copy(RandomAccessFile file, long from, long count, FileOutputStream out) throws IOException {
        byte[] buf = new byte[64 * 1024];
        file.seek(from);
        while (count > 0) {
            int n = file.read(buf, 0, (int) Math.min(buf.length, count));
            if (n < 0) throw new IOException("unexpected end of file");
            out.write(buf, 0, n);
            count -= n;
        }
    }
}
