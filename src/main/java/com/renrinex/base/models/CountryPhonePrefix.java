/*
 * Maps ISO2 country codes to international dialling prefixes in one static, insertion-ordered
 * table, and finds a flag drawable by looking up a resource named after the lowercased code. Null
 * or empty input is normalized to GB in both lookups, and getPrefixFor also falls back to GB's
 * prefix for unknown codes, so it returns null only if the GB entry is gone. getFlagFor returns 0
 * instead when no matching drawable exists. The table is filled by the static initializer before
 * any method runs, and getMap hands out the live map itself.
 */
package com.renrinex.base.models;

import android.content.Context;
import android.content.res.Resources;

import app.log.AppLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Phone prefixes of countries.
 * Each value in the sMap have phone prefix and the key is ISO2 format country code
 * SMap is indexed by ISO2 format country code.
 * Flags for each Country is included under drawable folder
 */
public class CountryPhonePrefix {
    /**
     * LinkedHashMap keeps insertion order, so iteration yields the first group in the order
     * written and then a mostly alphabetical list. Several codes share a prefix, such as US and CA
     * with +1, GB, GG, IM and JE with +44, and RU and KZ with +7, so a prefix cannot be mapped
     * back to a single country.
     */
    private static final Map<String, String> sMap = new LinkedHashMap<>();
    static {
        sMap.put("GB", "+44");
        sMap.put("US", "+1");
        sMap.put("FR", "+33");
        sMap.put("DE", "+49");
        sMap.put("AT", "+43");
        sMap.put("AU", "+61");
        sMap.put("IE", "+353");
        sMap.put("BE", "+32");
        sMap.put("LU", "+352");
        sMap.put("MX", "+52");
        sMap.put("ES", "+34");
        sMap.put("IT", "+39");
        sMap.put("NL", "+31");
        sMap.put("CZ", "+420");
        sMap.put("GR", "+30");
        sMap.put("DK", "+45");
        sMap.put("SE", "+46");
        sMap.put("FI", "+358");
        sMap.put("NO", "+47");
        sMap.put("RU", "+7");
        sMap.put("PT", "+351");
        sMap.put("CA", "+1");

        // Some values include a hyphenated area code, such as "+1-268" for AG or "+358-18" for AX,
        // so joining a prefix to a number carries the hyphen along.
        sMap.put("AD", "+376");
        sMap.put("AE", "+971");
        sMap.put("AF", "+93");
        sMap.put("AG", "+1-268");
        sMap.put("AI", "+1-264");
        sMap.put("AL", "+355");
        sMap.put("AM", "+374");
        sMap.put("AO", "+244");
        sMap.put("AR", "+54");
        sMap.put("AW", "+297");
        sMap.put("AX", "+358-18");
        sMap.put("AZ", "+994");
        sMap.put("BA", "+387");
        sMap.put("BB", "+1-246");
        sMap.put("BD", "+880");
        sMap.put("BF", "+226");
        sMap.put("BG", "+359");
        sMap.put("BH", "+973");
        sMap.put("BI", "+257");
        sMap.put("BJ", "+229");
        sMap.put("BM", "+1-441");
        sMap.put("BN", "+673");
        sMap.put("BO", "+591");
        sMap.put("BR", "+55");
        sMap.put("BS", "+1-242");
        sMap.put("BT", "+975");
        sMap.put("BW", "+267");
        sMap.put("BY", "+375");
        sMap.put("BZ", "+501");
        sMap.put("CD", "+243");
        sMap.put("CF", "+236");
        sMap.put("CG", "+242");
        sMap.put("CH", "+41");
        sMap.put("CI", "+225");
        sMap.put("CL", "+56");
        sMap.put("CM", "+237");
        sMap.put("CN", "+86");
        sMap.put("CO", "+57");
        sMap.put("CR", "+506");
        sMap.put("CU", "+53");
        sMap.put("CV", "+238");
        sMap.put("CY", "+357");
        sMap.put("DJ", "+253");
        sMap.put("DM", "+1-767");
        sMap.put("DZ", "+213");
        sMap.put("EC", "+593");
        sMap.put("EE", "+372");
        sMap.put("EG", "+20");
        sMap.put("ER", "+291");
        sMap.put("ET", "+251");
        sMap.put("FJ", "+679");
        sMap.put("FM", "+691");
        sMap.put("GA", "+241");
        sMap.put("GD", "+1-473");
        sMap.put("GE", "+995");
        sMap.put("GG", "+44");
        sMap.put("GH", "+233");
        sMap.put("GI", "+350");
        sMap.put("GM", "+220");
        sMap.put("GN", "+224");
        sMap.put("GQ", "+240");
        sMap.put("GT", "+502");
        sMap.put("GW", "+245");
        sMap.put("GY", "+592");
        sMap.put("HK", "+852");
        sMap.put("HN", "+504");
        sMap.put("HR", "+385");
        sMap.put("HT", "+509");
        sMap.put("HU", "+36");
        sMap.put("ID", "+62");
        sMap.put("IR", "+98");
        sMap.put("IL", "+972");
        sMap.put("IM", "+44");
        sMap.put("IN", "+91");
        sMap.put("IQ", "+964");
        sMap.put("IS", "+354");
        sMap.put("JE", "+44");
        sMap.put("JM", "+1-876");
        sMap.put("JO", "+962");
        sMap.put("JP", "+81");
        sMap.put("KE", "+254");
        sMap.put("KG", "+996");
        sMap.put("KH", "+855");
        sMap.put("KM", "+269");
        sMap.put("KN", "+1-869");
        sMap.put("KP", "+850");
        sMap.put("KR", "+82");
        sMap.put("KW", "+965");
        sMap.put("KY", "+1-345");
        sMap.put("KZ", "+7");
        sMap.put("LA", "+856");
        sMap.put("LB", "+961");
        sMap.put("LC", "+1-758");
        sMap.put("LI", "+423");
        sMap.put("LK", "+94");
        sMap.put("LR", "+231");
        sMap.put("LS", "+266");
        sMap.put("LT", "+370");
        sMap.put("LV", "+371");
        sMap.put("LY", "+218");
        sMap.put("MA", "+212");
        sMap.put("MC", "+377");
        sMap.put("MD", "+373");
        sMap.put("ME", "+382");
        sMap.put("MG", "+261");
        sMap.put("MK", "+389");
        sMap.put("ML", "+223");
        sMap.put("MM", "+95");
        sMap.put("MN", "+976");
        sMap.put("MO", "+853");
        sMap.put("MR", "+222");
        sMap.put("MS", "+1-664");
        sMap.put("MT", "+356");
        sMap.put("MU", "+230");
        sMap.put("MV", "+960");
        sMap.put("MW", "+265");
        sMap.put("MY", "+60");
        sMap.put("MZ", "+258");
        sMap.put("NA", "+264");
        sMap.put("NE", "+227");
        sMap.put("NG", "+234");
        sMap.put("NI", "+505");
        sMap.put("NP", "+977");
        sMap.put("NZ", "+64");
        sMap.put("OM", "+968");
        sMap.put("PA", "+507");
        sMap.put("PE", "+51");
        sMap.put("PF", "+689");
        sMap.put("PG", "+675");
        sMap.put("PH", "+63");
        sMap.put("PK", "+92");
        sMap.put("PL", "+48");
        sMap.put("PR", "+1-787");
        sMap.put("PW", "+680");
        sMap.put("PY", "+595");
        sMap.put("QA", "+974");
        sMap.put("RO", "+40");
        sMap.put("RS", "+381");
        sMap.put("RW", "+250");
        sMap.put("SA", "+966");
        sMap.put("SB", "+677");
        sMap.put("SC", "+248");
        sMap.put("SD", "+249");
        sMap.put("SG", "+65");
        sMap.put("SI", "+386");
        sMap.put("SK", "+421");
        sMap.put("SL", "+232");
        sMap.put("SM", "+378");
        sMap.put("SN", "+221");
        sMap.put("SO", "+252");
        sMap.put("SR", "+597");
        sMap.put("ST", "+239");
        sMap.put("SV", "+503");
        sMap.put("SY", "+963");
        sMap.put("SZ", "+268");
        sMap.put("TC", "+1-649");
        sMap.put("TD", "+235");
        sMap.put("TG", "+228");
        sMap.put("TH", "+66");
        sMap.put("TJ", "+992");
        sMap.put("TL", "+670");
        sMap.put("TM", "+993");
        sMap.put("TN", "+216");
        sMap.put("TO", "+676");
        sMap.put("TR", "+90");
        sMap.put("TT", "+1-868");
        sMap.put("TW", "+886");
        sMap.put("TZ", "+255");
        sMap.put("UA", "+380");
        sMap.put("UG", "+256");
        sMap.put("UY", "+598");
        sMap.put("UZ", "+998");
        sMap.put("VC", "+1-784");
        sMap.put("VE", "+58");
        sMap.put("VG", "+1-284");
        sMap.put("VN", "+84");
        sMap.put("VU", "+678");
        sMap.put("WS", "+685");
        sMap.put("YE", "+967");
        sMap.put("ZA", "+27");
        sMap.put("ZM", "+260");
        sMap.put("ZW", "+263");
    }

