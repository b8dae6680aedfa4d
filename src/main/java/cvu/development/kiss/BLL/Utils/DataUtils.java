/*
 * Reads bundled text streams into strings through one shared instance, created on the first
 * getInstance call. The synchronized getter makes sure that concurrent first calls still end up
 * with a single object.
 */
package cvu.development.kiss.BLL.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for reading the app's bundled data.
 */
public class DataUtils {

    private static DataUtils instance;

    public static synchronized DataUtils getInstance() {
        if (instance == null) {
            instance = new DataUtils();
        }
        return instance;
    }

    /**
     * Reads the whole stream as UTF-8 text, line breaks kept, and closes it.
     */
    public String getRawTextFromStream(InputStream inputStream) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            // Only the count each read returned is appended, so a final short read of, say, 100
            // chars adds 100 and not the whole 4096-char buffer.
            for (int read; (read = reader.read(buffer)) != -1; ) {
                text.append(buffer, 0, read);
            }
            reader.close();
        } catch (IOException ex) {
            // After a read failure the text gathered so far is returned instead of an exception.
            ex.printStackTrace();
        }
        return text.toString();
    }
}
