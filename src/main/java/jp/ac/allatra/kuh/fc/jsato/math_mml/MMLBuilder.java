package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds the tree of MMLObject elements. Each event is offered to one handler
 * object of every element class until one takes it; an element that none takes is left out.
 */
public class MMLBuilder extends DefaultHandler {
    // Index of the current element in mmlTree; -1 before the first.
    public int mmlTreeIndex = -1;

    /**
     * Taken elements, in the order of their start tags; every parent index points into this list.
     */
    private Vector<MMLObject> mmlTree = new Vector<MMLObject>();
    /**
     * Keeps prefixes in the order first declared; a redeclared prefix keeps its place and takes
     * the newest URI.
     */
    private Map<String, String> namespaces = new LinkedHashMap<String, String>();
    private StringBuffer text = new StringBuffer();

    /**
     * Order matters: the search stops at the first handler whose buildStart, buildEnd or
     * characters returns true.
     */
    private MMLObject[] handlers = {
        new mmlHiHealthInsuranceModule(),
        new mmlHipublicInsuranceItem(),
        new mmlHipaymentInRatio(),
        new mmlHiproviderName(),
        new mmlHiprovider(),
        new mmlHirecipient(),
    };

    public Vector<MMLObject> getMmlTree() {
        return mmlTree;
    }

    public Map<String, String> getNamespaces() {
        return namespaces;
    }

    public MMLObject getElement() {
        return mmlTreeIndex == -1 ? null : mmlTree.elementAt(mmlTreeIndex);
    }

    public MMLObject getCurrentElement() {
        return getElement();
    }

    public MMLObject getParent() {
        return mmlTree.elementAt(getElement().getParentIndex());
    }

    public void adjustIndex() {
        // Makes the element just appended current; it must follow addElement.
        mmlTreeIndex = mmlTree.size() - 1;
    }

    public void restoreIndex() {
        // At a root this sets -1, so text until the next taken element is dropped.
        mmlTreeIndex = getElement().getParentIndex();
    }

    public void startPrefixMapping(String prefix, String uri) {
        namespaces.put(prefix, uri);
    }

    /**
     * Text before a tag belongs to the element current before it, so it is flushed first. An
     * element no handler takes leaves the index alone, so its taken children get the nearest taken
     * ancestor as parent.
     */
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        flushText();
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i].buildStart(namespaceURI, localName, qName, atts, this)) {
                break;
            }
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        flushText();
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i].buildEnd(namespaceURI, localName, qName, this)) {
                break;
            }
        }
    }

    // The parser splits one run of text into several calls; the run is handed on whole.
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    private void flushText() {
        // Text outside every taken element is dropped. The buffer is cleared whether or not a
        // handler took the run.
        if (text.length() > 0 && getCurrentElement() != null) {
            char[] run = text.toString().toCharArray();
            for (int i = 0; i < handlers.length; i++) {
                if (handlers[i].characters(run, 0, run.length, this)) {
                    break;
                }
            }
        }
        text.setLength(0);
    }
}
