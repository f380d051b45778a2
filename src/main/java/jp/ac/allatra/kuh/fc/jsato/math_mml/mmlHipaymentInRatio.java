/*
 * Holds the text of an mmlHi:paymentInRatio element, builds it from parser start, character and
 * end events, and writes it back as XML. buildStart matches the qualified name, adds a fresh
 * instance to the builder's tree and copies this handler's name fields and attributes onto the
 * builder's element. characters appends text to that element. buildEnd hands the element to an
 * mmlHiHealthInsuranceModule parent and then calls restoreIndex. Each handler returns false for
 * any other name, so the event is left untouched here, and printObject emits the element on one
 * line with its escaped text.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlHipaymentInRatio extends MMLObject {
    /**
     * Null until character data arrives, so printObject checks for null before comparing the text
     * with the empty string.
     */
    private String text = null;

    /**
     * Writes padding, open tag, escaped text and close tag on one line: text "10" gives the
     * padding, then "<mmlHi:paymentInRatio>10</mmlHi:paymentInRatio>" and a newline. A null
     * qualified name prints nothing.
     */
    public void printObject(PrintWriter pw, MMLVisitor visitor)
        throws IOException {
        if (getQName() != null) {
            visitor.goDown();
            pw.print(new StringBuffer().append(visitor.getTabPadding()).append("<").append(getQName()).toString());
            if (getLocalName().equals("Mml")) {
                visitor.printNamespaces(pw);
            }
            pw.print(">");
            visitor.setIgnoreTab(true);
            if (text != null && !getText().equals("")) {
                pw.print(visitor.escapeText(getText()));
            }
            if (!visitor.getIgnoreTab()) {
                pw.print(visitor.getTabPadding());
            }            
            pw.print(new StringBuffer().append("</").append(getQName()).append(">\n").toString());
            pw.flush();
            visitor.setIgnoreTab(false);
            visitor.goUp();
        }
    }

    /**
     * Only "mmlHi:paymentInRatio" is handled. The new instance takes the builder's tree index as
     * its parent index before adjustIndex is called, so it records the position at this start tag.
     */
    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder) {
        if (qName.equals("mmlHi:paymentInRatio")) {
            super.buildStart(namespaceURI, localName, qName, atts, builder);
            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" ").append(qName).toString());

            // element の生成
            mmlHipaymentInRatio obj = new mmlHipaymentInRatio();

            //　mmlTree にセットする
            builder.getMmlTree().addElement(obj);
            obj.setParentIndex(builder.mmlTreeIndex);
            builder.adjustIndex();

            //　setValue する
            builder.getElement().setNamespace(this.getNamespace());
            builder.getElement().setLocalName(this.getLocalName());
            builder.getElement().setQName(this.getQName());
            builder.getElement().setAtts(this.getAtts());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the matching end tag is handled. Under any parent other than
     * mmlHi:HealthInsuranceModule, the element stays in the tree but is set on no parent object.
     */
    public boolean buildEnd(String namespaceURI,
                    String localName, //without prefix
                    String qName, // with prefix
                    MMLBuilder builder){
        if (qName.equals("mmlHi:paymentInRatio")){
            //親 element に自分をセットする
            if (parentElement.getQName().equals("mmlHi:HealthInsuranceModule")) {
                ((mmlHiHealthInsuranceModule)builder.getParent()).setPaymentInRatio((mmlHipaymentInRatio)builder.getElement()); 
            }

            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" /").append(qName).toString());

            // index を元に戻す
            builder.restoreIndex();
            
            super.buildEnd(namespaceURI, localName, qName, builder);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Text is added only while the builder's current element is mmlHi:paymentInRatio, and it is
     * stored on both this handler and the builder's element. For example, the chunks "0." and "3"
     * end as "0.3".
     */
    public boolean characters(char[] ch,
                       int start, int length,
                       MMLBuilder builder){
        if (builder.getCurrentElement().getQName().equals("mmlHi:paymentInRatio")) {
            StringBuffer buffer = new StringBuffer(length);
            buffer.append(ch, start, length);
            // Each call appends to the element's text, so text that the parser splits is kept whole.
            String before = ((mmlHipaymentInRatio)builder.getElement()).getText();
            setText(before == null ? buffer.toString() : before + buffer);
            ((mmlHipaymentInRatio)builder.getElement()).setText(getText());
            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" ").append(getQName()).append(":").append(getText()).toString());
            return true;
        } else {
            return false;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
