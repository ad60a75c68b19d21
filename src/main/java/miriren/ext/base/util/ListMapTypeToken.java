/*
 * Gson TypeToken that captures List<Map<String, Object>> so the full generic type is kept at
 * runtime.
 */
package miriren.ext.base.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ListMapTypeToken extends TypeToken<List<Map<String, Object>>> {
    public ListMapTypeToken() {
    }
}
