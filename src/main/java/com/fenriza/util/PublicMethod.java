/*
 * Helpers for received data. decompress2 inflates zlib data completely into a byte array.
 * getCurrentLotnoBatchCode reads the saved current-issue JSON for a lottery code from
 * SharedPreferences.
 */
package com.fenriza.util;

import android.content.Context;

import app.miao.App;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicMethod {
    /**
     * 解压服务端用zlib(Deflater)压缩的数据
     */
    public static byte[] decompress2(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Starts at twice the input size; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[1024];
        while (!inflater.finished()) {
            int count = inflater.inflate(buf);
            // Without this check, a truncated stream would make inflate return 0 forever. Empty
            // input, for example, needs more input on the first call and throws at once.
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated data");
            }
            out.write(buf, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }

    /**
     * 彩种（如F47104）当前期的信息（期号、endSecond等），取自本地保存的JSON；没有时为null
     */
    public static JSONObject getCurrentLotnoBatchCode(String lotno) {
        // Read from the "batchcode" preferences with the lottery code as key; a missing key and
        // unparseable text both give null.
        String saved = App.getContext().getSharedPreferences("batchcode", Context.MODE_PRIVATE).getString(lotno, null);
        if (saved == null) {
            return null;
        }
        try {
            return new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }
}
