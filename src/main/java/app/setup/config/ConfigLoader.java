package app.setup.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the game's config asset, config.json, and parses it as a JSON object; a malformed file
 * throws the JSONException that the activity catches.
 */
public class ConfigLoader {
    public static final String CONFIG_ASSET = "config.json";

    public static JSONObject load(Context context) throws JSONException {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
