/*
 * Keeps process-wide network state in static fields: certificate bytes gathered from streams, and
 * a map of page keys to alive flags. addCertificate reads a whole stream into one array and
 * appends it to CERTIFICATES_DATA. The INSTANCE singleton's methods update and expose the same
 * static page map.
 */
package com.briririo.smarthome.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class NetConfig {

    public final static NetConfig INSTANCE = new NetConfig();

    public final static ConcurrentHashMap<String, Boolean> actLiveMap = new ConcurrentHashMap<>();

    public final static List<byte[]> CERTIFICATES_DATA = new ArrayList<byte[]>();

    /**
     * Synchronized on the class, because CERTIFICATES_DATA is a plain ArrayList. The stream is
     * read in chunks sized by available() until that returns 0, and an empty stream adds a
     * zero-length array.
     */
    public final static synchronized void addCertificate(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            List<byte[]> listBuff = new ArrayList<byte[]>();
            int total = 0;
            while (true){
                int available = inputStream.available();
                if (available > 0) {
                    byte[] bufferData = new byte[available];
                    inputStream.read(bufferData);
                    listBuff.add(bufferData);
                    total += available;
                }else {
                    break;
                }
            }

            // Joins the chunks in order; chunks of 1024 and 300 bytes become one 1324-byte array.
            byte[] buffer = new byte[total];
            int pos = 0;
            for(byte[] bytes : listBuff){
                int len = bytes.length;
                System.arraycopy(bytes, 0, buffer, pos,len);
                pos += len;
            }
            CERTIFICATES_DATA.add(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private List<byte[]> getCertificatesData(){
        return CERTIFICATES_DATA;
    }

    public final void markPageAlive(String key){
        // ConcurrentHashMap rejects null keys, so null is ignored instead of throwing.
        if (key != null) {
            actLiveMap.put(key, true);
        }
    }

    public final void markPageDestroy(String key){
        if (key != null) {
            // The key is kept and set to false rather than removed, so the map lists every page
            // ever marked.
            actLiveMap.put(key, false);
        }
    }

    public final ConcurrentHashMap<String, Boolean> getActLiveMap() {
        return actLiveMap;
    }
}
