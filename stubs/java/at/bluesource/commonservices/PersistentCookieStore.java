// Stand-in for at.bluesource.commonservices.PersistentCookieStore (the library is not served),
// written from this app's callers: a java.net.CookieStore whose cookies survive restarts. Matching
// is done by the JDK's in-memory store; every cookie is also kept in SharedPreferences (name,
// value, domain, path, absolute expiry, secure, httpOnly, version and the URI it came from) and
// loaded back on construction, expired ones dropped.
package at.bluesource.commonservices;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "commonservices_cookies";

    private final CookieStore mStore = new CookieManager().getCookieStore();
    private final SharedPreferences mPrefs;
    /** Key (name, domain, path) -> URI the cookie was stored for, to know what is persisted. */
    private final Map<String, URI> mPersisted = new HashMap<>();

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    private static String key(HttpCookie cookie) {
        String domain = cookie.getDomain() == null ? "" : cookie.getDomain().toLowerCase();
        return cookie.getName() + "|" + domain + "|" + (cookie.getPath() == null ? "" : cookie.getPath());
    }

    private void load() {
        SharedPreferences.Editor editor = mPrefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                long expiry = json.getLong("expiry");
                if (expiry >= 0 && expiry <= now) {
                    editor.remove(entry.getKey());
                    continue;
                }
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
                if (json.has("domain")) cookie.setDomain(json.getString("domain"));
                if (json.has("path")) cookie.setPath(json.getString("path"));
                cookie.setSecure(json.getBoolean("secure"));
                cookie.setHttpOnly(json.getBoolean("httpOnly"));
                cookie.setVersion(json.getInt("version"));
                cookie.setMaxAge(expiry < 0 ? -1 : (expiry - now) / 1000);
                URI uri = json.has("uri") ? new URI(json.getString("uri")) : null;
                mStore.add(uri, cookie);
                mPersisted.put(entry.getKey(), uri);
            } catch (JSONException | java.net.URISyntaxException | IllegalArgumentException e) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    private void persist(URI uri, HttpCookie cookie) {
        String key = key(cookie);
        if (cookie.getMaxAge() == 0 || cookie.hasExpired()) {
            mPersisted.remove(key);
            mPrefs.edit().remove(key).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.getName());
            json.put("value", cookie.getValue());
            if (cookie.getDomain() != null) json.put("domain", cookie.getDomain());
            if (cookie.getPath() != null) json.put("path", cookie.getPath());
            json.put("secure", cookie.getSecure());
            json.put("httpOnly", cookie.isHttpOnly());
            json.put("version", cookie.getVersion());
            long maxAge = cookie.getMaxAge();
            json.put("expiry", maxAge < 0 ? -1 : System.currentTimeMillis() + maxAge * 1000);
            if (uri != null) json.put("uri", uri.toString());
            mPersisted.put(key, uri);
            mPrefs.edit().putString(key, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        mStore.add(uri, cookie);
        persist(uri, cookie);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return mStore.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = mStore.getCookies();
        // The in-memory store has dropped expired cookies by now; forget them on disk as well.
        if (cookies.size() < mPersisted.size()) {
            Map<String, URI> live = new HashMap<>();
            for (HttpCookie cookie : cookies) {
                String key = key(cookie);
                if (mPersisted.containsKey(key)) live.put(key, mPersisted.get(key));
            }
            SharedPreferences.Editor editor = mPrefs.edit();
            for (String key : mPersisted.keySet()) {
                if (!live.containsKey(key)) editor.remove(key);
            }
            editor.apply();
            mPersisted.clear();
            mPersisted.putAll(live);
        }
        return cookies;
    }

    @Override
    public synchronized List<URI> getURIs() {
        return mStore.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = mStore.remove(uri, cookie);
        String key = key(cookie);
        if (mPersisted.remove(key) != null) {
            mPrefs.edit().remove(key).apply();
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = mStore.removeAll();
        mPersisted.clear();
        mPrefs.edit().clear().apply();
        return removed;
    }
}
