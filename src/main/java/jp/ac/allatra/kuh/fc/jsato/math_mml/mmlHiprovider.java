/*
 * Represents an mmlHi:provider element that is filled in from parser events and printed back as
 * one line of XML. buildStart recognises the tag and places a new instance in the builder's tree
 * with the current tree index as its parent index. It then calls adjustIndex and copies the name
 * fields and attributes onto the builder's element. characters adds text to that element, and
 * buildEnd sets it on an mmlHipublicInsuranceItem parent before restoreIndex and super.buildEnd.
 * Any other qualified name makes each handler return false without touching the builder.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlHiprovider extends MMLObject {
    /**
     * Stays null when the element has no character data, and printObject then writes no text.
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
            // With null or empty text, the output is just the open tag directly followed by
            // "</mmlHi:provider>" and a newline.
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

    public mmlHiprovider() {
        super();
    }

    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder)  {
        if (qName.equals("mmlHi:provider")) {
            super.buildStart(namespaceURI, localName, qName, atts, builder);
            // parentElement must be non-null here, because its name is read straight after
            // super.buildStart.
            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" ").append(qName).toString());
            // element の生成
            mmlHiprovider obj = new mmlHiprovider();
            //　mmlTree にセットする
            builder.getMmlTree().addElement(obj);
            // The parent index is taken before adjustIndex runs, so it records the builder's
            // position at the start tag.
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
                     MMLBuilder builder) {
        // Only an mmlHi:publicInsuranceItem parent receives this element; under any other parent
        // it remains only in the tree.
        if (qName.equals("mmlHi:provider")) {
            //親 element に自分をセットする
            if (parentElement.getQName().equals("mmlHi:publicInsuranceItem")) {
                ((mmlHipublicInsuranceItem)builder.getParent()).setProvider((mmlHiprovider)builder.getElement()); 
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

    public boolean characters(char ch[],
                       int start, int length,
                       MMLBuilder builder){
        // For example, the chunks "ab" and "cd" arrive in two calls and leave the text as "abcd"
        // on both this handler and the builder's element.
        if (builder.getCurrentElement().getQName().equals("mmlHi:provider")) {

            StringBuffer buffer = new StringBuffer(length);
            buffer.append(ch, start, length);
            // Appends to the element's text; if the parser splits the text, every piece is kept.
            String before = ((mmlHiprovider)builder.getElement()).getText();
            setText(before == null ? buffer.toString() : before + buffer);
            ((mmlHiprovider)builder.getElement()).setText(getText());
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
