/*
 * Copies a jar entry by entry, passing each class file through a constant-pool rewrite and copying
 * every other entry byte for byte. The rewrite replaces support-library class paths with their
 * androidx or Material paths. main drives the zip loop, rewrite walks the constant pool and hands
 * each UTF-8 constant to map, and map applies MAP's pairs in order. Only constant-pool strings
 * change; the rest of each class file is copied unchanged after the pool.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.*;

/**
 * The served refresh layout and its header and footer are built against the old support library (android.support.*);
 * this app uses androidx. Rewrites the class names in each class file's constant pool to their
 * androidx homes, as Android's jetifier would: java build/Jetify.java in.jar out.jar
 */
public class Jetify {
    /**
     * Pairs are applied in order by substring replacement, so a more specific entry must come
     * before a shorter prefix it shares. With the ViewPager pair first,
     * android/support/v4/view/ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener instead of landing under
     * androidx/core/view/.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // A fresh entry carrying only the name lets the output stream compute sizes and
                // checksum itself, since a rewritten class can differ in length from the source
                // entry.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(e.getName().endsWith(".class") ? rewrite(data) : data);
            }
        }
    }

    static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count-1, and the tag numbers follow the JVM class-file
        // format.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Utf8 constants use the same two-byte-length modified UTF-8 as readUTF/writeUTF.
                // Descriptors such as Landroid/support/v4/app/Fragment; are also Utf8 entries, so
                // the substring match rewrites them too.
                case 1: out.writeUTF(map(in.readUTF())); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double constants take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("constant tag " + tag);
            }
        }
        // Everything after the pool refers to constants by index, not by byte offset, so changed
        // string lengths need no other fixups.
        in.transferTo(out);
        return buf.toByteArray();
    }

    static String map(String s) {
        // Strings without the old prefix skip the loop; strings with it but no matching pair come
        // back unchanged.
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }
}
