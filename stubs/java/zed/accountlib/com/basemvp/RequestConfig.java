// Stand-in for the account library (zed.accountlib.com): holds the common request parameters the app sets.
package zed.accountlib.com.basemvp;

import java.util.HashMap;
import java.util.Map;

/**
 * Common request parameters (system info, client id, client type, client ip ...). It only holds
 * them: later values replace earlier ones under the same name. Values are kept as strings; null
 * names are skipped and null values stored as "".
 */
public class RequestConfig {

    private static final RequestConfig INSTANCE = new RequestConfig();

    private final Map<String, String> params = new HashMap<String, String>();
    private String clientType;
    private String clientId;

    private RequestConfig() {
    }

    public static RequestConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void putParams(Map<?, ?> newParams) {
        if (newParams == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : newParams.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            Object value = entry.getValue();
            params.put(String.valueOf(entry.getKey()), value == null ? "" : String.valueOf(value));
        }
    }

    public synchronized void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public synchronized void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
