package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * The print state handed through printObject: the depth of the element being printed, the
 * ignoreTab flag of the element classes, and the namespaces that the builder recorded.
 */
public class MMLVisitor {
    private int depth = 0;
    private boolean ignoreTab = false;
    private Map<String, String> namespaces;

    public MMLVisitor(Map<String, String> namespaces) {
        this.namespaces = namespaces;
    }

    /**
     * Called before an element writes its start tag, so a root prints at depth 1.
     */
    public void goDown() {
        depth++;
    }

    public void goUp() {
        depth--;
    }

    // One tab for each level below the first, so the first element printed stands at the margin.
    public String getTabPadding() {
        // Depth 3 gives two tabs; depth 0 or 1 gives none.
        StringBuffer buffer = new StringBuffer();
        for (int i = 1; i < depth; i++) {
            buffer.append("\t");
        }
        return buffer.toString();
    }

    public void setIgnoreTab(boolean ignoreTab) {
        // Once set, the next closing tag follows without padding; each closing tag resets it.
        this.ignoreTab = ignoreTab;
    }

    public boolean getIgnoreTab() {
        return ignoreTab;
    }

    // The element classes print text that the parser has already decoded, so the characters that
    // markup reserves are written back as entities.
    public String escapeText(String text) {
        // & goes first; replaced later it would turn &lt; into &amp;lt;. For example, a<b&c
        // becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void printNamespaces(PrintWriter pw) {
        Iterator<Map.Entry<String, String>> it = namespaces.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> ns = it.next();
            // The empty prefix gives a bare xmlns; prefix p gives xmlns:p.
            String prefix = ns.getKey().equals("") ? "" : ":" + ns.getKey();
            pw.print(new StringBuffer().append(" xmlns").append(prefix).append("=\"").append(ns.getValue()).append("\"").toString());
        }
    }
}
