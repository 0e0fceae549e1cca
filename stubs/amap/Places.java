package com.valvolor.xiaomo.stubs.amap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in (not app code): the small place list that the AMap search shadows search, read from
 * stubs/amap/places.csv (or the file named by the system property amap.places).
 */
public final class Places {
    public static final class Place {
        public final String name, city, district, township, street, number;
        public final double lat, lon;

        Place(String[] f) {
            name = f[0]; city = f[1]; district = f[2]; township = f[3]; street = f[4]; number = f[5];
            lat = Double.parseDouble(f[6]); lon = Double.parseDouble(f[7]);
        }

        public String address() {
            return district + " " + street + " " + number;
        }
    }

    private static List<Place> all;

    public static synchronized List<Place> all() {
        if (all == null) {
            all = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("amap.places", "stubs/amap/places.csv")), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) all.add(new Place(line.split("\\|")));
                }
            } catch (IOException e) {
                throw new IllegalStateException("stand-in place list not readable", e);
            }
        }
        return all;
    }

    /** Places whose name, street or district contains every word of the keyword. */
    public static List<Place> search(String keyword) {
        List<Place> r = new ArrayList<>();
        String[] words = keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Place p : all()) {
            String text = (p.name + " " + p.street + " " + p.district + " " + p.city).toLowerCase(Locale.ROOT);
            boolean ok = words.length > 0 && !words[0].isEmpty();
            for (String w : words) ok &= text.contains(w);
            if (ok) r.add(p);
        }
        return r;
    }

    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || meters(lat, lon, p.lat, p.lon) < meters(lat, lon, best.lat, best.lon)) best = p;
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private Places() {
    }
}
