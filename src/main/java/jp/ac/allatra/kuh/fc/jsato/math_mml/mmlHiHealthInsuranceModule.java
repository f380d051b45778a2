/*
 * Reads and prints the mmlHi:HealthInsuranceModule element. One instance sits in MMLBuilder's
 * handler list. When the tag starts, it records the names and attributes on itself, appends a
 * fresh instance to the builder's tree as the new current element and copies those values into it.
 * When the tag ends, it moves the builder's index back to the parent. printObject writes the
 * element as indented XML, with paymentInRatio nested inside when one was set, using the depth and
 * ignoreTab state of the visitor that all element classes share.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Handler and holder for mmlHi:HealthInsuranceModule, which holds its paymentInRatio.
 */
public class mmlHiHealthInsuranceModule extends MMLObject {
    /**
     * Set only through setPaymentInRatio; while it is null, printObject writes the start and end
     * tags with nothing between them.
     */
    private mmlHipaymentInRatio paymentInRatio = null;

    public void printObject(PrintWriter pw, MMLVisitor visitor)
        throws IOException {
        // An instance whose values were never set has a null qName and prints nothing.
        if (getQName() != null) {
            // Depth rises before the padding is taken, so a root at depth 1 gets no tab and its
            // child at depth 2 gets one.
            visitor.goDown();
            pw.print(new StringBuffer().append(visitor.getTabPadding()).append("<").append(getQName()).toString());
            for (int i = 0; i < getAtts().getLength(); i++) {
                pw.print(new StringBuffer().append(" ").append(getAtts().getQName(i)).append("=\"").append(getAtts().getValue(i)).append("\"").toString());
            }
            // The namespace declarations the builder collected go only into a tag whose local name
            // is Mml.
            if (getLocalName().equals("Mml")) {
                visitor.printNamespaces(pw);
            }
            pw.print(">\n");
            if (paymentInRatio != null) {
                paymentInRatio.printObject(pw, visitor);
            }
            // If a child left ignoreTab set, the end tag follows it with no padding; the flag is
            // cleared right after, so it affects this one end tag only.
            if (!visitor.getIgnoreTab()) {
                pw.print(visitor.getTabPadding());
            }
            pw.print(new StringBuffer().append("</").append(getQName()).append(">\n").toString());
            pw.flush();
            visitor.setIgnoreTab(false);
            // Brings depth back so that the next sibling is padded the same way as this element.
            visitor.goUp();
        }
    }

    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder) {
        if (qName.equals("mmlHi:HealthInsuranceModule")) {
            super.buildStart(namespaceURI, localName, qName, atts, builder);
            // The first element of the tree has no parent to name.
            printlnStatus(parentElement == null ? qName : new StringBuffer().append(parentElement.getQName()).append(" ").append(qName).toString());

            // element の生成
            mmlHiHealthInsuranceModule obj = new mmlHiHealthInsuranceModule();

            //　mmlTree にセットする
            builder.getMmlTree().addElement(obj);
            // The new element's parent is whatever was current before it. Example: with an empty
            // tree the index is -1, so obj is stored at 0 with parent -1, and adjustIndex then
            // makes the index 0.
            obj.setParentIndex(builder.mmlTreeIndex);
            builder.adjustIndex();

            //　setValue する
            builder.getElement().setNamespace(this.getNamespace());
            // getElement now returns obj, so the values this handler has just stored on itself are
            // copied over; the handler's own fields are replaced again at its next match.
            builder.getElement().setLocalName(this.getLocalName());
            builder.getElement().setQName(this.getQName());
            builder.getElement().setAtts(this.getAtts());

            return true;
        } else {
            // Returning false lets MMLBuilder offer the tag to the next handler.
            return false;
        }
    }

    public boolean buildEnd(String namespaceURI,
                    String localName, //without prefix
                    String qName, // with prefix
                    MMLBuilder builder) {
        if (qName.equals("mmlHi:HealthInsuranceModule")) {
            // parentElement is the value recorded by this handler's latest buildStart for this
            // tag.
            printlnStatus(parentElement == null ? "/" + qName : new StringBuffer().append(parentElement.getQName()).append(" /").append(qName).toString());

            // index を元に戻す
            builder.restoreIndex();
            // The index is restored before this call, which only returns true.
            super.buildEnd(namespaceURI, localName, qName, builder);

            return true;
        } else {
            return false;
        }
    }

    public void setPaymentInRatio(mmlHipaymentInRatio paymentInRatio) {
        this.paymentInRatio = paymentInRatio;
    }

    public mmlHipaymentInRatio getPaymentInRatio() {
        return paymentInRatio;
    }
}