    /**
     * Fallback for null, empty or unknown codes; it must remain a key of sMap or getPrefixFor can
     * return null.
     */
    private static final String DEFAULT_ISO2_COUNTRY_CODE = "GB";
    private static final String TAG = CountryPhonePrefix.class.getName();

    /**
     * Map of countries indexed by ISO2 country code
     */
    public static Map<String, String> getMap() {
        // The backing map itself is returned, so any put or remove by a caller changes what
        // getPrefixFor sees for every later lookup.
        return sMap;
    }

    /**
     * Normalizes the code, looks it up, and on a miss looks up the default code instead.
     */
    public static String getPrefixFor(String iso2CountryCode) {
        // Example: "fr" becomes "FR" and yields "+33"; null or "" becomes "GB" and yields "+44";
        // "UK" uppercases to itself, is not a key, and so also ends with "+44" below.
        iso2CountryCode = iso2CountryCode == null || iso2CountryCode.isEmpty() ? DEFAULT_ISO2_COUNTRY_CODE : iso2CountryCode.toUpperCase();
        String prefix = sMap.get(iso2CountryCode);
        // Reached only when the normalized code is not a key.
        if (prefix == null) {
            prefix = sMap.get(DEFAULT_ISO2_COUNTRY_CODE);
        }
        return prefix;
    }

    /**
     * Returns the id of a drawable whose name is the lowercased code, or 0 when none can be
     * resolved.
     */
    public static int getFlagFor(Context context, String iso2CountryCode) {
        // Null or empty becomes "gb" and "DE" becomes "de", since Android drawable names are
        // lowercase.
        iso2CountryCode = (iso2CountryCode == null || iso2CountryCode.isEmpty() ? DEFAULT_ISO2_COUNTRY_CODE : iso2CountryCode).toLowerCase();
        int flagDrawableResId;
        try {
            // getIdentifier signals a missing resource by returning 0 rather than throwing, so
            // that case is handled by the check below; the catch covers only a thrown
            // Resources.NotFoundException.
            flagDrawableResId = context.getResources().getIdentifier(iso2CountryCode, "drawable", context.getPackageName());
            // Any non-positive result collapses to 0, the same value the exception path returns,
            // so callers test one not-found value.
            return flagDrawableResId > 0 ? flagDrawableResId : 0;
        } catch (Resources.NotFoundException ex) {
            // Logs the normalized lowercase code and returns 0 instead of propagating the
            // exception.
            AppLogger.logException(TAG, "cannot find flag for country code = " + iso2CountryCode, ex);
            return 0;
        }
    }
}
