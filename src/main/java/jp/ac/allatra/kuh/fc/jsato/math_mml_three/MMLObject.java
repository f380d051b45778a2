package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Base of every element class: holds the element's names, attributes and parent index, and
 * serves as its own handler while the MMLBuilder reads a document.
 */
public abstract class MMLObject {
    private String namespace = null;
    private String localName = null;
    private String qName = null;
    private Attributes atts = null;
    /**
     * -1 marks a root of the tree.
     */
    private int parentIndex = -1;

    // The element that encloses the one being built, taken from the builder in buildStart.
    protected MMLObject parentElement = null;

    /**
     * The subclasses print nothing when qName is null, and pair each goDown with a goUp.
     */
    public abstract void printObject(PrintWriter pw, MMLVisitor visitor)
        throws IOException;

    /**
     * Records the tag on this object and returns true; subclasses call it only after matching
     * their own qName.
     */
    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder) {
        setNamespace(namespaceURI);
        setLocalName(localName);
        setQName(qName);
        // The parser reuses its Attributes object, so a copy is kept.
        setAtts(new AttributesImpl(atts));
        // Null for the first element of the tree.
        parentElement = builder.getElement();
        return true;
    }

    public boolean buildEnd(String namespaceURI,
                    String localName, //without prefix
                    String qName, // with prefix
                    MMLBuilder builder) {
        // Returns true for any tag; the subclasses call it only after matching their own qName.
        return true;
    }

    public boolean characters(char[] ch,
                       int start, int length,
                       MMLBuilder builder) {
        // Declines text by default, so a run reaches only classes that override this.
        return false;
    }

    // The build trace goes to System.err, so that MML printed on System.out stays clean.
    public void printlnStatus(String status) {
        System.err.println(status);
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setQName(String qName) {
        this.qName = qName;
    }

    public String getQName() {
        return qName;
    }

    public void setAtts(Attributes atts) {
        this.atts = atts;
    }

    public Attributes getAtts() {
        return atts;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }
}
