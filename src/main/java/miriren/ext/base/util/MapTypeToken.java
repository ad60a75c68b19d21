/*
 * Gson TypeToken that captures Map<String, Object> as a runtime generic Type.
 */
package miriren.ext.base.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {
    }
}
