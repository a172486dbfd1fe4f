// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a JSON array of danmaku from a string or a stream.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JSONSource implements IDataSource<JSONArray> {
    private final JSONArray array;

    public JSONSource(String json) throws JSONException {
        array = new JSONArray(json);
    }

    public JSONSource(InputStream in) throws JSONException {
        this(read(in));
    }

    private static String read(InputStream in) throws JSONException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JSONException("Cannot read danmaku source: " + e.getMessage());
        }
    }

    @Override
    public JSONArray data() {
        return array;
    }
}
