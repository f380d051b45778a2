/*
 * Carries the text of an mmlHi:recipient element between the parser and the XML writer. buildStart
 * handles the start tag by adding a new instance to the builder's tree, recording the current tree
 * index as its parent index, calling adjustIndex, and copying this handler's name fields and
 * attributes to the builder's element. characters then collects the text, and buildEnd gives the
 * finished element to an mmlHipublicInsuranceItem parent before restoring the builder's index.
 * printObject writes the element with its escaped text, and each build handler returns false for
 * names it does not own.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlHirecipient extends MMLObject {
    /**
     * Null means no character data has been seen; characters replaces it with the first chunk
     * rather than appending to null.
     */
    private String text = null;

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
            // Null or empty text is skipped, so only the open and close tags are written.
            if (text != null &&  !getText().equals("")) {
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

    public mmlHirecipient() {
        super();
    }

    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder)  {
        if (qName.equals("mmlHi:recipient")) {
            super.buildStart(namespaceURI, localName, qName, atts, builder);
            // super.buildStart must leave parentElement set, because its name is read on this
            // line.
            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" ").append(qName).toString());

            // element の生成
            mmlHirecipient obj = new mmlHirecipient();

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

    public boolean buildEnd(String namespaceURI,
                     String localName, //without prefix
                     String qName, // with prefix
                     MMLBuilder builder){
        // Any parent other than mmlHi:publicInsuranceItem leaves the element unattached, but the
        // index is restored either way.
        if (qName.equals("mmlHi:recipient")) {
            //親 element に自分をセットする
            if (parentElement.getQName().equals("mmlHi:publicInsuranceItem")) {
                ((mmlHipublicInsuranceItem)builder.getParent()).setRecipient((mmlHirecipient)builder.getElement()); 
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

    public boolean characters(char[] ch,
                       int start, int length,
                       MMLBuilder builder)  {
        // For example, a recipient split by the parser into "12" and "3" ends as "123" on the
        // builder's element.
        if (builder.getCurrentElement().getQName().equals("mmlHi:recipient")) {

            StringBuffer buffer = new StringBuffer(length);
            buffer.append(ch, start, length);
            // Each call appends to the text, so split character data is kept whole.
            String before = ((mmlHirecipient)builder.getElement()).getText();
            setText(before == null ? buffer.toString() : before + buffer);
            ((mmlHirecipient)builder.getElement()).setText(getText());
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
