// Not part of the Baidu SDK: the search stand-ins' table of province and city-centre points (cities.tsv beside this file).
// A place text is answered with the point of the city (or county's city) it names, else of the province it names; great-circle metres between points.
package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.baidu.mapapi.model.LatLng;

public final class CityTable {
	private static final double EARTH_RADIUS_M = 6371008.8;

	/** A row of the table: its code, the names it is known by (full name first), its point and its counties. */
	private static final class Place {
		final String code;
		final List<String> names = new ArrayList<String>();
		final LatLng point;
		final String[] counties;

		Place(String[] f) {
			code = f[0];
			names.add(f[1]);
			if (!f[2].equals(f[1])) names.add(f[2]);
			point = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
			counties = f.length > 5 ? f[5].split(" ") : new String[0];
		}

		boolean isProvince() { return code.endsWith("0000"); }
		String province() { return code.substring(0, 2); }
	}

	private static List<Place> provinces, cities;

	private CityTable() {
	}

	private static synchronized void load() {
		if (cities != null) return;
		List<Place> p = new ArrayList<Place>(), c = new ArrayList<Place>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(CityTable.class.getResourceAsStream("cities.tsv"), "UTF-8"));
			try {
				for (String line; (line = in.readLine()) != null; ) {
					if (line.startsWith("#") || line.isEmpty()) continue;
					Place place = new Place(line.split("\t"));
					(place.isProvince() ? p : c).add(place);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cities.tsv unreadable", e);
		}
		// A city's short name that is also a province's (吉林, 海南) names the province.
		for (Place city : c)
			for (Place province : p)
				if (city.names.size() > 1 && province.names.contains(city.names.get(1))) city.names.remove(1);
		provinces = p;
		cities = c;
	}

	/**
	 * The point of the place that address names: the city named in it (the longest name found), else the city of a county named in
	 * it (where several cities have that county, the one of cityHint or of a province named in it), else a province named in it;
	 * null where it names none.
	 */
	public static LatLng locate(String cityHint, String address) {
		if (address == null) return null;
		load();
		String text = address;
		Set<String> named = new HashSet<String>();
		for (Place p : provinces) {
			for (String n : p.names) if (text.contains(n)) named.add(p.province());
			// 吉林省 names no city 吉林
			text = text.replace(p.names.get(0), " ");
		}
		Place hint = city(cityHint);
		Place byCounty = null;
		List<String> counties = new ArrayList<String>();
		for (Place c : cities)
			for (String county : c.counties) {
				if (county.isEmpty() || !text.contains(county)) continue;
				counties.add(county);
				if (byCounty == null || c == hint || (byCounty != hint && named.contains(c.province()) && !named.contains(byCounty.province())))
					byCounty = c;
			}
		for (String county : counties) text = text.replace(county, " ");
		Place best = null;
		int bestLength = 0, bestAt = 0;
		for (Place c : cities)
			for (String n : c.names) {
				int at = text.indexOf(n);
				if (at >= 0 && (n.length() > bestLength || n.length() == bestLength && at < bestAt)) {
					best = c;
					bestLength = n.length();
					bestAt = at;
				}
			}
		if (best != null) return best.point;
		if (byCounty != null) return byCounty.point;
		for (Place p : provinces)
			if (named.contains(p.province())) return p.point;
		return null;
	}

	private static Place city(String name) {
		if (name == null) return null;
		for (Place c : cities)
			if (c.names.contains(name)) return c;
		return null;
	}

	/** The great-circle distance between two points, in whole metres. */
	public static int distance(LatLng a, LatLng b) {
		double f1 = Math.toRadians(a.latitude), f2 = Math.toRadians(b.latitude);
		double df = f2 - f1, dl = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return (int) Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h))));
	}
}
