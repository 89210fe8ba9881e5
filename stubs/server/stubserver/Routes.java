// Part of the stand-in for the app's backend (which cannot be had): the route table.
// Hosts of outside services go to their own handler; API routes are keyed on (lower-case m,
// lower-case a); other paths on their longest prefix.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Routes {

    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /** One file of handlers for one module of the app's backend. */
    public interface Module {
        void register(Routes routes);
    }

    private final Map<String, Handler> api = new HashMap<String, Handler>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<String, Handler>();
    private final Map<String, Handler> hosts = new HashMap<String, Handler>();

    /** Registers m=module&a=action (case does not matter). */
    public void api(String module, String action, Handler h) {
        api.put(key(module, action), h);
    }

    /** Registers every path starting with prefix (after repeated slashes are collapsed). */
    public void path(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    /** Registers every request to a host name (an outside service this server plays). */
    public void host(String name, Handler h) {
        hosts.put(name.toLowerCase(), h);
    }

    static String key(String m, String a) {
        return m.toLowerCase() + "/" + a.toLowerCase();
    }

    Handler find(Req r) {
        Handler byHost = hosts.get(r.host.replaceFirst(":\\d+$", "").toLowerCase());
        if (byHost != null) return byHost;
        if (r.has("m") && r.has("a")) {
            return api.get(key(r.str("m"), r.str("a")));
        }
        String best = null;
        for (String p : prefixes.keySet()) {
            if (r.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : prefixes.get(best);
    }
}
