/*
 * Sends ESC/POS commands and GBK-encoded text to one shared printer stream, and lays out receipt
 * columns for a 32-byte line. setOutputStream must be called first; until then every write is
 * skipped silently, and write errors are only logged. The column methods only build strings,
 * padding them with spaces counted in GBK bytes, where a Chinese character counts as two; the
 * caller prints the result with printText.
 */
package com.valsalix.ypd.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 蓝牙小票打印（ESC/POS 指令，58mm 纸每行32个字节，文字用 GBK 编码）
 */
public class PrintUtils {
    private static final Charset GBK = Charset.forName("GBK");
    /** 一行的字节数（58mm） */
    private static final int LINE_BYTE_SIZE = 32;
    /** 三列时中间一列开始的位置 */
    private static final int MIDDLE_START = 16;

    /** 初始化打印机 ESC @ */
    public static final byte[] RESET = {0x1b, 0x40};
    /** 默认行间距 ESC 2 */
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};
    /** 左对齐 ESC a 0 */
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    /** 居中 ESC a 1 */
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    /** 加粗 ESC E 1 */
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};
    /** 加粗（双重打印）ESC G 1 */
    public static final byte[] BOLD1 = {0x1b, 0x47, 0x01};
    /** 取消加粗 ESC E 0 */
    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};
    /** 正常大小 GS ! 0 */
    public static final byte[] NORMAL = {0x1d, 0x21, 0x00};
    /** 倍高 GS ! 1 */
    public static final byte[] DOUBLE_HEIGHT = {0x1d, 0x21, 0x01};
    /** 倍高倍宽 GS ! 0x11 */
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1d, 0x21, 0x11};

    /**
     * Shared by all callers, so replacing it redirects every later write.
     */
    private static OutputStream outputStream;

    public static void setOutputStream(OutputStream os) {
        outputStream = os;
    }

    /**
     * 发送一条打印指令
     */
    public static void selectCommand(byte[] command) {
        write(command);
    }

    /**
     * 打印文字（GBK）
     */
    public static void printText(String text) {
        write(text.getBytes(GBK));
    }

    /**
     * 两列：左边靠左，右边靠右
     */
    public static String printTwoData(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder(leftText);
        // For example, "Total" and "12.00" are 5 bytes each, giving 22 spaces; if the two texts
        // together are too long, one space is still added and the line runs past 32 bytes.
        int spaces = LINE_BYTE_SIZE - width(leftText) - width(rightText);
        appendSpaces(sb, Math.max(spaces, 1));
        return sb.append(rightText).toString();
    }

    /**
     * 三列：左边靠左，中间从第16个字节开始，右边靠右
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        StringBuilder sb = new StringBuilder(leftText);
        appendSpaces(sb, Math.max(MIDDLE_START - width(leftText), 1));
        sb.append(middleText);
        // Where the middle column really began: byte 16, or one past the left text if that text
        // was longer. For example, left "Item" (4 bytes) gets 12 spaces, middle "x2" ends at 18,
        // and right "9.90" gets 10 spaces.
        int used = Math.max(MIDDLE_START, width(leftText) + 1) + width(middleText);
        appendSpaces(sb, Math.max(LINE_BYTE_SIZE - used - width(rightText), 1));
        return sb.append(rightText).toString();
    }

    /** 文字在打印机上占的字节数（汉字2个，不算换行） */
    private static int width(String text) {
        return text.replace("\n", "").getBytes(GBK).length;
    }

    private static void appendSpaces(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
    }

    private static void write(byte[] bytes) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.write(bytes);
            // Flushing after each write sends every command to the printer at once instead of
            // leaving it buffered.
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
