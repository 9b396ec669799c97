/*
 * Static helpers used across the game: integer sine and cosine read from a 91-entry quarter table,
 * rectangle tests for collisions, bounded random ints, image loading, a fixed points table,
 * packing ints into bytes, and one-record RMS load and save. The static block fills SINE_TABLE
 * when the class loads, but COSINE_TABLE stays null until initTables runs, so initTables must be
 * called before sin. Every other helper is independent and keeps no state apart from the shared
 * Random.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public final class GameUtil {
    private static Random rnd = new Random();
    private static short[] SINE_TABLE;
    /**
     * Null until initTables copies SINE_TABLE into it in reverse order.
     */
    private static short[] COSINE_TABLE;

    static {
        // Only indices 0 to 90 exist; sin and cos fold every other angle onto one of these
        // indices.
        short[] sine_table = new short[91];
        sine_table[0] = 0x0;
        sine_table[1] = 0x12;
        sine_table[2] = 0x24;
        sine_table[3] = 0x36;
        sine_table[4] = 0x47;
        sine_table[5] = 0x59;
        sine_table[6] = 0x6b;
        sine_table[7] = 0x7d;
        sine_table[8] = 0x8f;
        sine_table[9] = 0xa0;
        sine_table[10] = 0xb2;
        sine_table[11] = 0xc3;
        sine_table[12] = 0xd5;
        sine_table[13] = 0xe6;
        sine_table[14] = 0xf8;
        sine_table[15] = 0x109;
        sine_table[16] = 0x11a;
        sine_table[17] = 0x12b;
        sine_table[18] = 0x13c;
        sine_table[19]= 0x14d;
        sine_table[20]= 0x15e;
        sine_table[21]= 0x16f;
        sine_table[22]= 0x180;
        sine_table[23]= 0x190;
        sine_table[24]= 0x1a0;
        sine_table[25] = 0x1b1;
        sine_table[26] = 0x1c1;
        sine_table[27] = 0x1d1;
        sine_table[28] = 0x1e1;
        sine_table[29] = 0x1f0;
        sine_table[30] = 0x200;
        sine_table[31] = 0x20f;
        sine_table[32] = 0x21f;
        sine_table[33] = 0x22e;
        sine_table[34] = 0x23d;
        sine_table[35] = 0x24b;
        sine_table[36] = 0x25a;
        sine_table[37] = 0x268;
        sine_table[38] = 0x276;
        sine_table[39]= 0x284;
        sine_table[40] = 0x292;
        sine_table[41] = 0x2a0;
        sine_table[42] = 0x2ad;
        sine_table[43] = 0x2ba;
        sine_table[44] = 0x2c7;
        sine_table[45] = 0x2d4;
        sine_table[46] = 0x2e1;
        sine_table[47] = 0x2ed;
        sine_table[48] = 0x2f9;
        sine_table[49] = 0x305;
        sine_table[50] = 0x310;
        sine_table[51] = 0x31c;
        sine_table[52] = 0x327;
        sine_table[53] = 0x332;
        sine_table[54] = 0x33c;
        sine_table[55] = 0x347;
        sine_table[56] = 0x351;
        sine_table[57] = 0x35b;
        sine_table[58] = 0x364;
        sine_table[59] = 0x36e;
        sine_table[60] = 0x377;
        sine_table[61] = 0x380;
        sine_table[62] = 0x388;
        sine_table[63] = 0x390;
        sine_table[64] = 0x398;
        sine_table[65] = 0x3a0;
        sine_table[66] = 0x3a7;
        sine_table[67] = 0x3af;
        sine_table[68] = 0x3b5;
        sine_table[69] = 0x3bc;
        sine_table[70] = 0x3c2;
        sine_table[71] = 0x3c8;
        sine_table[72] = 0x3ce;
        sine_table[73] = 0x3d3;
        sine_table[74] = 0x3d8;
        sine_table[75] = 0x3dd;
        sine_table[76] = 0x3e2;
        sine_table[77] = 0x3e6;
        sine_table[78] = 0x3ea;
        sine_table[79] = 0x3ed;
        sine_table[80] = 0x3f0;
        sine_table[81] = 0x3f3;
        sine_table[82] = 0x3f6;
        sine_table[83] = 0x3f8;
        sine_table[84] = 0x3fa;
        sine_table[85] = 0x3fc;
        sine_table[86] = 0x3fe;
        sine_table[87] = 0x3ff;
        sine_table[88] = 0x3ff;
        sine_table[89] = 0x400;
        sine_table[90] = 0x400;
        SINE_TABLE = sine_table;
    }

    public static void initTables() {
        COSINE_TABLE = new short[91];
        
        // COSINE_TABLE[i] takes SINE_TABLE[90 - i], so COSINE_TABLE[0] equals SINE_TABLE[90] and
        // COSINE_TABLE[90] equals SINE_TABLE[0].
        for (int i = 0; i  <= 90; i++) {
            COSINE_TABLE[i] = SINE_TABLE[90 - i];
        }
    }

    /**
     * Wraps only once, so the result is in 0..359 only for inputs from -360 to 719; for example,
     * 400 becomes 40 and -30 becomes 330.
     */
    private static int normalizeAngle(int a) {
        if (a >= 360) a -= 360;
        if (a < 0) a = 360 + a;

        return a;
    }

    public static Image loadImage(String n) {

        Image img = null;

        try {
            img = Image.createImage(n);
        } catch (Exception e) {}

        if (img == null) {
            System.out.println("Load image '" + n + "' :ERORR ");
        }

        return img;
    }

    /**
     * Returns a value from min up to max - 1, so randomInt(3, 7) gives 3, 4, 5 or 6;
     * Random.nextInt throws if max is not greater than min.
     */
    public static int randomInt(int min, int max) {
        return min + rnd.nextInt(max - min);
    }

    /**
     * destroyApp runs with unconditional true, and a MIDletStateChangeException is only printed,
     * not passed on.
     */
    public static void exitApp() {
        try
        { TMidlet.instance.destroyApp(true); }
        catch (MIDletStateChangeException e)
        { e.printStackTrace(); }
    }

    // The second parameter is ignored; results are scaled by 6.
    public static int sin(int a, int max) {
        // Each quadrant is mirrored onto an index from 0 to 90. A table entry is scaled by 6 and
        // then shifted right by 10: for a = 0 the code reads COSINE_TABLE[0], which is
        // SINE_TABLE[90] = 0x400, and (1024 * 6) >> 10 gives 6.
        a = normalizeAngle(a);
        int nA = normalizeAngle(a);
        int sin = 0;

        if (nA >= 0 && nA < 90) sin = COSINE_TABLE[nA];
        else if (nA >= 90 && nA < 180) sin = - COSINE_TABLE[180 - nA];
        else if (nA >= 180 && nA <270) sin =  - COSINE_TABLE[nA - 180];
        else  sin =  COSINE_TABLE[360 - nA];

        return (sin * 6)>> 10;
    }

    /**
     * Reads SINE_TABLE directly and negates the scaled value. For a = 90 the second branch reads
     * SINE_TABLE[90], which gives 6 and then -6. For a = 0 it reads SINE_TABLE[0] and gives 0. The
     * arithmetic shift rounds negative products toward minus infinity.
     */
    public static int cos(int a, int max) {
        a = normalizeAngle(a);

        int nA = normalizeAngle(a);
        int cos = 0;

        if (nA >= 0 && nA < 90) cos = SINE_TABLE[nA];
        else if (nA >= 90 && nA < 180) cos =  SINE_TABLE[180 - nA];
        else if (nA >= 180 && nA < 270) cos =  -SINE_TABLE[nA - 180];
        else  cos =  -SINE_TABLE[360 - nA];

        return -((cos * 6)>> 10);
    }

    /**
     * Only a fifth of the first box's width and height counts on its far side, while the second
     * box counts in full; edges that just touch still match. With bx = 0 and bW = 20, the second
     * box must start at x 4 or less and end at x 0 or more.
     */
    public static boolean cornerTouches(int bx, int by, int bW, int bH, int b2x, int b2y,
                                     int b2W, int b2H) {

        // Sees if the proposed position intersects with the other object.

        if ((bx + bW / 5 >= b2x) && (b2x + b2W >= bx
                && (by + (bH / 5) >= b2y) && (b2y + b2H >= by))) {

            return true;
        }
        return false;
    }

    /**
     * True when the first box's top-left corner, plus a fifth of its width and height, fits within
     * the second box, edges included. With b2x = 0 and b2W = 16, bx = 10 and bW = 20 pass because
     * 10 + 4 is at most 16.
     */
    public static boolean cornerInside(int bx, int by, int bW, int bH, int b2x, int b2y,
                                     int b2W, int b2H) {

        // Sees if the proposed position intersects with the other object.

        if ((bx >= b2x) && (b2x + b2W >= bx + (bW / 5)
                && (by >= b2y) && (b2y + b2H >= by + (bH / 5)))) {

            return true;
        }
        return false;
    }

    /**
     * Horizontally as in cornerInside; vertically the full heights must overlap, and touching edges
     * do not count.
     */
    public static boolean intersectsEdge(int bx, int by, int bW, int bH, int b2x, int b2y,
                                     int b2W, int b2H) {

        // Sees if the proposed position intersects with the other object.

        if ((bx >= b2x) && (b2x + b2W >= bx + (bW / 5)
                && (by + bH > b2y) && (b2y + b2H > by  ))) {

            return true;
        }
        return false;
    }

    /**
     * Requires the whole first box to lie within the second, with shared edges allowed.
     */
    public static boolean isInside(int bx, int by, int bW, int bH, int b2x, int b2y,
                                   int b2W, int b2H) {

        if (bx >= b2x &&  (bx + bW) <= (b2x + b2W) && by >= b2y && (by + bH) <= (b2y + b2H)) {
            return true;
        }
        return false;
    }


    /**
     * Indices 1 to 12 map to fixed point values, and any other index gives 0.
     */
    public static int getValueFor(int index) {
        int points;

        switch(index) {
            case 1:
                points = 4;
                break;
            case 2:
                points = 4;
                break;
            case 3:
                points = 3;
                break;
            case 4:
                points = 6;
                break;
            case 5:
                points = 9;
                break;
            case 6:
                points = 18;
                break;
            case 7:
                points = 4;
                break;
            case 8:
                points = 8;
                break;
            case 9:
                points = 13;
                break;
            case 10:
                points = 10;
                break;
            case 11:
                points = 29;
                break;
            case 12:
                points = 34;
                break;
            default:
                points = 0;
                break;
        }

        return points;
    }

    /**
     * Returns at once; SmsSender gets the receiver before the key, which is the reverse of this
     * method's parameter order.
     */
    public static void runAsync(String key, String receiver, Updatable from, Updatable to) {
        new Thread(new SmsSender(receiver, key, from, to)).start();
    }

    /**
     * writeInt stores each int as four big-endian bytes, so three ints give 12 bytes. Any
     * exception, including one from a null array, makes the method return null.
     */
    public static byte[] intsToBytes (int[] s) {
        try {
        ByteArrayOutputStream ob = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(ob);
        for (int i = 0; i < s.length; i++) dos.writeInt(s[i]);
            byte[] bytes = ob.toByteArray();
            dos.close();
            return bytes;
        } catch (Exception e) { return null; }
    }


    /**
     * The store is opened with create set to false, so a store that does not exist throws, as does
     * a missing record 1. Both cases print a message and return null, and the store is closed if
     * it was opened.
     */
    public static final byte[] loadRecord(String rec) {
        byte[]data=null;
        RecordStore f = null;
        try {
            f = RecordStore.openRecordStore(rec,false);
            data = f.getRecord(1);
            f.closeRecordStore();
        } catch(Exception ex) {
            System.out.println("rms '"+rec+"' not found!");
            data = null;
            if (f != null) try { f.closeRecordStore(); } catch (Exception e) {}
        }
        return data;
    }

    /**
     * The store is created if needed. The first save adds a record, which in a fresh store gets ID
     * 1, and later saves overwrite record 1. Failures, including null data, are printed and never
     * thrown.
     */
    public static final void saveRecord(byte[]data,String rec) {
        RecordStore f = null;
        try{
            f = RecordStore.openRecordStore(rec,true);
            if(f.getNumRecords() == 0) f.addRecord(data, 0,data.length);
            else f.setRecord(1,data,0,data.length);
            f.closeRecordStore();
        } catch(Exception ex) {
            System.out.println("save rms '"+rec+"' error!");
            if (f != null) try { f.closeRecordStore(); } catch (Exception e) {}
        }
    }
  }
