/*
 * Loads a locally cached JSON rule file after checking its checksum, and replaces the file with
 * fresh data when asked. The path joins two Strings entries around the package name. The file
 * holds a 10-byte key header, then a JSON array whose element 0 carries the checksum and element 1
 * an object of four rule sections. load reads the header into cachedKey, verifies the body and
 * parses the sections into entries, mappings, files and rules for the getters. writeCache checks
 * data fetched from dataSource and stores it under currentKey, and matchesStoredKey compares a key
 * with the stored header, so all three depend on that layout.
 */
package com.nhncorp.mobilesec.litmus;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LitmusChecker extends BaseChecker {
    /**
     * Static, so the header from the last load is shared by every instance; null until load reads
     * a file.
     */
    public static String cachedKey;
    private RuleSet rules;
    /**
     * Each list stays null until a successful load, and stays null afterwards if its section is
     * missing or malformed.
     */
    private List entries = null;
    private List mappings = null;
    private List files = null;

    private static RuleSet parseRules(JSONObject obj) {
        // Reads two optional string arrays into the RuleSet, patterns then values. Each is guarded
        // on its own, so a missing or bad array is skipped while the other still loads, and
        // strings added before an error in the same array are kept. Never returns null.
        RuleSet ruleset = new RuleSet();
        try {
            JSONArray array = obj.getJSONArray(Strings.get(63));
            int len = array.length();
            for (int i = 0; i < len; i++) {
                ruleset.addPattern(array.getString(i));
            }
        } catch (JSONException e) {
        }
        try {
            JSONArray array = obj.getJSONArray(Strings.get(64));
            int len = array.length();
            for (int i = 0; i < len; i++) {
                ruleset.addValue(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return ruleset;
    }

    private static List parseEntries(JSONArray array) {
        // Each entry is a positional array [name, type, [values...]]; for example,
        // [["a","b",["x","y"]]] gives one EntryRule with two values. One malformed entry makes the
        // whole result null rather than a partial list.
        List entries = new ArrayList();
        int len = array.length();
        try {
            for (int i = 0; i < len; i++) {
                JSONArray jsonentry = array.getJSONArray(i);
                EntryRule entry = new EntryRule();
                entry.name = jsonentry.getString(0);
                entry.type = jsonentry.getString(1);
                JSONArray rules = (JSONArray) jsonentry.get(2);
                int rulecount = rules.length();
                for (int j = 0; j < rulecount; j++) {
                    entry.values.add(rules.getString(j));
                }
                entries.add(entry);
            }
        } catch (JSONException e) {
            entries = null;
        }
        return entries;
    }

    private static List parseMappings(JSONArray array) {
        // Each mapping is an object holding a names array of key/value objects and a rules array
        // of strings. Any malformed mapping makes the whole result null.
        List mappings = new ArrayList();
        int len = array.length();
        try {
            for (int i = 0; i < len; i++) {
                JSONObject jsonentry = array.getJSONObject(i);
                JSONArray names = jsonentry.getJSONArray(Strings.get(64));
                MappingRule mapping = new MappingRule();
                int lennames = names.length();
                for (int j = 0; j < lennames; j++) {
                    JSONObject jsonname = names.getJSONObject(j);
                    String value = jsonname.getString(Strings.get(64));
                    String key = jsonname.getString(Strings.get(13));
                    mapping.names.put(key, value);
                }
                JSONArray rules = jsonentry.getJSONArray(Strings.get(65));
                int lenrules = rules.length();
                for (int j = 0; j < lenrules; j++) {
                    String rule = rules.getString(j);
                    mapping.rules.add(rule);
                }
                mappings.add(mapping);
            }
        } catch (JSONException e) {
            mappings = null;
        }
        return mappings;
    }

    private static List parseFiles(JSONArray array) {
        // Same shape as a mapping plus an integer type field. getInt also accepts numeric strings,
        // and any failure makes the whole list null.
        List files = new ArrayList();
        int len = array.length();
        try {
            for (int i = 0; i < len; i++) {
                JSONObject jsonentry = array.getJSONObject(i);
                JSONArray names = jsonentry.getJSONArray(Strings.get(64));
                FileRule file = new FileRule();
                int lennames = names.length();
                for (int j = 0; j < lennames; j++) {
                    JSONObject jsonname = names.getJSONObject(j);
                    String value = jsonname.getString(Strings.get(64));
                    String key = jsonname.getString(Strings.get(13));
                    file.names.put(key, value);
                }
                JSONArray rules = jsonentry.getJSONArray(Strings.get(65));
                int lenrules = rules.length();
                for (int j = 0; j < lenrules; j++) {
                    String rule = rules.getString(j);
                    file.rules.add(rule);
                }
                file.type = jsonentry.getInt(Strings.get(66));
                files.add(file);
            }
        } catch (JSONException e) {
            files = null;
        }
        return files;
    }

    // The first element holds a CRC32 of the text after the first 16 characters.
    private static boolean verifyChecksum(String rules) {
        // Text of 16 characters or fewer fails at once. Otherwise the hashed span runs from index
        // 16 to just before the last character; a trimmed length of 100 gives characters 16 to 98.
        // The CRC32 of its bytes in the platform charset must equal the first string of element 0
        // read as a long.
        boolean verified = false;
        CRC32 checksum = new CRC32();
        String check = rules.trim();
        if (check.length() > 16) {
            String data = check.substring(16, check.length() - 1);
            try {
                JSONArray rulesarray = new JSONArray(check);
                JSONArray sigarray = rulesarray.getJSONArray(0);
                String chksum = sigarray.getString(0);
                // The regex matches one backslash, so every backslash character is deleted before
                // hashing.
                data = data.replaceAll("\\\\", "");
                byte[] bytes = data.getBytes();
                checksum.update(bytes, 0, bytes.length);
                long value = checksum.getValue();
                if (value == Long.parseLong(chksum)) {
                    verified = true;
                }
            } catch (JSONException e) {
                verified = false;
            }
        }
        return verified;
    }

    @Override
    public final int load(Context context) {
        // Returns 0 when the file does not exist. Returns 1 when it is empty or unreadable, or
        // fails the checksum or outer parse. Returns 2 once the checksum passes and parsing has
        // run, even if some sections came back null.
        int retval = 1;
        // The first context given is kept; later calls reuse it.
        if (appContext == null) {
            appContext = context;
        }
        StringBuilder filebuf = new StringBuilder();
        String filename = new StringBuilder(String.valueOf(Strings.get(1)))
            .append(appContext.getPackageName())
            .append(Strings.get(58))
            .toString();
        File file = new File(filename);
        try (FileInputStream filestream = new FileInputStream(file)) {
            // The file starts with a 10-byte key header.
            byte[] chars = new byte[10];
            int result = filestream.read(chars, 0, chars.length);
            if (result == -1) {
                return retval;
            }
            // writeCache pads a short key with zero bytes, and trim removes them because they fall
            // below the space character.
            cachedKey = new String(chars, 0, chars.length).trim();
            // Everything after the header is the JSON text.
            filebuf.append(Strings.readAll(filestream));
            filestream.close();
        } catch (FileNotFoundException e) {
            return 0;
        } catch (IOException e) {
            return retval;
        }
        String filecontent = filebuf.toString();
        if (verifyChecksum(filecontent)) {
            JSONObject rules;
            try {
                JSONArray tempcontent = new JSONArray(filecontent);
                rules = tempcontent.getJSONObject(1);
                if (rules == null) {
                    return retval;
                }
            } catch (JSONException e) {
                return retval;
            }
            // Each section is parsed on its own, so a missing key leaves only that field null.
            try {
                entries = parseEntries(rules.getJSONArray(Strings.get(59)));
            } catch (JSONException e) {
                entries = null;
            }
            try {
                mappings = parseMappings(rules.getJSONArray(Strings.get(60)));
            } catch (JSONException e) {
                mappings = null;
            }
            try {
                files = parseFiles(rules.getJSONArray(Strings.get(61)));
            } catch (JSONException e) {
                files = null;
            }
            try {
                this.rules = parseRules(rules.getJSONObject(Strings.get(62)));
            } catch (JSONException e) {
                this.rules = null;
            }
            retval = 2;
        }
        return retval;
    }

    @Override
    protected final boolean writeCache() {
        boolean result = false;
        // Returns false early, writing nothing, when either the fetched data or currentKey is null
        // or equals "none".
        String key = fetchData(dataSource);
        if (key != null && currentKey != null) {
            if (key.equals("none") || currentKey.equals("none")) {
                return result;
            }
        } else {
            return result;
        }
        byte[] bytes = key.trim().getBytes();
        // Fetched data must be in encoded form. It is decoded by Crypto and then Strings before
        // the checksum check, so the file receives the decoded JSON text and data that fails the
        // check never overwrites it.
        if (Crypto.isEncoded(bytes)) {
            byte[] encrypted = Crypto.decode(bytes);
            String dec = new String(encrypted);
            String decrypted = Strings.decode(dec);
            if (verifyChecksum(decrypted)) {
            	String filename = new StringBuilder(String.valueOf(Strings.get(1)))
            		.append(appContext.getPackageName())
            		.append(Strings.get(58))
            		.toString();
                File filehandle = new File(filename);
                try (FileOutputStream filestream = new FileOutputStream(filehandle)) {
                    ByteArrayInputStream input = new ByteArrayInputStream(decrypted.getBytes());
                    // The header stores currentKey, not the fetched data, padded to exactly 10
                    // bytes, so load and matchesStoredKey can read it back with one fixed-size
                    // read.
                    byte[] chars = currentKey.getBytes();
                    filestream.write(chars, 0, chars.length);
                    // Pad the key header to 10 bytes.
                    byte[] ext = new byte[10 - chars.length];
                    filestream.write(ext, 0, ext.length);
                    Strings.copy(input, filestream);
                    input.close();
                    filestream.close();
                    // true only after the header and the whole body have been written; I/O errors
                    // are printed and give false.
                    result = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    protected final boolean matchesStoredKey(String key) {
        // A null key counts as a match without touching the file. A missing or empty file, or any
        // exception, gives false. Otherwise the result is whether the trimmed 10-byte header
        // equals key exactly.
        boolean result = true;
        if (key == null) {
            return result;
        }
        String filename = new StringBuilder(String.valueOf(Strings.get(1)))
            .append(appContext.getPackageName())
            .append(Strings.get(58))
            .toString();
        File file = new File(filename);
        try (FileInputStream filestream = new FileInputStream(file)) {
            byte[] chars = new byte[10];
            int result2 = filestream.read(chars, 0, chars.length);
            if (result2 == -1) {
                return false;
            }
            String newkey = new String(chars, 0, chars.length).trim();
            filestream.close();
            if (key == null) {
                return result;
            }
            if (newkey.equals(key)) {
                return result;
            }
            result = false;
        } catch (FileNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    /**
     * The getters return the fields themselves, so callers see whatever the last load produced,
     * including null.
     */
    public final RuleSet getRules() {
        return rules;
    }

    public final List getEntries() {
        return entries;
    }

    public final List getMappings() {
        return mappings;
    }

    public final List getFiles() {
        return files;
    }
}
