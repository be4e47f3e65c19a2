// Stand-in for the app's server (the real one is not available): computes every API answer from
// the catalogue JSON file. Nothing here is canned; see StubServer for the HTTP side.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/** Reads the catalogue (again whenever the file changes) and answers the app's API paths. */
final class Catalogue {
    /** Returned by {@link #answer} when the asked-for film, episode, seed or link does not exist. */
    static final Object NOT_FOUND = new Object();
    /** Returned by {@link #answer} for report-only paths whose answer the app ignores. */
    static final String ACK = "";

    private final File file;
    private final String base;
    private long stamp = Long.MIN_VALUE;
    private JSONObject root;

    Catalogue(File file, String base) {
        this.file = file;
        this.base = base;
        root();
    }

    synchronized JSONObject root() {
        long m = file.lastModified();
        if (root == null || m != stamp) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                root = JSON.parseObject(text, Feature.OrderedField);
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read catalogue " + file, e);
            }
            stamp = m;
        }
        return root;
    }

    String notFoundCode() {
        String c = root().getString("notFoundCode");
        return c == null ? "1001" : c;
    }

    /** The data for an API path (JSON-able object, ACK, NOT_FOUND), or null for an unknown path. */
    Object answer(String path, Map<String, String> p) {
        JSONObject c = root();
        switch (path) {
            case "gbox/client/config.action":
                return orEmpty(c.getJSONObject("clientConfig"));
            case "gbox/client/adswitch.action":
                return c.containsKey("adSwitches") ? c.getJSONArray("adSwitches") : new JSONArray();
            case "gbox/category/list.action": {
                List<Object> list = new ArrayList<>();
                for (JSONObject cat : objects(c, "categories")) list.add(category(cat));
                return pageResult(list.size(), list, "list");
            }
            case "gbox/category/introList.action": {
                List<JSONObject> cats = objects(c, "categories");
                int filmSize = integer(p.get("filmSize"), 4);
                List<Object> list = new ArrayList<>();
                for (JSONObject cat : page(cats, p)) {
                    JSONObject item = category(cat);
                    List<Object> films = new ArrayList<>();
                    for (JSONObject f : inCategory(cat.getString("id"))) {
                        if (films.size() >= filmSize) break;
                        films.add(videoBean(f));
                    }
                    item.put("listVideoBean", films);
                    item.put("list", films);
                    list.add(item);
                }
                return pageResult(cats.size(), list, "list");
            }
            case "gbox/recommend/getFilmList.action": {
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject f : objects(c, "films")) if (f.getBooleanValue("recommend")) hits.add(f);
                return filmPage(hits, p);
            }
            case "gbox/category/getFilmList.action":
                return filmPage(inCategory(p.get("categoryId")), p);
            case "gbox/film/search.action": {
                String kw = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase(Locale.ROOT);
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject f : objects(c, "films")) {
                    String name = f.getString("name");
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(kw)) hits.add(f);
                }
                return filmPage(hits, p);
            }
            case "gbox/film/detail.action": {
                JSONObject f = film(p.get("filmId"));
                return f == null ? NOT_FOUND : detail(f);
            }
            case "gbox/film/getPlayLinkBySerial.action": {
                JSONObject f = film(p.get("filmId"));
                JSONObject ep = null;
                if (f != null) for (JSONObject e : objects(f, "episodes")) {
                    if (String.valueOf(e.getIntValue("serial")).equals(p.get("serial"))) ep = e;
                }
                if (ep == null) return NOT_FOUND;
                List<Object> links = playLinks(ep);
                JSONObject r = new JSONObject(true);
                r.put("episodeId", ep.getString("id"));
                r.put("serial", ep.getIntValue("serial"));
                r.put("playLinkBeenList", links);
                r.put("playLinkList", links);
                return r;
            }
            case "gbox/film/getSeedLink.action": {
                for (JSONObject f : objects(c, "films")) for (JSONObject e : objects(f, "episodes"))
                    for (JSONObject s : objects(e, "seeds")) {
                        if (s.getString("id").equals(p.get("seedId"))) {
                            JSONObject r = new JSONObject(true);
                            r.put("linkUrl", s.getString("url"));
                            r.put("seedFileName", s.getString("fileName"));
                            r.put("linkType", s.getIntValue("linkType"));
                            return r;
                        }
                    }
                return NOT_FOUND;
            }
            case "gbox/film/getPlayHtml.action": {
                JSONObject link = null;
                for (JSONObject f : objects(c, "films")) for (JSONObject e : objects(f, "episodes"))
                    for (JSONObject l : objects(e, "links")) {
                        if (sub(playLinkOf(l)).equals(p.get("playLink"))) link = l;
                    }
                if (link == null) return NOT_FOUND;
                String template = link.containsKey("template") ? link.getString("template") : "gbox";
                JSONObject r = new JSONObject(true);
                r.put("linkHtml", linkHtml(link));
                r.put("templateType", orEmpty(c.getJSONObject("templateTypes")).getIntValue(template));
                return r;
            }
            case "gbox/sys/getDrivePreffixList.action": {
                JSONObject byType = orEmpty(c.getJSONObject("drivePrefixes"));
                JSONArray list = byType.getJSONArray(String.valueOf(integer(p.get("type"), 2)));
                JSONObject r = new JSONObject(true);
                r.put("linkPreffixs", list == null ? new JSONArray() : list);
                return r;
            }
            case "gbox/resource/hotSearch.action": {
                List<JSONObject> words = new ArrayList<>(objects(c, "hotWords"));
                Collections.sort(words, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score"));
                    }
                });
                List<Object> list = new ArrayList<>();
                for (JSONObject w : words) {
                    JSONObject h = new JSONObject(true);
                    h.put("hotKeyWord", w.getString("word"));
                    h.put("score", w.get("score"));
                    h.put("sum", w.getLongValue("count"));
                    list.add(h);
                }
                return list;
            }
            case "gbox/version/searchVersion.action": {
                JSONObject best = null;
                for (JSONObject v : objects(c, "versions")) {
                    if (best == null || v.getLongValue("versionCode") > best.getLongValue("versionCode")) best = v;
                }
                return best == null ? NOT_FOUND : best;
            }
            case "player/screen/getInfo.action": {
                JSONObject r = new JSONObject(true);
                JSONObject s = c.getJSONObject("splash");
                if (s != null) r.put("screenInfo", screenInfo(s));
                return r;
            }
            case "player/screen/checkShow.action": {
                JSONObject s = c.getJSONObject("splash");
                boolean same = s != null && s.getString("id").equals(p.get("id"))
                        && String.valueOf(s.getLongValue("updateTime")).equals(p.get("updateTime"));
                JSONObject r = new JSONObject(true);
                r.put("isUpdate", same ? 0 : 1);
                r.put("isShow", s == null ? 0 : s.getIntValue("isShow"));
                // an update with an empty newInfo tells the app to drop its cached splash
                r.put("newInfo", same ? null : s == null ? new JSONObject() : screenInfo(s));
                return r;
            }
            case "player/resource/search3DResource.action": {
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject f : objects(c, "films")) if (f.getBooleanValue("threeD")) hits.add(f);
                List<Object> list = new ArrayList<>();
                for (JSONObject f : page(hits, p)) {
                    JSONObject b = new JSONObject(true);
                    b.put("fileId", f.getString("id"));
                    b.put("fileName", f.getString("name"));
                    b.put("imgUrl", f.getString("cover"));
                    b.put("duration", f.getLongValue("durationSeconds"));
                    b.put("userName", f.getString("uploader"));
                    list.add(b);
                }
                JSONObject r = new JSONObject(true);
                r.put("totalCount", hits.size());
                r.put("resources", list);
                return r;
            }
            case "player/server/serverInfo.action":
                return orEmpty(c.getJSONObject("serverInfo"));
            case "gbox/client/clientInfo.action":
            case "gbox/film/userBehavior.action":
            case "player/dataCollect/activateCollect.action":
            case "gbox/adConnect/addRequestBySite.action":
            case "player/resource/downloadTimes.action":
                return ACK;
            default:
                return null;
        }
    }

    /** The geo-IP answer (not enveloped). */
    JSONObject geoIp(String remoteIp) {
        JSONObject g = new JSONObject(true);
        g.putAll(orEmpty(root().getJSONObject("geoIp")));
        if (!g.containsKey("ip")) g.put("ip", remoteIp);
        return g;
    }

    /** The play page for a link id: a video tag and a player-script source list (none for a link
     *  without a stream), or null. */
    String playPage(String linkId) {
        for (JSONObject f : objects(root(), "films")) for (JSONObject e : objects(f, "episodes"))
            for (JSONObject l : objects(e, "links")) {
                if (!l.getString("id").equals(linkId)) continue;
                String stream = sub(l.getString("stream"));
                String title = f.getString("name") + " - " + l.getString("playName");
                String player = stream.isEmpty() ? "<p>This video is not available.</p>\n"
                        : "<video controls width=\"100%\" src=\"" + stream + "\"></video>\n"
                        + "<script>var sources = [{label: \"" + l.getString("playName") + "\"},{file: \""
                        + stream + "\"}];</script>\n";
                return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                        + "<body>\n" + player + "</body></html>\n";
            }
        return null;
    }

    // ---- shapes -------------------------------------------------------------------------------

    private JSONObject category(JSONObject cat) {
        JSONObject item = new JSONObject(true);
        item.put("categoryId", cat.getString("id"));
        item.put("categoryName", cat.getString("name"));
        return item;
    }

    private JSONObject filmPage(List<JSONObject> films, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (JSONObject f : page(films, p)) list.add(videoBean(f));
        JSONObject r = pageResult(films.size(), list, "videoBeanList");
        r.put("list", list);
        return r;
    }

    private static JSONObject pageResult(int total, List<Object> list, String key) {
        JSONObject r = new JSONObject(true);
        r.put("totalCount", total);
        r.put(key, list);
        return r;
    }

    private JSONObject videoBean(JSONObject f) {
        JSONObject b = new JSONObject(true);
        b.put("filmId", f.getString("id"));
        b.put("title", f.getString("name"));
        b.put("cover", f.getString("cover"));
        b.put("type", typeOf(f));
        b.put("duration", f.getString("duration"));
        b.put("episodes", objects(f, "episodes").size());
        b.put("tagType", f.getIntValue("tagType"));
        b.put("year", f.getString("year"));
        b.put("area", f.getString("area"));
        b.put("score", f.get("score"));
        return b;
    }

    private JSONObject detail(JSONObject f) {
        List<JSONObject> eps = objects(f, "episodes");
        JSONObject d = new JSONObject(true);
        d.put("filmId", f.getString("id"));
        d.put("type", typeOf(f));
        d.put("cover", f.getString("cover"));
        d.put("title", f.getString("name"));
        d.put("stars", f.getString("stars"));
        d.put("desc", f.getString("synopsis"));
        d.put("duration", f.getString("duration"));
        d.put("year", f.getString("year"));
        d.put("area", f.getString("area"));
        d.put("score", f.get("score"));
        d.put("director", f.getString("director"));
        d.put("categoryIds", f.get("categoryIds"));
        int from = 0, to = 0;
        TreeSet<Integer> withLinks = new TreeSet<>();
        if (typeOf(f) != 1 && !eps.isEmpty()) {
            from = Integer.MAX_VALUE;
            for (JSONObject e : eps) {
                int s = e.getIntValue("serial");
                from = Math.min(from, s);
                to = Math.max(to, s);
                if (!objects(e, "links").isEmpty()) withLinks.add(s);
            }
        }
        List<Integer> noLinks = new ArrayList<>();
        if (to > 0) for (int s = from; s <= to; s++) if (!withLinks.contains(s)) noLinks.add(s);
        d.put("fromSerial", from);
        d.put("toSerial", to);
        d.put("noPlayLinkSerials", noLinks);
        List<Object> episodeList = new ArrayList<>();
        List<Object> seedCollection = new ArrayList<>();
        for (JSONObject e : eps) {
            JSONObject eb = new JSONObject(true);
            eb.put("episodeId", e.getString("id"));
            eb.put("serial", e.getIntValue("serial"));
            eb.put("name", e.getString("name"));
            eb.put("playLinkList", playLinks(e));
            episodeList.add(eb);
            List<JSONObject> seeds = objects(e, "seeds");
            if (!seeds.isEmpty()) {
                List<Object> ids = new ArrayList<>();
                for (JSONObject s : seeds) {
                    JSONObject sid = new JSONObject(true);
                    sid.put("seedId", s.getString("id"));
                    sid.put("linkType", s.getIntValue("linkType"));
                    ids.add(sid);
                }
                JSONObject group = new JSONObject(true);
                group.put("seedName", e.containsKey("name") ? e.getString("name") : f.getString("name"));
                group.put("seedLinkList", ids);
                seedCollection.add(group);
            }
        }
        d.put("episodeList", episodeList);
        d.put("seedCollectionList", seedCollection);
        return d;
    }

    private List<Object> playLinks(JSONObject episode) {
        List<Object> list = new ArrayList<>();
        for (JSONObject l : objects(episode, "links")) {
            JSONObject b = new JSONObject(true);
            b.put("linkId", l.getString("id"));
            b.put("playName", l.getString("playName"));
            b.put("playType", l.getIntValue("playType"));
            b.put("playLink", playLinkOf(l));
            list.add(b);
        }
        return list;
    }

    private JSONObject screenInfo(JSONObject s) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"id", "updateTime", "imageUrl", "linkType", "link"}) r.put(k, s.get(k));
        return r;
    }

    /** The page or stream URL getPlayHtml hands out for a link. */
    private String linkHtml(JSONObject l) {
        if (l.containsKey("linkHtml")) return l.getString("linkHtml");
        boolean gbox = !l.containsKey("template") || "gbox".equals(l.getString("template"));
        return gbox ? l.getString("stream") : "{base}play/" + l.getString("id");
    }

    private static String playLinkOf(JSONObject l) {
        return l.containsKey("playLink") ? l.getString("playLink") : l.getString("id");
    }

    private static int typeOf(JSONObject f) {
        return "series".equalsIgnoreCase(f.getString("type")) ? 2 : 1;
    }

    // ---- lookups ------------------------------------------------------------------------------

    private JSONObject film(String id) {
        for (JSONObject f : objects(root(), "films")) if (f.getString("id").equals(id)) return f;
        return null;
    }

    private List<JSONObject> inCategory(String categoryId) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject f : objects(root(), "films")) {
            JSONArray ids = f.getJSONArray("categoryIds");
            if (ids != null && categoryId != null && ids.contains(categoryId)) hits.add(f);
        }
        return hits;
    }

    /** One page: pageIndex counts from 1; pageSize defaults to the catalogue's defaultPageSize. */
    private <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = integer(p.get("pageSize"), root().containsKey("defaultPageSize") ? root().getIntValue("defaultPageSize") : 20);
        int index = Math.max(1, integer(p.get("pageIndex"), 1));
        if (size <= 0) return new ArrayList<>();
        long from = (long) (index - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private String sub(String s) {
        return s == null ? "" : s.replace("{base}", base);
    }

    private static List<JSONObject> objects(JSONObject o, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = o == null ? null : o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    private static JSONObject orEmpty(JSONObject o) {
        return o == null ? new JSONObject() : o;
    }

    private static int integer(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
