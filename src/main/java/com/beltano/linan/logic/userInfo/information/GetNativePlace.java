/*
 * Turns a stored native-place code into a display name, using province and city lists from
 * ProvincesCascade. The constructor fills the static province and city lists, and the static
 * nativePlace method reads them, so an instance must be built before nativePlace is called or the
 * lists are still null. nativePlace compares code prefixes to pick the province and the city, then
 * writes the combined name into the given Button.
 */
package com.beltano.linan.logic.userInfo.information;

import android.content.Context;
import android.widget.Button;

import com.beltano.linan.publics.chinaArea.ProvincesCascade;

import java.util.ArrayList;
import java.util.HashMap;

public class GetNativePlace {

	/**
	 * Static, so every instance shares one copy; each new constructor call replaces it with a
	 * fresh getProvince result.
	 */
	private static ArrayList<HashMap<String, String>> province = null;

	/**
	 * One inner list per group of cities, each entry holding "name" and "code"; shared by all
	 * instances like province.
	 */
	private static ArrayList<ArrayList<HashMap<String, Object>>> city = null;

	private ProvincesCascade cadeCascade = null;

	private Context context = null;

	/**
	 * Must run before nativePlace, which otherwise meets null lists.
	 */
	public GetNativePlace(Context context) {
		this.context = context;
		cadeCascade = ProvincesCascade.newInstance(this.context);

		province = cadeCascade.getProvince();
		city = cadeCascade.getCity();
	}

	/**
	 * 显示籍贯
	 * 
	 * @param nativeplace
	 */
	public static void nativePlace(String nativeplace, Button ed_native_place) {
		new ArrayList<String>();

		// nativeplace needs at least six characters, since substrings up to index 6 are taken from
		// it.
		for (int a = 0; a < province.size(); a++) {
			String PROVINCENAME = province.get(a).get("name").toString();
			String PROVINCECODE = province.get(a).get("code").toString().substring(0, 2);
			if (PROVINCECODE.equals(nativeplace.substring(0, 2))) {
				// Once a province matches, every inner city list is scanned, not only one tied to
				// that province; each later match overwrites the Button text, so the last match
				// wins.
				for (int b = 0; b < city.size(); b++) {
					ArrayList<HashMap<String, Object>> cituList = city.get(b);

					for (int c = 0; c < cituList.size(); c++) {
						String CITYNAME = cituList.get(c).get("name").toString();
						String CITYCODE = cituList.get(c).get("code").toString();

						// A city whose 4-digit prefix no other city in the same list shares is
						// matched on that prefix; otherwise the 6-digit prefix must match too.
						if (CITYCODE.substring(0, 4).equals(nativeplace.substring(0, 4))) {
							boolean shared = false;
							for (int d = 0; d < cituList.size(); d++) {
								String CITYCODE1 = cituList.get(d).get("code").toString();
								if (d != c && CITYCODE.substring(0, 4).equals(CITYCODE1.substring(0, 4))) {
									shared = true;
								}
							}
							if (shared) {
								if (CITYCODE.substring(0, 6).equals(nativeplace.substring(0, 6))) {
									// Example: province "A省", city "B市", code "1234..." matching a
									// unique city prefix "1234" gives "AB"; when province and city
									// names are equal, only the city name without 市 is shown.
									if (PROVINCENAME.equals(CITYNAME)) {
										ed_native_place.setText(CITYNAME.replace("市", ""));
									} else {
										ed_native_place.setText(PROVINCENAME.replace("省", "") + CITYNAME.replace("市", ""));
									}
								}
							} else {
								if (PROVINCENAME.equals(CITYNAME)) {
									ed_native_place.setText(CITYNAME.replace("市", ""));
								} else {
									ed_native_place.setText(PROVINCENAME.replace("省", "") + CITYNAME.replace("市", ""));
								}
							}

						}

					}
				}
			}
		}
	}
}
