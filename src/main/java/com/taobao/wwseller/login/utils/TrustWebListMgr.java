package com.taobao.wwseller.login.utils;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The list of trusted web domains. Chat links to other hosts get the untrusted-link notice
 * (TaobaoUrlSpan.linkify). The list is cached in trustweb.lst (first line: the time it was
 * fetched) and fetched again by TrustWebDownloadTask when the cache is a day old or missing.
 */
public final class TrustWebListMgr {
    static final String LIST_FILE = "/data/data/com.taobao.wwseller/trustweb.lst";
    private static TrustWebListMgr instance = null;
    private static Pattern trustPattern = null;

    private TrustWebListMgr() {
    }

    /** The first call reads the cached list (and fetches a new one when needed) on a thread. */
    public static synchronized TrustWebListMgr getInstance(Context context) {
        if (instance == null) {
            instance = new TrustWebListMgr();
            new Thread(new TrustWebLoadTask()).start();
        }
        return instance;
    }

    /** Each entry is a domain; it and its sub-domains are trusted. Blank entries are skipped. */
    public static synchronized void buildTrustPattern(List domains) {
        StringBuilder sb = new StringBuilder();
        for (Object o : domains) {
            String domain = o == null ? "" : o.toString().trim().toLowerCase();
            if (domain.length() == 0)
                continue;
            if (sb.length() > 0)
                sb.append('|');
            sb.append(Pattern.quote(domain));
        }
        trustPattern = sb.length() == 0 ? null : Pattern.compile("(.*\\.)?(" + sb + ")");
    }

    public static void loadTrustWebListIfNeeded() {
        new Thread(new TrustWebDownloadTask()).start();
    }

    public static synchronized void resetTrustWeb() {
        trustPattern = null;
    }

    /** Reads one domain per line, uses them and caches them with the current time. */
    public static void loadFromStream(InputStream in) throws IOException {
        List domains = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        for (String line = reader.readLine(); line != null; line = reader.readLine())
            domains.add(line);
        buildTrustPattern(domains);
        try {
            FileWriter writer = new FileWriter(LIST_FILE);
            writer.write(String.valueOf(System.currentTimeMillis()));
            for (Object d : domains)
                writer.write("\n" + d);
            writer.close();
        } catch (IOException e) {
            // Without the cache the list is fetched again at the next start.
        }
    }

    public static synchronized boolean isTrusted(String url) {
        if (trustPattern == null || url == null)
            return false;
        String host = Uri.parse(url.indexOf("://") == -1 ? "http://" + url : url).getHost();
        return host != null && trustPattern.matcher(host.toLowerCase()).matches();
    }
}
