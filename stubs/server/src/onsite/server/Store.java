package onsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The replacement back end's in-memory data: named collections of JSON objects, loaded from every
 * seed/*.json resource (one file per area, read in name order). A seed file is one JSON object whose
 * members are collections (arrays of objects); a member "_keys" ({"collection": "idField"}) names the
 * id field of a collection: insert() numbers new objects by it, and a later seed file's object with an
 * id already loaded adds its fields to that object instead of adding a second one.
 * Every method locks the store, and the server runs each handler while holding the same lock.
 */
public class Store {

    /** A test on one stored object. */
    public interface Match {
        boolean test(JSONObject o);
    }

    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<String, List<JSONObject>>();
    private final Map<String, String> keys = new LinkedHashMap<String, String>();
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    /** A store holding the seed files found on the class path (or under stubs/server/resources/seed). */
    public static Store seeded() {
        Store store = new Store();
        for (Map.Entry<String, String> seed : readSeeds().entrySet()) {
            store.load(seed.getValue());
        }
        return store;
    }

    /** Adds the collections of one seed text (see the class comment). */
    public synchronized void load(String json) {
        JSONObject root = JSON.parseObject(json, Feature.OrderedField);
        JSONObject k = root.getJSONObject("_keys");
        if (k != null) {
            for (String c : k.keySet()) {
                keys.put(c, k.getString(c));
            }
        }
        for (String c : root.keySet()) {
            if (c.startsWith("_")) {
                continue;
            }
            JSONArray items = root.getJSONArray(c);
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                String key = keys.get(c);
                JSONObject old = key != null && item.containsKey(key) ? find(c, key, item.get(key)) : null;
                if (old != null) {
                    old.putAll(item);
                } else {
                    list(c).add(item);
                }
            }
        }
    }

    /** The live list of a collection (created empty when absent). Hold the store's lock while using it. */
    public synchronized List<JSONObject> list(String collection) {
        List<JSONObject> l = collections.get(collection);
        if (l == null) {
            l = new ArrayList<JSONObject>();
            collections.put(collection, l);
        }
        return l;
    }

    /** A copy of the list of a collection, in stored order. */
    public synchronized List<JSONObject> all(String collection) {
        return new ArrayList<JSONObject>(list(collection));
    }

    /** True when the stored value of field equals value, both compared as text (so 7 equals "7"). */
    public static boolean same(Object stored, Object value) {
        return stored != null && value != null && String.valueOf(stored).equals(String.valueOf(value));
    }

    /** The first object whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String collection, String field, Object value) {
        for (JSONObject o : list(collection)) {
            if (same(o.get(field), value)) {
                return o;
            }
        }
        return null;
    }

    /** The objects of a collection that pass the match, in stored order. */
    public synchronized List<JSONObject> filter(String collection, Match match) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list(collection)) {
            if (match == null || match.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The objects whose fields equal the given values (pairs: field, value, ...; a null value matches anything). */
    public synchronized List<JSONObject> where(String collection, final Object... fieldValues) {
        return filter(collection, new Match() {
            @Override
            public boolean test(JSONObject o) {
                for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                    Object v = fieldValues[i + 1];
                    if (v != null && !same(o.get(String.valueOf(fieldValues[i])), v)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** True when the stored field is an array holding value, or a comma-joined text holding it. */
    public static boolean holds(Object stored, Object value) {
        if (stored instanceof List) {
            for (Object o : (List<?>) stored) {
                if (same(o, value)) {
                    return true;
                }
            }
            return false;
        }
        if (stored == null || value == null) {
            return false;
        }
        for (String part : String.valueOf(stored).split(",")) {
            if (part.trim().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    /** One page (pageNo from 1) of a list; pageSize <= 0 means all. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<T>(all);
        }
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The next free number for the collection's id field (1 more than the highest stored). */
    public synchronized long nextId(String collection, String field) {
        long max = 0;
        for (JSONObject o : list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(o.get(field))));
            } catch (NumberFormatException e) {
                // not a number: not counted
            }
        }
        return max + 1;
    }

    /** The first free number prefix + today (yyyyMMdd) + a counter of that many digits for the collection's field. */
    public synchronized String dailyNo(String collection, String field, String prefix, int digits) {
        String day = prefix + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = 1;
        while (find(collection, field, day + String.format("%0" + digits + "d", n)) != null) {
            n++;
        }
        return day + String.format("%0" + digits + "d", n);
    }

    /** The time now as stored objects carry it (yyyy-MM-dd HH:mm:ss). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A {value, labelField: label} object: the form of the app's statuses and types ({value, desc} or {value, name}). */
    public static JSONObject labelled(int value, String labelField, String label) {
        JSONObject o = new JSONObject(true);
        o.put("value", value);
        o.put(labelField, label);
        return o;
    }

    /** Adds an object; when the collection has an id field (seed "_keys") and the object lacks it, numbers it. */
    public synchronized JSONObject insert(String collection, JSONObject o) {
        String key = keys.get(collection);
        if (key != null && o.get(key) == null) {
            o.put(key, nextId(collection, key));
        }
        list(collection).add(o);
        return o;
    }

    /** Sets the given fields on the first object whose field equals value; returns it, or null when none. */
    public synchronized JSONObject update(String collection, String field, Object value, Map<String, ?> changes) {
        JSONObject o = find(collection, field, value);
        if (o != null) {
            o.putAll(changes);
        }
        return o;
    }

    /** Removes the objects whose field equals value; returns how many. */
    public synchronized int remove(String collection, String field, Object value) {
        int n = 0;
        List<JSONObject> l = list(collection);
        for (int i = l.size() - 1; i >= 0; i--) {
            if (same(l.get(i).get(field), value)) {
                l.remove(i);
                n++;
            }
        }
        return n;
    }

    /** The id field named for a collection in a seed file's "_keys", or null. */
    public synchronized String key(String collection) {
        return keys.get(collection);
    }

    /** Stores an uploaded file's bytes under a key. */
    public synchronized void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** The names of the collections, in load order. */
    public synchronized List<String> names() {
        return Collections.unmodifiableList(new ArrayList<String>(collections.keySet()));
    }

    private static Map<String, String> readSeeds() {
        Map<String, String> seeds = new TreeMap<String, String>();
        try {
            Enumeration<URL> urls = Store.class.getClassLoader().getResources("seed");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    readDir(new File(URLDecoder.decode(url.getPath(), "UTF-8")), seeds);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        String n = entry.getName();
                        if (n.startsWith("seed/") && n.endsWith(".json") && !seeds.containsKey(n.substring(5))) {
                            seeds.put(n.substring(5), read(jar.getInputStream(entry)));
                        }
                    }
                }
            }
            if (seeds.isEmpty()) {
                readDir(new File("stubs/server/resources/seed"), seeds);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed files", e);
        }
        return seeds;
    }

    private static void readDir(File dir, Map<String, String> seeds) throws IOException {
        File[] fs = dir.listFiles();
        if (fs == null) {
            return;
        }
        for (File f : fs) {
            if (f.getName().endsWith(".json") && !seeds.containsKey(f.getName())) {
                seeds.put(f.getName(), read(new java.io.FileInputStream(f)));
            }
        }
    }

    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
