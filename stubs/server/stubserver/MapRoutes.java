// Part of the stand-in for the app's backend (which cannot be had): plays the two map services the
// app calls - AMap's place-around search (restapi.amap.com/v3/place/around, from
// activity/EditVideoAddLocationActivity) and Tencent's geocoder (apis.map.qq.com/ws/geocoder/v1/,
// from fragment/SameCityFragment) - answering from the place table of seed.json ("places": cities
// with their centre and places), searched by keyword and distance, in those services' JSON shapes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers the two map hosts from the seeded city and place table, which cities() loads once and
 * keeps in the store's ext map under "places". Each host handler checks the path and otherwise
 * returns that service's error shape.
 */
public class MapRoutes implements Routes.Module {

    public static final String AMAP_HOST = "restapi.amap.com";
    public static final String TENCENT_HOST = "apis.map.qq.com";

    public static class Place {
        public String name;
        public String address;
        public String district;
        public String adcode;
        public double lng;
        public double lat;
        public String type = "";
        public String typecode = "";
        public String tel = "";
    }

    public static class City {
        public String city;
        public String province;
        public String adcode;
        public String citycode;
        public double lng;
        public double lat;
        public List<Place> pois = new ArrayList<Place>();
    }

    public static List<City> cities(Store s) {
        @SuppressWarnings("unchecked")
        List<City> t = (List<City>) s.ext.get("places");
        if (t == null) {
            JsonElement sec = s.seed.get("places");
            t = sec == null ? new ArrayList<City>() : new Gson().<List<City>>fromJson(sec, new TypeToken<List<City>>() { }.getType());
            s.ext.put("places", t);
        }
        return t;
    }

    public void register(Routes r) {
        r.host(AMAP_HOST, this::amap);
        r.host(TENCENT_HOST, this::tencent);
    }

    // ---- AMap ----

    Reply amap(Req r) {
        // Neither handler reads a key parameter, whereas both public services reject requests that
        // lack a valid key.
        if (r.path.equals("/v3/place/around")) return around(r);
        return Reply.json(Reply.map("status", "0", "info", "INVALID_REQUEST", "infocode", "20003", "count", "0"));
    }

    /** Places within radius metres (default 3000, at most 50000) of location, matching keywords, nearest first. */
    Reply around(Req r) {
        // Unlike AMap, which searches its own place database and also takes filters such as types
        // and city, this scans only the seeded places and reads no parameters but location,
        // keywords, radius, offset and page.
        final double[] here = DynamicRoutes.parse(r.str("location"));
        if (here == null) return Reply.json(Reply.map("status", "0", "info", "INVALID_PARAMS", "infocode", "20000", "count", "0"));
        int radius = Math.min(50000, r.num("radius", 3000));
        if (radius <= 0) radius = 3000;
        String kw = r.str("keywords");
        final List<Object[]> hits = new ArrayList<Object[]>();       // {city, index, place, metres}
        for (City c : cities(r.store)) {
            for (int i = 0; i < c.pois.size(); i++) {
                Place p = c.pois.get(i);
                if (!kw.isEmpty() && !p.name.contains(kw) && !p.address.contains(kw) && !p.type.contains(kw)) continue;
                long m = Math.round(DynamicRoutes.km(here, new double[]{p.lng, p.lat}) * 1000);
                if (m <= radius) hits.add(new Object[]{c, i, p, m});
            }
        }
        Collections.sort(hits, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return Long.compare((Long) a[3], (Long) b[3]);
            }
        });
        int size = Math.max(1, Math.min(25, r.num("offset", 20)));
        List<Object> pois = new ArrayList<Object>();
        for (Object[] h : Store.page(hits, Math.max(1, r.num("page", 1)), size)) {
            City c = (City) h[0];
            Place p = (Place) h[2];
            Map<String, Object> m = Reply.map("id", "P" + c.adcode + String.format("%03d", (Integer) h[1]), "parent", "",
                    "childtype", "", "name", p.name, "type", p.type, "typecode", p.typecode, "address", p.address,
                    "location", String.format("%.6f,%.6f", p.lng, p.lat), "tel", p.tel, "distance", String.valueOf(h[3]),
                    "pcode", c.adcode.substring(0, 2) + "0000", "pname", c.province, "citycode", c.citycode,
                    "cityname", c.city, "adcode", p.adcode, "adname", p.district, "shopinfo", "0", "gridcode", "",
                    "entr_location", "", "business_area", p.district, "recommend", "0", "timestamp", "");
            pois.add(m);
        }
        return Reply.json(Reply.map("status", "1", "count", String.valueOf(hits.size()), "info", "OK", "infocode", "10000",
                "suggestion", Reply.map("keywords", new ArrayList<Object>(), "cities", new ArrayList<Object>()), "pois", pois));
    }

    // ---- Tencent ----

    Reply tencent(Req r) {
        if (r.path.equals("/ws/geocoder/v1/") || r.path.equals("/ws/geocoder/v1")) return geocode(r);
        return Reply.json(Reply.map("status", 404, "message", "请求的资源不存在"));
    }

    /** An address to coordinates: a city by name (its centre), else a place by name or address. */
    Reply geocode(Req r) {
        String q = r.str("address");
        if (q.isEmpty()) return Reply.json(Reply.map("status", 310, "message", "请求参数信息有误"));
        for (City c : cities(r.store)) {
            String bare = c.city.endsWith("市") ? c.city.substring(0, c.city.length() - 1) : c.city;
            if (q.equals(c.city) || q.equals(bare) || q.equals(c.province + c.city)) {
                return Reply.json(Reply.map("status", 0, "message", "query ok", "result", result(c.city, c.lng, c.lat, c, "", c.adcode, 4)));
            }
        }
        for (City c : cities(r.store)) {
            for (Place p : c.pois) {
                if (q.contains(p.name) || q.contains(p.address)) {
                    return Reply.json(Reply.map("status", 0, "message", "query ok", "result", result(p.name, p.lng, p.lat, c, p.district, p.adcode, 9)));
                }
            }
        }
        return Reply.json(Reply.map("status", 347, "message", "查询无结果"));
    }

    /**
     * similarity, deviation and reliability are fixed values here, while Tencent's geocoder
     * reports them for each query.
     */
    static Map<String, Object> result(String title, double lng, double lat, City c, String district, String adcode, int level) {
        return Reply.map("title", title, "location", Reply.map("lng", lng, "lat", lat),
                "ad_info", Reply.map("adcode", adcode),
                "address_components", Reply.map("province", c.province, "city", c.city, "district", district,
                        "street", "", "street_number", ""),
                "similarity", 0.8, "deviation", 1000, "reliability", 7, "level", level);
    }
}
