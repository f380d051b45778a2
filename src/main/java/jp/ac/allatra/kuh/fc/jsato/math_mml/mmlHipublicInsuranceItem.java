/*
 * Reads and prints the mmlHi:publicInsuranceItem element. A single instance in MMLBuilder's
 * handler list matches the start tag by its qName, stores the names and a copy of the attributes
 * on itself, then appends a new instance to the builder's tree, links it to the current element by
 * index and makes it current. The end tag moves the builder's index back to that parent.
 * printObject writes the element as indented XML and nests providerName, provider and recipient
 * when they were set, with the visitor's depth and ignoreTab shared across all element classes.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Handler and holder for mmlHi:publicInsuranceItem, which holds its providerName, provider and
 * recipient.
 */
public class mmlHipublicInsuranceItem extends MMLObject {
    /**
     * Each of the three children is set only through its setter; a null child is left out of the
     * printed element.
     */
    private mmlHiproviderName providerName = null;
    private mmlHiprovider provider = null;
    private mmlHirecipient recipient = null;

    public void printObject(PrintWriter pw, MMLVisitor visitor)
        throws IOException {
        // A null qName means no values were ever set, and nothing is printed.
        if (getQName() != null) {
            // goDown runs before getTabPadding, so a root at depth 1 starts at the margin and each
            // level below it adds one tab.
            visitor.goDown();
            pw.print(new StringBuffer().append(visitor.getTabPadding()).append("<").append(getQName()).toString());
            // The attribute names and values are written as the parser reported them, each in
            // double quotes.
            for (int i = 0; i < getAtts().getLength(); i++) {
                pw.print(new StringBuffer().append(" ").append(getAtts().getQName(i)).append("=\"").append(getAtts().getValue(i)).append("\"").toString());
            }
            // The namespace declarations recorded by the builder are added only to a tag whose
            // local name is Mml.
            if (getLocalName().equals("Mml")) {
                visitor.printNamespaces(pw);
            }
            pw.print(">\n");
            // The children are printed in the order providerName, provider, recipient, however
            // they were set.
            if (providerName != null) {
                providerName.printObject(pw, visitor);
            }
            if (provider != null) {
                provider.printObject(pw, visitor);
            }
            if (recipient != null) {
                recipient.printObject(pw, visitor);
            }
            // A child that left ignoreTab true makes this end tag follow it directly; clearing the
            // flag afterwards keeps it from reaching the enclosing element's end tag.
            if (!visitor.getIgnoreTab()) {
                pw.print(visitor.getTabPadding());
            }
            pw.print(new StringBuffer().append("</").append(getQName()).append(">\n").toString());
            pw.flush();
            visitor.setIgnoreTab(false);
            visitor.goUp();
        }
    }

    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder) {
        // The match is on the prefixed qName, so the same element written with another prefix is
        // passed on to the next handler.
        if (qName.equals("mmlHi:publicInsuranceItem")) {
            super.buildStart(namespaceURI, localName, qName, atts, builder);
            // The first element of the tree has no parent to name.
            printlnStatus(parentElement == null ? qName : new StringBuffer().append(parentElement.getQName()).append(" ").append(qName).toString());

            // element の生成
            mmlHipublicInsuranceItem obj = new mmlHipublicInsuranceItem();

            //　mmlTree にセットする
            builder.getMmlTree().addElement(obj);
            // mmlTreeIndex is still the enclosing element's index here. For example, if the
            // current element is at 3 and the tree holds 5 elements, obj goes to 5 with parent 3,
            // and adjustIndex makes 5 current.
            obj.setParentIndex(builder.mmlTreeIndex);
            builder.adjustIndex();

            //　setValue する
            builder.getElement().setNamespace(this.getNamespace());
            // These copy the handler's freshly stored values into obj, which getElement now
            // returns.
            builder.getElement().setLocalName(this.getLocalName());
            builder.getElement().setQName(this.getQName());
            builder.getElement().setAtts(this.getAtts());

            return true;
        } else {
            return false;
        }
    }

    public boolean buildEnd(String namespaceURI,
                    String localName, //without prefix
                    String qName, // with prefix
                    MMLBuilder builder) {
        if (qName.equals("mmlHi:publicInsuranceItem")) {
            // The status line names the parent that the latest matching buildStart of this handler
            // recorded.
            printlnStatus(parentElement == null ? "/" + qName : new StringBuffer().append(parentElement.getQName()).append(" /").append(qName).toString());

            // index を元に戻す
            builder.restoreIndex();
            super.buildEnd(namespaceURI, localName, qName, builder);

            return true;
        } else {
            // Any other tag returns false and leaves the builder unchanged.
            return false;
        }
    }

    public void setProviderName(mmlHiproviderName providerName) {
        this.providerName = providerName;
    }

    public mmlHiproviderName getProviderName() {
        return providerName;
    }

    public void setProvider(mmlHiprovider provider) {
        this.provider = provider;
    }

    public mmlHiprovider getProvider() {
        return provider;
    }

    public void setRecipient(mmlHirecipient recipient) {
        this.recipient = recipient;
    }

    public mmlHirecipient getRecipient() {
        return recipient;
    }
}
